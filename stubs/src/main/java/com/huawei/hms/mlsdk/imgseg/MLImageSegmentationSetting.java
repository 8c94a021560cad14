// Stand-in for Huawei ML Kit's MLImageSegmentationSetting (Huawei's repository is not reachable here).
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;

    private MLImageSegmentationSetting() {
    }

    public static class Factory {
        public Factory setAnalyzerType(int analyzerType) {
            return this;
        }

        public Factory setExact(boolean exact) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
