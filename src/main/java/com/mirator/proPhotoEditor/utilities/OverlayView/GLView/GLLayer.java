package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.graphics.Bitmap;

/**
 * A picture placed over the renderer's image. The gestures change scale, rotation (degrees,
 * counter-clockwise) and translation (GL units, y up); update() hands them to the drawn layer.
 */
public class GLLayer {
	public final FilterLayer overlayLayer;

	public float scale;
	public float rotation;
	public float translateX;
	public float translateY;

	/**
	 * With withOverlay the layer's picture is blended with its overlay image (see FilterLayer).
	 * A new layer is shown at full opacity.
	 */
	public GLLayer(Bitmap bitmap, int size, LayerConfig config, boolean withOverlay) {
		scale = config.scale;
		rotation = config.rotation;
		translateX = config.translateX;
		translateY = config.translateY;
		overlayLayer = new FilterLayer(bitmap, withOverlay);
		overlayLayer.opacity.setValue(1f);
		update();
	}

	public void update() {
		overlayLayer.setTransform(scale, rotation, translateX, translateY);
	}
}
