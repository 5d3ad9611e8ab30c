// Stand-in for the RateThisApp library, which no registry here serves: a small working
// replacement with only the members this app calls. It stores the install date once and counts
// launches, and asks for a rating once both criteria of the config in force hold.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

    static final String PREF_NAME = "RateThisApp";
    static final String KEY_INSTALL_DATE = "rta_install_date";
    static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    static final String KEY_OPT_OUT = "rta_opt_out";

    private static Config sConfig = new Config(7, 10);

    public static void init(Config config) {
        sConfig = config;
    }

    public static void onCreate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (!pref.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long installedFor = System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        if (pref.getBoolean(KEY_OPT_OUT, false)
                || pref.getInt(KEY_LAUNCH_TIMES, 0) < sConfig.criteriaLaunchTimes
                || installedFor < sConfig.criteriaInstallDays * 24L * 60 * 60 * 1000) {
            return;
        }
        // This dialog offers only "Rate now" and "Later", unlike the RateThisApp library, whose
        // dialog also has a "No, thanks" button that opts out without rating.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it?")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().putBoolean(KEY_OPT_OUT, true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public static class Config {
        final int criteriaInstallDays;
        final int criteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }
}
