/*
 * Passes a mask and a background to BlendFilter as extra inputs. For each pixel it chooses between
 * the image and the background by the mask's red channel.
 */
package com.mirator.proPhotoEditor.utilities.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the image where the mask (slot 0) is white and shows the background (slot 1) elsewhere.
 * feather widens the mask's edge; 0 gives a hard edge.
 */
public class MaskBlendFilter extends BlendFilter {
    public float feather;
    public int featherLocation;

    public MaskBlendFilter(Bitmap mask, Bitmap background, float feather) {
        // With feather 0.1, mask values below 0.4 show the background, values above 0.6 show the
        // image, and 0.5 gives an even mix. The feather > 0 test avoids calling smoothstep with
        // equal edges, whose result GLSL leaves undefined.
        super("varying highp vec2 textureCoordinate;"
                + "uniform sampler2D inputImageTexture;"
                + "uniform sampler2D inputImageTexture2;"
                + "uniform sampler2D inputImageTexture3;"
                + "uniform lowp float feather;"
                + "void main() {"
                + "lowp vec4 image = texture2D(inputImageTexture, textureCoordinate);"
                + "lowp float mask = texture2D(inputImageTexture2, textureCoordinate).r;"
                + "lowp vec4 background = texture2D(inputImageTexture3, textureCoordinate);"
                + "lowp float keep = feather > 0.0 ? smoothstep(0.5 - feather, 0.5 + feather, mask) : step(0.5, mask);"
                + "gl_FragColor = mix(background, image, keep);"
                + "}", new ArrayList<>(Arrays.asList(mask, background)));
        this.feather = feather;
    }

    @Override
    public void onInit() {
        super.onInit();
        featherLocation = GLES20.glGetUniformLocation(getProgram(), "feather");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // feather reaches the shader only here, after onInit has read its location.
        setFloat(featherLocation, feather);
    }
}
