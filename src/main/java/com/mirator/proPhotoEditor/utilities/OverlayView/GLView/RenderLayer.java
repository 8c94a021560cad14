/*
 * One blend stage in the renderer's layer chain, owning two textures at its own size and an
 * overlay blend filter that draws the incoming texture into texture1. updateSize sets the size,
 * createTextures allocates both textures, initFilter builds or reuses the filter at that size, and
 * release deletes them. A size change therefore reaches the GPU only through release followed by
 * createTextures and initFilter.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.utilities.OverlayView.OverlayBlendFilter;

public class RenderLayer {
	public int height;
	public OverlayBlendFilter overlayBlendFilter;
	public int texture1;
	public int texture2;
	public int width;

	public static float[] VERTEX_COORDS = { -1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f };

	public void updateSize(int iWidth, int iHeight) {
		// createTextures and initFilter both use the width and height stored here.
		width = iWidth;
		height = iHeight;

		float offset = 0;
		float heightRatio = offset / iHeight;
		float widthRatio = offset / iWidth;
		float[] vMtx = VERTEX_COORDS.clone();
		if (widthRatio > heightRatio) {
			float scale = widthRatio / heightRatio;
			for (int i = 0; i < 4; i++)
				vMtx[i * 2] *= scale;
		} else {
			float scale = heightRatio / widthRatio;
			for (int i = 0; i < 4; i++)
				vMtx[i * 2 + 1] *= scale;
		}
	}

	public final void initFilter() {
		// The filter is made once, with a vibrance derived from AppUtilities.vibranceValue and
		// vibranceMax; later calls only reset its output size and initialize it again.
		if (overlayBlendFilter == null) {
			overlayBlendFilter = new OverlayBlendFilter(AppUtilities.map(AppUtilities.vibranceValue, 0f, 100f, 0f, AppUtilities.vibranceMax));
		}

		overlayBlendFilter.outputWidth = width;
		overlayBlendFilter.outputHeight = height;
		overlayBlendFilter.init();
	}

	public final void createTextures() {
		// Both textures are allocated at the current width and height, so updateSize must come
		// first.
		int tempTexture = TextureUtils.createTexture();

		TextureUtils.bindTexture(tempTexture);
		TextureUtils.allocateTexture(width, height);

		texture1 = tempTexture;

		tempTexture = TextureUtils.createTexture();

		TextureUtils.bindTexture(tempTexture);
		TextureUtils.allocateTexture(width, height);

		texture2 = tempTexture;
	}

	/**
	 * Deletes both textures and the filter's program; the next draw makes them again.
	 */
	public void release() {
		TextureUtils.deleteTexture(texture1);
		TextureUtils.deleteTexture(texture2);
		texture1 = texture2 = 0;
		if (overlayBlendFilter != null && overlayBlendFilter.initialized) overlayBlendFilter.destroy();
	}
}
