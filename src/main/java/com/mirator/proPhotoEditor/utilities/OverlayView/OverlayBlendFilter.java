/*
 * A shader filter that overlay-blends a second texture onto the first and mixes the result with
 * the original by the vibrance uniform, keeping the first texture's alpha. onInit looks up the
 * uniform's location after the program is built, and onInitialized pushes the stored vibrance, so
 * a value set before init is applied once the program exists.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView;

import android.opengl.GLES20;

import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.ShaderFilter;

public class OverlayBlendFilter extends ShaderFilter {
	
	public int vibranceLocation;
	
	public float vibrance;
	
	public OverlayBlendFilter(float vibrance) {
		// overlay_ch example: bg 0.25 with fg 0.6 gives 2×0.25×0.6 = 0.3, while bg 0.75 with fg
		// 0.6 gives 1−2×0.25×0.4 = 0.8. Vibrance 0 keeps the source colour and 1 gives the full
		// overlay.
		super("precision highp float;"
				+ "varying vec2 textureCoordinate;"
				
				+ "uniform sampler2D inputImageTexture;"
				+ "uniform sampler2D inputImageTexture2;"
				+ "uniform float vibrance;"
				
				+ "float overlay_ch(float bg, float fg) {"
				+ "return bg < 0.5 ? (2.0 * bg * fg) : (1.0 - 2.0 * (1.0 - bg) * (1.0 - fg));"
				+ "}"
				
				+ "vec3 overlay(vec3 bg, vec3 fg) {"
				+ "return vec3(overlay_ch(bg.r, fg.r), overlay_ch(bg.g, fg.g), overlay_ch(bg.b, fg.b));"
				+ "}"
				
				+ "void main()"
				+ "{"
				+ "vec4 src = texture2D(inputImageTexture, textureCoordinate);"
				+ "vec3 trg = texture2D(inputImageTexture2, textureCoordinate).rgb;"
				
				+ "float alpha = src.a;"
				+ "vec3 color  = mix(src.rgb, overlay(src.rgb, trg), vibrance);"
				+ "gl_FragColor = vec4(color, alpha);"
				+ "}");
		
		this.vibrance = vibrance;
				
	}

	@Override
	public void onInit() {
		super.onInit();
		vibranceLocation = GLES20.glGetUniformLocation(program, "vibrance");
	}

	@Override
	public void onInitialized() {
		setVibrance(vibrance);
	}

	public void setVibrance(float vibrance) {
		this.vibrance = vibrance;
		// The value is always stored, but it is sent to the shader only after initialization;
		// otherwise onInitialized sends it later.
		if (initialized) setFloat(vibranceLocation, vibrance);
	}

}
