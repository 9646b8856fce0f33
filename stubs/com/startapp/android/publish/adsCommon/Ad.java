// Stand-in for the StartApp ad SDK (not served): an ad, never filled here.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
