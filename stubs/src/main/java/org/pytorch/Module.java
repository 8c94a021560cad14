// Stand-in for PyTorch Android Lite's org.pytorch.Module (not served on Maven Central). It is NOT a neural network:
// a labelled heuristic saliency module. For an input [1,3,H,W] it scores each pixel by its colour distance to the
// picture's border colour (per-channel median of the border pixels) and returns the scores as [1,1,H,W].
package org.pytorch;

import java.util.Arrays;

public class Module {
    private boolean destroyed;

    Module() {
    }

    public IValue forward(IValue... inputs) {
        if (destroyed) throw new IllegalStateException("Module is destroyed");
        Tensor input = inputs[0].toTensor();
        long[] shape = input.shape();
        int channels = (int) shape[1], height = (int) shape[2], width = (int) shape[3];
        float[] in = input.getDataAsFloatArray();
        int plane = height * width;
        float[] border = new float[channels];
        int borderCount = 2 * width + 2 * (height - 2);
        for (int c = 0; c < channels; c++) {
            float[] values = new float[borderCount];
            int n = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (y == 0 || y == height - 1 || x == 0 || x == width - 1) {
                        values[n++] = in[c * plane + y * width + x];
                    }
                }
            }
            Arrays.sort(values, 0, n);
            border[c] = values[n / 2];
        }
        float[] out = new float[plane];
        for (int i = 0; i < plane; i++) {
            float sum = 0f;
            for (int c = 0; c < channels; c++) {
                float d = in[c * plane + i] - border[c];
                sum += d * d;
            }
            out[i] = (float) Math.sqrt(sum);
        }
        return IValue.from(Tensor.fromBlob(out, new long[]{1, 1, height, width}));
    }

    public void destroy() {
        destroyed = true;
    }
}
