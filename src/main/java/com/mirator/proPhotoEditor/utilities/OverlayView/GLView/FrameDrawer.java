package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

/**
 * Copies a texture unchanged onto the bound framebuffer, over the quad it is given.
 */
public class FrameDrawer extends ShaderFilter {

	public FrameDrawer() {
		super(COPY_FRAGMENT_SHADER);
	}
}
