package com.mirator.proPhotoEditor.helpers

/**
 * Settings of a spanned grid: the number of columns, the row height as a ratio of the column
 * width, and the lookup that gives each position its span in columns and rows. FolderFragment
 * builds one but lays its grid out with a GridLayoutManager.
 */
class SpannedGridLayoutManager(
    val spanSizeLookup: SpanSizeLookup,
    val columns: Int,
    val rowHeightRatio: Float
) {
    class SpanSize(val width: Int, val height: Int)

    interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }
}
