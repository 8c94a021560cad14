/*
 * A texture view for EditorRenderer that keeps its EGL context across pauses. When it is attached
 * to a window again, it queues a size update and a rebuild of the image and layer textures, then
 * requests a frame so both run.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.content.Context;
import android.util.AttributeSet;

import jp.co.cyberagent.android.gpuimage.GLTextureView;

public class CustomGLTextureView extends GLTextureView {
	public EditorRenderer imageRenderer;
	
	public CustomGLTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPreserveEGLContextOnPause(true);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (imageRenderer != null) {
			final int width = getWidth();
			final int height = getHeight();
			
			queueEvent(new Runnable() {
				@Override
				public void run() {
					onSizeChanged(width, height, width, height);
				}
			});
			
			imageRenderer.queueRunnable(new LayerRefreshTask(imageRenderer));
			imageRenderer.view.requestRender();
		}
	}
	
	/**
	 * The renderer is stored so onAttachedToWindow can reach it; until it is set, attaching does
	 * nothing extra.
	 */
	public void setImageRenderer(EditorRenderer renderer) {
		setRenderer(renderer);
		this.imageRenderer = renderer;
	}
}
