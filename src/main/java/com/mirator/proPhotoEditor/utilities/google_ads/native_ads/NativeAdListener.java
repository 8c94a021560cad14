/*
 * Native ad listener that keeps every default of the library's AdListener.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.native_ads;

import com.google.android.gms.ads.AdListener;

public final class NativeAdListener extends AdListener {
}
