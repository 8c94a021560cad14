package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

/**
 * Starting placement of a layer: no scale change, no rotation, centred.
 */
public class LayerConfig {
	public float scale = 1f;
	public float rotation = 0f;
	public float translateX = 0f;
	public float translateY = 0f;
}
