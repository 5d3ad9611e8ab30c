// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not
// rebuilt. An adaptive banner size here is the given width with a plain 50 dp banner height.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    static final int BANNER_HEIGHT_DP = 50;

    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, BANNER_HEIGHT_DP);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    int getWidthInPixels(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }
}
