/*
 * A plain mutable holder for an offset, a width, a height and an angle.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

public class Dimensions {
	public float offsetX;
	public int height;
	public int width;
	public float angle;
}
