/*
 * Drives SecongPage through Robolectric and checks its grid, cell taps, ads, buttons and rate
 * dialog by looking at what it starts or shows. The tap helper clicks a laid-out cell, idles the
 * main looper so posted work runs, and returns the next started intent. Interstitials are detected
 * as an AlertDialog titled "Interstitial ad". The shared static ad and tap counter start cleared
 * in every test.
 */
package com.Telsalor.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

public class SecongPageTest extends AppTest {

    private SecongPage startSecongPage() {
        SecongPage activity = Robolectric.buildActivity(SecongPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent tapCell(SecongPage activity, int position) {
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so only
        // cells on screen can be tapped; these tests use positions 0 to 5.
        activity.rcvMain.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShows135WallpapersInThreeColumnsAndCellLoadsItsUrl() throws Exception {
        SecongPage activity = startSecongPage();
        RecyclerView grid = activity.rcvMain;
        assertEquals(135, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Swaps one URL for a local-server URL and rebinds only that cell, so the load can be
        // checked without reaching outside addresses.
        activity.imgArrylist.set(1, wallpaperUrl(1));
        grid.getAdapter().notifyItemChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(1).itemView;
        // wallpaperUrl(1) serves an image 10 * (1 + 1) = 20 pixels wide, which shows the cell
        // loaded its own URL.
        assertEquals(20, loadedWidth(cell));
    }

    @Test
    public void tapOpensPagerAtCellWithWholeListAndShowsInterstitialOnSecondTap() {
        // Going through the launcher first fills mInterstitialAdSplash, so an interstitial is
        // ready before any tap.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(launcher).getNextStartedActivity();
        SecongPage activity = Robolectric.buildActivity(SecongPage.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent pager = tapCell(activity, 4);
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(4, pager.getIntExtra("pos", -1));
        assertEquals(activity.imgArrylist, pager.getStringArrayListExtra("list"));
        // After one tap no dialog is showing yet; the assertions below expect the ad on the second
        // tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(5, tapCell(activity, 5).getIntExtra("pos", -1));
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        assertEquals("Interstitial ad", shadowOf(interstitial).getTitle());
    }

    @Test
    public void evenTapWithNoInterstitialLoadedShowsNothingAndReloadsForTheNext() {
        SecongPage activity = startSecongPage();

        // startSecongPage skips MainActivity, so no interstitial is loaded when the second tap
        // comes. The test expects nothing to be shown and a fresh load to have finished by the
        // time tapCell idles the looper.
        tapCell(activity, 0);
        assertNotNull(tapCell(activity, 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(MainActivity.mInterstitialAdSplash);

        // The third tap shows nothing even though an ad is now loaded; only the fourth shows it.
        tapCell(activity, 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tapCell(activity, 3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void storeButtonOpensDeveloperPageInPlayStoreAndPrivacyOpensInfoPage() {
        SecongPage activity = startSecongPage();

        // The button must send a VIEW intent for the developer page, aimed at the Play Store
        // package.
        assertOpensPlayStore(activity, R.id.textGoMarketSecondPage);

        activity.findViewById(R.id.PrivacyClick).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The privacy intent is actually started, so the test can check that InfoPage shows
        // privacy_text exactly once.
        InfoPage info = Robolectric.buildActivity(InfoPage.class, privacy).setup().get();
        ArrayList<View> found = new ArrayList<>();
        info.getWindow().getDecorView().findViewsWithText(found, info.getString(R.string.privacy_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void bannerLoadsIntoContainerBelowReservedSpace() {
        SecongPage activity = startSecongPage();

        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        float density = activity.getResources().getDisplayMetrics().density;
        // The reserved space must equal the 50 dp banner height: 50 pixels at density 1.0, or 100
        // pixels at density 2.0.
        assertEquals(Math.round(50 * density), activity.findViewById(R.id.SpaceAdsSecondPage).getHeight());
    }

    @Test
    public void rateDialogShowsOnlyOnceInstallDaysAndLaunchesAreReached() {
        // On the first start, a fresh install date and a single launch fall below the rating
        // criteria, so no dialog appears.
        startSecongPage();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the second start reads this 30-day-old install date
        // and the 20 launches.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_install_date", System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000)
                .putInt("rta_launch_times", 20)
                .commit();
        startSecongPage();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle());
    }
}
