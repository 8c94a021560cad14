/*
 * Holds the multiplier on the CPU side and sends it to the shader's value uniform once the program
 * exists.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.opengl.GLES20;

/**
 * Scales every channel by one value; over premultiplied colour that is the pass's opacity.
 */
public class ScaleFilter extends ShaderFilter {
	public int valueLocation;
	public float value;

	public ScaleFilter(float value) {
		super("varying highp vec2 textureCoordinate;"
				+ "uniform sampler2D inputImageTexture;"
				+ "uniform lowp float value;"
				+ "void main() {"
				+ "gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * value;"
				+ "}");
		this.value = value;
	}

	@Override
	public void onInit() {
		super.onInit();
		valueLocation = GLES20.glGetUniformLocation(program, "value");
	}

	@Override
	public void onInitialized() {
		setValue(value);
	}

	public void setValue(float value) {
		this.value = value;
		// Before init only the field changes. onInitialized then pushes the stored value, so a
		// value set early is not lost.
		if (initialized) setFloat(valueLocation, value);
	}
}
