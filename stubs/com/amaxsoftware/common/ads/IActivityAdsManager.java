/* Stand-in for the outside engine's ads manager type: the ads that an activity shows. */
package com.amaxsoftware.common.ads;

public interface IActivityAdsManager {
}
