/*
 * Data binding adapters that style album list views from layout attributes. "selectedBg" picks a
 * background colour, "isBold" switches text weight and colour together, and "imgPath" loads an
 * image from a path string with Glide, showing the surface colour until the image arrives.
 */
package ai.prinolix.gallery.utils

import ai.prinolix.gallery.R
import ai.prinolix.gallery.presentation.models.AlbumUIModel
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter("selectedBg")
fun ConstraintLayout.selectedBackground(
    albumUIModel: AlbumUIModel
) {
    // Selection takes precedence over theme: a selected album gets the primary colour whatever
    // isDarkTheme says.
    if (albumUIModel.isSelected)
        background = ContextCompat.getDrawable(context, R.color.colorPrimary)
    else
        background = if (albumUIModel.isDarkTheme)
            ContextCompat.getDrawable(context, R.color.cmBackgroundDark)
        else
            ContextCompat.getDrawable(context, R.color.cmBackground)
}

@BindingAdapter("isBold")
fun TextView.setBold(
    isBold: Boolean
) {
    // Weight and colour change together: bold text is white and normal text uses the primary
    // colour.
    if (isBold) {
        setTypeface(null, Typeface.BOLD)
        setTextColor(context.resources.getColor(R.color.white, null))
    } else {
        setTypeface(null, Typeface.NORMAL)
        setTextColor(context.resources.getColor(R.color.colorPrimary, null))
    }
}

@BindingAdapter("imgPath")
fun ImageView.setImageFromPath(path: String) {
    Glide.with(this)
        .load(path)
        .placeholder(R.color.colorSurface)
        .into(this)
}
