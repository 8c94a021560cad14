package com.mirator.autocutcut.ui.ps_feature;

/**
 * Cast target of the dialogue's component; inject() calls it at most once.
 */
public interface PSFeatureDialogueInjector {
    /**
     * Injects dependencies into the given {@code Fragment} instance.
     */
    void injectDialogue(PSFeatureDialogue dialogue);
}
