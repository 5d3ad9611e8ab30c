/*
 * Follows the launch chain by hand. It resolves the launcher intent, builds that activity, then
 * builds the activity it started next, using the class named in each intent. After two seconds of
 * idled main-looper time, it prints the reached screen's visible texts and grid size. It then
 * draws the screen's decor view into a bitmap with native graphics and saves it as a PNG.
 */
package com.Telsalor.snake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way Android does, from the manifest's launcher entry, and prints what is on
 * the screen it reaches; saves a picture of it as target/screen.png. Not a test: run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers before any activity; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = start(launch);
        // The launcher's startActivity only records the intent, so the next screen is built here.
        // That intent must name an explicit component, or start() fails.
        Activity screen = start(shadowOf(launcher).getNextStartedActivity());
        // Two seconds of main-looper time lets posted callbacks, such as ad loads, run before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Launcher " + launcher.getLocalClassName() + (launcher.isFinishing() ? " (finished)" : "")
                + " started " + screen.getLocalClassName() + ", titled " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The reached screen must have rcvMain; on any other screen findViewById gives null and
        // this line throws.
        RecyclerView grid = screen.findViewById(R.id.rcvMain);
        System.out.println("Wallpapers in the grid: " + grid.getAdapter().getItemCount());

        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there, as it does under a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children, so only what is
        // shown gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
