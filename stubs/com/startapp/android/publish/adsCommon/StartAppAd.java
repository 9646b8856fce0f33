// Stand-in for the StartApp ad SDK (not served): serves no ad, so every showAd reports it not displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener adDisplayListener) {
        adDisplayListener.adNotDisplayed(this);
    }
}
