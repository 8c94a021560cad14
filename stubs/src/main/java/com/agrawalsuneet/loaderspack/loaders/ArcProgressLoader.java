// Stand-in for loaderspack's ArcProgressLoader (com.agrawalsuneet, JitPack only): a plain indeterminate spinner.
package com.agrawalsuneet.loaderspack.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgressLoader extends ProgressBar {
    public ArcProgressLoader(Context context) {
        super(context);
    }

    public ArcProgressLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
