/*
 * Initializes the Google Mobile Ads SDK whenever an instance is constructed.
 */
package com.welrevio.tneseva;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class NativeAdssGlob {

    public NativeAdssGlob(Context context) {
        MobileAds.initialize(context);
    }
}
