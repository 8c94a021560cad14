// Stand-in for Huawei ML Kit's MLImageSegmentation (Huawei's repository is not reachable here): the result type.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private Bitmap foreground;

    public Bitmap getForeground() {
        return foreground;
    }
}
