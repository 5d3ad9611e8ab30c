/*
 * Shows the wallpaper images from a list passed in the starting intent as swipeable ViewPager
 * pages, opening at the requested index, with an adaptive banner below. onCreate reads the "pos"
 * and "list" extras, sizes a spacer through getAdSize, and posts loadBanner so the banner is sized
 * after its container is laid out. When the banner loads, the spacer is hidden and the banner
 * takes its place. The two buttons open the developer page on the Play Store and go back.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    ViewPager viewpager;
    int pos;
    public static final String TAG_GOOGLE = "CheckGoogleAds";
    private FrameLayout adContainerViewFullWallpaper;
    /**
     * Stays null until the posted loadBanner runs; onDestroy checks it.
     */
    private AdView adView;

    ArrayList<String> allImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textView = findViewById(R.id.space_ad_full_wallpaper);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // Before layout, getAdSize falls back to the screen width, so this reserved height matches
        // a full-width adaptive banner until onAdLoaded hides the spacer.
        params.height = getAdSize().getHeightInPixels(this);

        // Index of the page to open; if the extra is missing this is 0, the first image.
        pos = getIntent().getIntExtra("pos", 0);
        // Replaces the field's empty list with the caller's list; getStringArrayListExtra returns
        // null when the extra is absent.
        allImageList = getIntent().getStringArrayListExtra("list");
        viewpager = findViewById(R.id.viewPager);

        PagerAdapter pagerAdapter = new PagerAdapter(this, allImageList);
        viewpager.setAdapter(pagerAdapter);
        // Called after setAdapter so the page at pos exists; ViewPager clamps an out-of-range pos
        // to the nearest valid page.
        viewpager.setCurrentItem(pos);


        Button textButton = findViewById(R.id.textButton2);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setData(Uri.parse(
                        "https://play.google.com/store/apps/developer?id=SampleStudio"));
                // Limited to the Play Store package; if no activity there matches, startActivity
                // throws ActivityNotFoundException.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        LinearLayout linearLayout = findViewById(R.id.linerImageBack);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back as the system Back key would, which normally finishes this screen.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView is null if the screen closes before the posted loadBanner runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        // Clearing first leaves only this banner in the container.
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");

                TextView textView = findViewById(R.id.space_ad_full_wallpaper);
                // GONE releases the spacer's reserved space once the banner is showing; if loading
                // fails, the spacer keeps its height.
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + loadAdError.toString());
            }
        });
    }

    // Get Banner Ads Size Adaptive
    private AdSize getAdSize(){
        //Determine ad width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float densityPixels = outMetrics.density;

        // This is 0 before layout, which triggers the screen-width fallback below: 1440 px at
        // density 3.5 gives 411 dp.
        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        if (adWidthPixels == 0){
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / densityPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
