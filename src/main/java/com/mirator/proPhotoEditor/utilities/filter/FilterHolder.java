package com.mirator.proPhotoEditor.utilities.filter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * One lookup filter and one GPUImage, made once and shared by the pack grids' filter previews.
 */
public class FilterHolder {
    public static FilterHolder instance;
    public GPUImageLookupFilter filter;
    public GPUImage gpuImage;
}
