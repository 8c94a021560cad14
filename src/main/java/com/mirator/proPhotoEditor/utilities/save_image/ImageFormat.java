/*
 * Image and document formats for saved output, each carrying its MIME type string.
 */
package com.mirator.proPhotoEditor.utilities.save_image;

public enum ImageFormat {
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png"),
    PDF(".pdf", "application/pdf");

    public final String mimeType;

    ImageFormat(String extension, String mimeType) {
        this.mimeType = mimeType;
    }
}
