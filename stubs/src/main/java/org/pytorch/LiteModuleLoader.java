// Stand-in for PyTorch Android Lite's org.pytorch.LiteModuleLoader (not served on Maven Central). It loads only the
// project's placeholder model file (res/raw/modeltest, which names the heuristic saliency module of Module.java);
// any other file fails to load, as the real loader fails on a file it cannot read.
package org.pytorch;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class LiteModuleLoader {
    static final String PLACEHOLDER_HEADER = "standin-saliency v1";

    private LiteModuleLoader() {
    }

    public static Module load(String modelPath) {
        String content;
        try {
            content = new String(Files.readAllBytes(Paths.get(modelPath)), StandardCharsets.US_ASCII);
        } catch (IOException e) {
            throw new RuntimeException("Cannot open model file " + modelPath, e);
        }
        if (!content.startsWith(PLACEHOLDER_HEADER)) {
            throw new RuntimeException("Unsupported model file " + modelPath);
        }
        return new Module();
    }
}
