// Stand-in for the Audience Network ads SDK, written for this app: no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
