/*
 * Fills the bitmap behind EraserView's static maskCanvas with opaque white; EraserView's
 * constructor posts the single shared instance.
 */
package com.mirator.proPhotoEditor.activities;

public final class WhiteCanvasFillTask implements Runnable {
    public static final WhiteCanvasFillTask instance = new WhiteCanvasFillTask();

    @Override
    public final void run() {
        EraserView.maskCanvas.drawARGB(255, 255, 255, 255);
    }

}
