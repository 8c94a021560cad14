package com.mirator.autocutcut.ui.ps_feature;

/**
 * One shared instance; the class holds no state, so every caller can use it.
 */
public final class NoOpTabListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public static final NoOpTabListener instance = new NoOpTabListener();

    /**
     * The tabs are the pager's dots, with no text or icon to set.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
    }
}
