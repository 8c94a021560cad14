/*
 * Stores one undo or redo step as an android.graphics.Path with two int values, mode and offset.
 * All three are set in the constructor and can be replaced through setters. The Path is kept by
 * reference, so later changes to it show here.
 */
package com.mirator.proPhotoEditor.models;

import android.graphics.Path;

public class UndoRedoObject {
    private Path mPath;
    private int mMode;
    private int mOffset;

    public UndoRedoObject(Path mPath, int mMode, int mOffset) {
        this.mPath = mPath;
        this.mMode = mMode;
        this.mOffset = mOffset;
    }

    public Path getmPath() {
        return mPath;
    }

    public void setmPath(Path mPath) {
        this.mPath = mPath;
    }

    public int getmMode() {
        return mMode;
    }

    public void setmMode(int mMode) {
        this.mMode = mMode;
    }

    public int getmOffset() {
        return mOffset;
    }

    public void setmOffset(int mOffset) {
        this.mOffset = mOffset;
    }
}
