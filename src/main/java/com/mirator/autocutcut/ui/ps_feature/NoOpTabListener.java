package com.mirator.autocutcut.ui.ps_feature;

/**
 * One shared instance; the class holds no state, so every caller can use it.
 */
public final class NoOpTabListener implements com.google.android.material.tabs.e.b {
    public static final NoOpTabListener instance = new NoOpTabListener();
}
