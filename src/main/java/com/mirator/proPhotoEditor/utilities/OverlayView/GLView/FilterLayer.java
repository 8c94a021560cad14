package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.utilities.OverlayView.OverlayBlendFilter;

import java.nio.FloatBuffer;

/**
 * One pass of the renderer: copies the texture below, then draws layerBitmap over it, fitted
 * inside the output and moved by the layer's transform, after its filter chain (overlay blend with
 * overlayImage, when enabled, then opacity). GL work runs on the GL thread; textures and filters
 * are made on first draw after a release or a size change.
 */
public class FilterLayer {
	public Bitmap layerBitmap;
	public Bitmap overlayImage;
	public final OverlayBlendFilter overlayFilter;
	public final ScaleFilter opacity;
	public final FilterGroup filterGroup;
	public final FrameDrawer frameDrawer = new FrameDrawer();

	public int width;
	public int height;
	public int outputTexture;
	public int layerTexture;
	public int overlayTexture;
	public Bitmap loadedLayerBitmap;
	public Bitmap loadedOverlayImage;

	/**
	 * Scale, rotation in degrees, translate x and y; written by the UI thread, read when drawing.
	 */
	public volatile float[] transform = {1f, 0f, 0f, 0f};
	public final FloatBuffer layerQuad = FilterGroup.buffer(new float[8]);

	public FilterLayer(Bitmap layerBitmap, boolean withOverlay) {
		this.layerBitmap = layerBitmap;
		overlayFilter = new OverlayBlendFilter(0f);
		FilterChain chain = new FilterChain(withOverlay, overlayFilter);
		filterGroup = chain.filterGroup;
		opacity = chain.scaleFilter;
	}

	/**
	 * Sets the picture blended into the layer and the blend amount (progress 0..100), and shows
	 * the layer.
	 */
	public void setBitmap(Bitmap bitmap, int progress) {
		overlayImage = bitmap;
		overlayFilter.setVibrance(AppUtilities.map(progress, 0f, 100f, 0f, (float) AppUtilities.outputScale));
		opacity.setValue(1f);
	}

	public void setTransform(float scale, float rotation, float translateX, float translateY) {
		transform = new float[]{scale, rotation, translateX, translateY};
	}

	public void updateSize(int width, int height) {
		if (width != this.width || height != this.height) {
			TextureUtils.deleteTexture(outputTexture);
			outputTexture = 0;
		}
		this.width = width;
		this.height = height;
	}

	/**
	 * Makes the output texture at the current size; the pictures are uploaded again on the next
	 * draw.
	 */
	public void createTextures() {
		TextureUtils.deleteTexture(outputTexture);
		outputTexture = TextureUtils.createTexture();
		TextureUtils.bindTexture(outputTexture);
		TextureUtils.allocateTexture(width, height);
		loadedLayerBitmap = loadedOverlayImage = null;
	}

	public void initFilter() {
		filterGroup.init();
		frameDrawer.init();
	}

	public void draw(int inputTexture, int framebuffer) {
		if (outputTexture == 0) createTextures();
		if (layerBitmap != loadedLayerBitmap) {
			TextureUtils.deleteTexture(layerTexture);
			layerTexture = layerBitmap == null ? 0 : TextureUtils.loadTexture(layerBitmap);
			loadedLayerBitmap = layerBitmap;
			if (layerBitmap != null) filterGroup.setSize(layerBitmap.getWidth(), layerBitmap.getHeight());
		}
		if (overlayImage != loadedOverlayImage) {
			TextureUtils.deleteTexture(overlayTexture);
			overlayTexture = overlayImage == null ? 0 : TextureUtils.loadTexture(overlayImage);
			loadedOverlayImage = overlayImage;
			overlayFilter.secondTexture = overlayImage == null ? -1 : overlayTexture;
		}

		TextureUtils.attachToFramebuffer(framebuffer, outputTexture);
		GLES20.glViewport(0, 0, width, height);
		GLES20.glClearColor(0f, 0f, 0f, 0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		frameDrawer.draw(inputTexture, FilterGroup.QUAD, FilterGroup.TEXTURE);
		if (layerTexture == 0) return;

		int layerResult = filterGroup.draw(layerTexture, framebuffer);
		TextureUtils.attachToFramebuffer(framebuffer, outputTexture);
		GLES20.glViewport(0, 0, width, height);
		fillLayerQuad();
		// Premultiplied colour over what is already there.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		frameDrawer.draw(layerResult, layerQuad, FilterGroup.TEXTURE);
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Corners of the picture fitted inside the output, in pixels about its centre with y down
	 * (texture row 0 first), then rotated, translated and scaled, then in GL units.
	 */
	public void fillLayerQuad() {
		float[] t = transform;
		float fit = Math.min((float) width / layerBitmap.getWidth(), (float) height / layerBitmap.getHeight());
		float halfWidth = layerBitmap.getWidth() * fit / 2f;
		float halfHeight = layerBitmap.getHeight() * fit / 2f;
		double angle = Math.toRadians(t[1]);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float[] corners = {-halfWidth, -halfHeight, halfWidth, -halfHeight, -halfWidth, halfHeight, halfWidth, halfHeight};
		float[] quad = new float[8];
		for (int i = 0; i < 8; i += 2) {
			float x = corners[i] * cos + corners[i + 1] * sin + t[2] * width / 2f;
			float y = -corners[i] * sin + corners[i + 1] * cos - t[3] * height / 2f;
			quad[i] = x * t[0] / (width / 2f);
			quad[i + 1] = y * t[0] / (height / 2f);
		}
		layerQuad.clear();
		layerQuad.put(quad).position(0);
	}

	public void release() {
		TextureUtils.deleteTexture(outputTexture);
		TextureUtils.deleteTexture(layerTexture);
		TextureUtils.deleteTexture(overlayTexture);
		outputTexture = layerTexture = overlayTexture = 0;
		loadedLayerBitmap = loadedOverlayImage = null;
		filterGroup.release();
		if (frameDrawer.initialized) frameDrawer.destroy();
	}
}
