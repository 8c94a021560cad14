// Stand-in for Huawei ML Kit's MLFrame (Huawei's repository is not reachable here): holds the bitmap to analyse.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {
    private Bitmap bitmap;

    public static class Creator {
        private final MLFrame frame = new MLFrame();

        public Creator setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return frame;
        }
    }
}
