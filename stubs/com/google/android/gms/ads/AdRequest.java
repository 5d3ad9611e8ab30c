// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not
// rebuilt. A request carries nothing; only the members this app calls are here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
