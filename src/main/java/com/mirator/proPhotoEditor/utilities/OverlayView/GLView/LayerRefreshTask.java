/*
 * A runnable, run on the GL thread through the renderer's task queue, that rebuilds GPU state. It
 * reloads the image texture from the kept bitmap, then creates the textures and filter of every
 * FilterLayer and RenderLayer while holding the layers lock.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

public class LayerRefreshTask implements Runnable {
	public final EditorRenderer renderer;

	public LayerRefreshTask(EditorRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		renderer.loadImageTexture();

		synchronized (renderer.layers) {
			for (Object layer : renderer.layers) {
				if (layer instanceof FilterLayer) {
					((FilterLayer) layer).createTextures();
					((FilterLayer) layer).initFilter();
				} else if (layer instanceof RenderLayer) {
					((RenderLayer) layer).createTextures();
					((RenderLayer) layer).initFilter();
				}
			}
		}
	}
}
