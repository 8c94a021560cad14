/*
 * Dimensions preset to 50 by 50, with zero offset and angle 100.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

public class DefaultDimensions extends Dimensions{
	
	public DefaultDimensions(){
		offsetX = 0f;
		angle = 100;
		width = 50;
		height = 50;
	}
}
