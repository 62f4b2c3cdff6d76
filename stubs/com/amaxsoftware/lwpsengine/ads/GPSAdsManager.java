/* Stand-in for the outside engine's ads manager: shows no ads and calls no network. */
package com.amaxsoftware.lwpsengine.ads;

import com.amaxsoftware.common.ads.IActivityAdsManager;

public class GPSAdsManager implements IActivityAdsManager {
	public GPSAdsManager(String bannerId, String interstitialId) {
	}
}
