/*
 * Starts the wallpaper app. It names Settings as the settings screen and turns on ads, building
 * the ads manager with a single ad unit id and null for the second.
 */
package com.evrobex.christmascat;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.LauncherActivity;
import com.amaxsoftware.lwpsengine.ads.GPSAdsManager;

public class Launcher extends LauncherActivity {
    @Override
    public Class<?> getSettingsActivityClass() {
        return Settings.class;
    }
    @Override
    protected IActivityAdsManager createAdsManager()
    {
        return new GPSAdsManager("ca-app-pub-0000000000000000/1111111111", null);
    }
    @Override
    protected boolean displayAds()
    {
        return true;
    }
}
