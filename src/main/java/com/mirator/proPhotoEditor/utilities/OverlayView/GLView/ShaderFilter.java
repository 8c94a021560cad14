package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * One GL ES 2.0 shader pass over a texture. Uniform changes made from other threads are queued and
 * applied on the GL thread at the next draw. A second input, when set, is bound to unit 3 as
 * inputImageTexture2.
 */
public class ShaderFilter {
	public static final String VERTEX_SHADER = GPUImageFilter.NO_FILTER_VERTEX_SHADER;

	public static final String COPY_FRAGMENT_SHADER = GPUImageFilter.NO_FILTER_FRAGMENT_SHADER;

	public final String fragmentShader;
	public final LinkedList<Runnable> pendingTasks = new LinkedList<>();

	public int program;
	public int positionLocation;
	public int texCoordLocation;
	public int textureLocation;
	public int texture2Location = -1;
	public int secondTexture = -1;

	public int outputWidth;
	public int outputHeight;
	public boolean initialized;

	public ShaderFilter(String fragmentShader) {
		this.fragmentShader = fragmentShader;
	}

	public final void init() {
		onInit();
		initialized = true;
		onInitialized();
	}

	public void onInit() {
		program = OpenGlUtils.loadProgram(VERTEX_SHADER, fragmentShader);
		positionLocation = GLES20.glGetAttribLocation(program, "position");
		texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
		textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
		texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
	}

	public void onInitialized() {
	}

	public void destroy() {
		initialized = false;
		GLES20.glDeleteProgram(program);
	}

	/**
	 * Queued: runs on the GL thread at the next draw of this filter.
	 */
	public void setFloat(final int location, final float value) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				GLES20.glUniform1f(location, value);
			}
		});
	}

	public void runOnDraw(Runnable runnable) {
		synchronized (pendingTasks) {
			pendingTasks.add(runnable);
		}
	}

	/**
	 * Draws textureId through this shader into the bound framebuffer; initialises on first use.
	 */
	public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
		if (!initialized) init();
		GLES20.glUseProgram(program);
		synchronized (pendingTasks) {
			while (!pendingTasks.isEmpty()) pendingTasks.removeFirst().run();
		}
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionLocation);
		texCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(texCoordLocation);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glUniform1i(textureLocation, 0);
		if (secondTexture != -1 && texture2Location != -1) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTexture);
			GLES20.glUniform1i(texture2Location, 3);
		}
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
	}
}
