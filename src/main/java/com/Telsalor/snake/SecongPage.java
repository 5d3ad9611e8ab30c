/*
 * Shows a three-column grid of 135 remote wallpaper image URLs, with an adaptive banner ad, a
 * rate-this-app prompt, a link to the developer's Play Store page and a link to InfoPage. onCreate
 * builds all of it. It posts loadBanner so the banner is sized after its container is laid out,
 * while the spacer TextView is sized at once through getAdSize's screen-width fallback.
 * showInterstitial and reloadInterstitialAds work on the static interstitial and click counter
 * held in MainActivity, so that state is shared with other screens. On each even count,
 * showInterstitial shows the stored ad if there is one and then asks reloadInterstitialAds to
 * replace it.
 */
package com.Telsalor.snake;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Grid that displays imgArrylist; it is assigned in onCreate and given a three-column
     * GridLayoutManager.
     */
    RecyclerView rcvMain;
        /**
         * Image URLs in display order, filled once in onCreate and passed to RecyclerViewAdapter,
         * so position 0 holds snake1.jpg and position 134 holds snake135.jpg.
         */
        ArrayList<String> imgArrylist = new ArrayList<>();
        /**
         * Log tag for every ad log line here; WallpaerPagerActivity declares the same string, so
         * one log filter covers both screens.
         */
        public static final String TAG_GOOGLE = "CheckGoogleAds";
        /**
         * Holder for the banner; its measured width drives getAdSize, and loadBanner replaces its
         * children with the new AdView.
         */
        private FrameLayout adContainerView;
        /**
         * Stays null until the posted loadBanner runs, which is why onDestroy checks it.
         */
        private AdView adView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The layout has to be set before the findViewById calls below, or those lookups
            // return null.
            setContentView(R.layout.activity_secong_page);

            adContainerView = findViewById(R.id.ad_view_container);
            // Deferred with post so that loadBanner runs once the container has been attached and
            // laid out. Called directly here, getWidth would still return 0 and the banner would
            // be sized from the full screen width.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

            // The spacer reserves the banner's height before the ad arrives. In onCreate the
            // container is not measured yet, so getAdSize takes its screen-width branch: 1080 px
            // at density 2.75 gives 392 dp, and the spacer gets the pixel height of that adaptive
            // size.
            TextView textView = findViewById(R.id.SpaceAdsSecondPage);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            // Changing the params object in place is enough here, because the first layout pass
            // has not run yet and will read this height.
            params.height = getAdSize().getHeightInPixels(this);

            //App Rater
            // Custom conditions
            RateThisApp.Config config = new RateThisApp.Config(1, 4);
            // The conditions are registered before this launch is recorded and checked by the two
            // calls below.
            RateThisApp.init(config);
            RateThisApp.onCreate(this);

            // If the condition is satisfied, "Rate this app" dialog will be shown
            RateThisApp.showRateDialogIfNeeded(this);

            Button textButton = findViewById(R.id.textGoMarketSecondPage);
            textButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse(
                            "https://play.google.com/store/apps/developer?id=SampleStudio"));
                    // Restricting the intent to the Play Store package keeps the link out of
                    // browsers. If no activity in that package matches, startActivity throws
                    // ActivityNotFoundException.
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                }
            });

            LinearLayout linearLayout = findViewById(R.id.PrivacyClick);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts InfoPage on top of this screen, which stays on the back stack.
                    Intent intent = new Intent(SecongPage.this, InfoPage.class);
                    startActivity(intent);

                }
            });

            // The 135 URLs differ only in their trailing number, and list order is grid order.
            // With 3 columns, snake4.jpg starts the second row and the grid has 45 rows.
            imgArrylist.add("https://www.wallpapers.example/snake/snake1.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake2.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake3.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake4.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake5.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake6.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake7.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake8.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake9.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake10.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake11.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake12.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake13.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake14.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake15.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake16.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake17.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake18.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake19.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake20.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake21.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake22.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake23.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake24.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake25.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake26.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake27.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake28.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake29.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake30.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake31.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake32.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake33.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake34.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake35.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake36.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake37.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake38.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake39.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake40.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake41.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake42.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake43.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake44.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake45.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake46.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake47.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake48.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake49.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake50.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake51.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake52.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake53.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake54.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake55.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake56.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake57.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake58.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake59.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake60.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake61.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake62.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake63.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake64.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake65.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake66.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake67.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake68.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake69.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake70.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake71.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake72.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake73.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake74.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake75.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake76.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake77.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake78.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake79.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake80.jpg");

            imgArrylist.add("https://www.wallpapers.example/snake/snake81.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake82.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake83.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake84.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake85.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake86.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake87.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake88.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake89.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake90.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake91.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake92.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake93.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake94.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake95.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake96.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake97.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake98.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake99.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake100.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake101.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake102.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake103.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake104.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake105.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake106.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake107.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake108.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake109.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake110.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake111.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake112.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake113.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake114.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake115.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake116.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake117.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake118.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake119.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake120.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake121.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake122.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake123.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake124.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake125.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake126.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake127.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake128.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake129.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake130.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake131.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake132.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake133.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake134.jpg");
            imgArrylist.add("https://www.wallpapers.example/snake/snake135.jpg");

            rcvMain = findViewById(R.id.rcvMain);
            // Span count 3 fixes the grid at three columns, filled left to right in list order.
            rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this, imgArrylist);
            rcvMain.setAdapter(recyclerViewAdapter);

        }

        @Override
        protected void onDestroy() {
            // adView is still null if the activity is destroyed before the posted loadBanner has
            // run, hence the check. Destroying it before super releases the banner while the
            // activity is still valid.
            if (adView != null) {
                adView.destroy();
            }
            super.onDestroy();
        }

        /**
         * Loads a fresh interstitial asynchronously into the static
         * MainActivity.mInterstitialAdSplash. Success replaces whatever ad was stored. Failure
         * sets the field to null, so showInterstitial shows nothing until a later reload succeeds.
         * The callbacks arrive after this method returns, so right after the call the field may
         * still hold the old ad.
         */
        public void reloadInterstitialAds()
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Stored in MainActivity's static field, so every screen that reads it sees
                    // the new ad.
                    MainActivity.mInterstitialAdSplash = interstitialAd;
                    Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                    MainActivity.mInterstitialAdSplash = null;
                }
            });
        }

        /**
         * Builds a new AdView, puts it into adContainerView and requests an ad sized to the
         * container's current width. It runs from the posted Runnable after layout, so getAdSize
         * reads the real container width instead of falling back to the screen.
         */
        private void loadBanner() {
            // Create the banner view.
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.banner_admob));
            // Clearing first keeps only this banner in the container, even if loadBanner runs more
            // than once.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdSize adSize = getAdSize();
            // The size is set before loadAd requests an ad, because the AdView needs it for the
            // request.
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs the outcome; in this screen the spacer TextView keeps its
            // reserved height whether or not the ad loads.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + loadAdError.toString());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");
                }
            });
        }

        // Get ad size
        private AdSize getAdSize(){
            //Determine ad width
            Display display = getWindowManager().getDefaultDisplay();
            // Converts the container width from pixels to dp, because the adaptive banner call
            // takes a dp width; getMetrics fills outMetrics with the default display's size and
            // density.
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float densityPixels = outMetrics.density;

            float adWidthPixels = adContainerView.getWidth();

            // A width of 0 means the container has not been laid out yet, as when onCreate calls
            // this directly, so the full screen width is used instead.
            if (adWidthPixels == 0){
                adWidthPixels = outMetrics.widthPixels;
            }

            // Example: 1080 px / 2.75 = 392.7, which the cast truncates to 392 dp, so the rounding
            // never makes the width larger.
            int adWidth = (int) (adWidthPixels / densityPixels);

            // Returns an anchored adaptive size for the current orientation. Its height depends on
            // the width, which is why the spacer in onCreate asks for it too.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

        // Shows the interstitial on every second call and loads the next one
        public void showInterstitial() {
            // The counter is a static in MainActivity, so clicks on other screens advance it too.
            // Only even values enter the branch: counts 1 and 3 do nothing, while 2 and 4 show an
            // ad and reload.
            MainActivity.clickCounterAd++;

            if(MainActivity.clickCounterAd % 2 == 0)
            {
                // A null ad, left by a failed or unfinished load, is skipped without showing
                // anything.
                if (MainActivity.mInterstitialAdSplash != null) {
                    MainActivity.mInterstitialAdSplash.show(this);
                }

                // The reload runs on every even count, whether or not an ad was shown, so a null
                // or already shown ad is replaced before the next even count.
                reloadInterstitialAds();
            }
        }
    }
