// Stand-in for PyTorch Android Lite's org.pytorch.torchvision.TensorImageUtils (not served on Maven Central):
// the real normalisation, (channel / 255 - mean) / std, laid out as a [1,3,H,W] float tensor of R, G and B planes.
package org.pytorch.torchvision;

import android.graphics.Bitmap;

import org.pytorch.Tensor;

public final class TensorImageUtils {
    public static final float[] TORCHVISION_NORM_MEAN_RGB = new float[]{0.485f, 0.456f, 0.406f};
    public static final float[] TORCHVISION_NORM_STD_RGB = new float[]{0.229f, 0.224f, 0.225f};

    private TensorImageUtils() {
    }

    public static Tensor bitmapToFloat32Tensor(Bitmap bitmap, float[] normMeanRGB, float[] normStdRGB) {
        int width = bitmap.getWidth(), height = bitmap.getHeight(), plane = width * height;
        int[] pixels = new int[plane];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] data = new float[3 * plane];
        for (int i = 0; i < plane; i++) {
            int c = pixels[i];
            data[i] = (((c >> 16) & 0xff) / 255f - normMeanRGB[0]) / normStdRGB[0];
            data[plane + i] = (((c >> 8) & 0xff) / 255f - normMeanRGB[1]) / normStdRGB[1];
            data[2 * plane + i] = ((c & 0xff) / 255f - normMeanRGB[2]) / normStdRGB[2];
        }
        return Tensor.fromBlob(data, new long[]{1, 3, height, width});
    }
}
