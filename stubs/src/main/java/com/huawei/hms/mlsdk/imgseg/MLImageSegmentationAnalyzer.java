// Stand-in for Huawei ML Kit's MLImageSegmentationAnalyzer (Huawei's repository and its body-segmentation model are
// not reachable here): every analysis task fails, so the caller falls back.
package com.huawei.hms.mlsdk.imgseg;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return new Task<>(new IllegalStateException("Body segmentation is not available on this device"));
    }

    public void stop() throws IOException {
    }

    public void destroy() {
    }
}
