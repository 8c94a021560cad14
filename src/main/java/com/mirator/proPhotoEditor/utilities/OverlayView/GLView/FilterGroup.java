package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another, each into its own texture of the group's size.
 */
public class FilterGroup {
	/**
	 * Full quad with texture coordinates in the same orientation, for passes between textures.
	 */
	public static final FloatBuffer QUAD = buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
	public static final FloatBuffer TEXTURE = buffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

	public final List<ShaderFilter> filters;
	public int[] textures = new int[0];
	public int width;
	public int height;

	public FilterGroup(List<ShaderFilter> filters) {
		this.filters = filters == null ? new ArrayList<ShaderFilter>() : filters;
	}

	public static FloatBuffer buffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public void addFilter(ShaderFilter filter) {
		filters.add(filter);
	}

	public void init() {
		for (ShaderFilter filter : filters) filter.init();
	}

	/**
	 * Textures are made again on the next draw when the size changes.
	 */
	public void setSize(int width, int height) {
		if (width != this.width || height != this.height) releaseTextures();
		this.width = width;
		this.height = height;
	}

	/**
	 * Draws the input through every filter, using the given framebuffer; returns the last texture.
	 */
	public int draw(int inputTexture, int framebuffer) {
		if (textures.length != filters.size()) {
			textures = new int[filters.size()];
			for (int i = 0; i < textures.length; i++) {
				textures[i] = TextureUtils.createTexture();
				TextureUtils.bindTexture(textures[i]);
				TextureUtils.allocateTexture(width, height);
			}
		}
		int texture = inputTexture;
		for (int i = 0; i < filters.size(); i++) {
			TextureUtils.attachToFramebuffer(framebuffer, textures[i]);
			GLES20.glViewport(0, 0, width, height);
			GLES20.glClearColor(0f, 0f, 0f, 0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			filters.get(i).draw(texture, QUAD, TEXTURE);
			texture = textures[i];
		}
		return texture;
	}

	public void releaseTextures() {
		for (int texture : textures) TextureUtils.deleteTexture(texture);
		textures = new int[0];
	}

	public void release() {
		releaseTextures();
		for (ShaderFilter filter : filters) {
			if (filter.initialized) filter.destroy();
		}
	}
}
