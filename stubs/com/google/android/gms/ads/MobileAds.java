// Stand-in for Google Mobile Ads (not served): starts nothing and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
