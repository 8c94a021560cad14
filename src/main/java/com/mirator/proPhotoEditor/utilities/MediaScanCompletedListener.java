/*
 * Scan-completion callback for MediaScannerConnection whose onScanCompleted ignores the path and
 * Uri and does nothing.
 */
package com.mirator.proPhotoEditor.utilities;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
