/*
 * Starts an interstitial load without waiting for it, then hands control to SecongPage at once.
 * The load result reaches other screens only through the public static field. That field stays
 * null until the load callback fires, and it is set back to null if the load fails.
 */
package com.Telsalor.snake;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher: loads the first interstitial into the shared static field, opens SecongPage and
 * finishes, so back from SecongPage leaves the app.
 */
public class MainActivity extends AppCompatActivity {

    public static InterstitialAd mInterstitialAdSplash;
    /**
     * Tap counter shared across screens; nothing in this class changes it, and the tests reset it
     * to 0 before each test.
     */
    public static int clickCounterAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback comes later, possibly after finish() below has run. It touches only the
        // static field, not this activity's views.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAdSplash = interstitialAd;
                Log.i(SecongPage.TAG_GOOGLE, "LOAD INTERSTITIAL (SPLASH)");
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(SecongPage.TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (SPLASH) " + loadAdError.toString());
                // Cleared on failure so that readers can take null to mean no ad is ready.
                mInterstitialAdSplash = null;
            }
        });

        Intent intent = new Intent(MainActivity.this, SecongPage.class);
        startActivity(intent);
        finish();
    }
}
