/*
 * Builds a FilterGroup that gets the overlay blend filter only when withOverlay is true, followed
 * by a ScaleFilter made with 0.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import com.mirator.proPhotoEditor.utilities.OverlayView.OverlayBlendFilter;

public class FilterChain {
	public ScaleFilter scaleFilter;
	
	public FilterGroup filterGroup;
	
	public FilterChain(boolean withOverlay, OverlayBlendFilter overlayBlendFilter) {
		filterGroup = new FilterGroup(null);
		
		scaleFilter = new ScaleFilter(0.0f);
		
		if (withOverlay) {
			filterGroup.addFilter(overlayBlendFilter);
		}
		
		filterGroup.addFilter(scaleFilter);
	}
}
