package com.mirator.proPhotoEditor.utilities;

import java.io.File;
import java.util.Comparator;

/**
 * Missing files report lastModified 0, so they sort after every existing file.
 */
public class NewestFirstComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        // Compare last modified timestamps of files in descending order
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
