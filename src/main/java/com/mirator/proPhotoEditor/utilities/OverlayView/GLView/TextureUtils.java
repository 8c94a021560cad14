package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Texture and framebuffer helpers. All of them must run on the GL thread.
 */
public class TextureUtils {

	public static int createTexture() {
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		return ids[0];
	}

	/**
	 * Binds the texture with linear filtering and edges clamped.
	 */
	public static void bindTexture(int texture) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
	}

	/**
	 * Gives the bound texture empty RGBA storage of the given size.
	 */
	public static void allocateTexture(int width, int height) {
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
				GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
	}

	public static int loadTexture(Bitmap bitmap) {
		return OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
	}

	public static void deleteTexture(int texture) {
		if (texture > 0) {
			GLES20.glDeleteTextures(1, new int[]{texture}, 0);
		}
	}

	/**
	 * Binds the framebuffer and makes the texture its colour target.
	 */
	public static void attachToFramebuffer(int framebuffer, int texture) {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
				GLES20.GL_TEXTURE_2D, texture, 0);
	}
}
