/*
 * Base for the Robolectric tests. Before each test it resets the launcher's static ad state and
 * registers Picasso's provider. The first wallpaperUrl call in a test starts one local HTTP
 * server, which is stopped after the test. It also gives shared checks for Play Store buttons and
 * for waiting on Picasso loads.
 */
package com.Telsalor.snake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Sets the app up as Android would before each test, and serves wallpapers from 127.0.0.1: the
 * image at /N is 10 * (N + 1) pixels wide, so a loaded bitmap tells which URL it came from.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Created on first use by wallpaperUrl, so a test that never asks for a URL opens no socket;
     * it is null until then.
     */
    private HttpServer server;

    @Before
    public void setUpApp() {
        // Android creates the manifest's content providers; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Static fields can keep values from an earlier test, so a loaded ad or a tap count could
        // otherwise leak into the next test.
        MainActivity.mInterstitialAdSplash = null;
        MainActivity.clickCounterAd = 0;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    String wallpaperUrl(int n) throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port; the port actually chosen is read back from
            // getAddress when each URL is built.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // A path of /3 gives index 3; a path that is not a number makes parseInt
                    // throw, which fails that request.
                    int index = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // For example, index 1 gives an image 20 pixels wide and 10 high, so a cell
                    // loaded from wallpaperUrl(1) reports width 20.
                    ImageIO.write(new BufferedImage(10 * (index + 1), 10, BufferedImage.TYPE_INT_RGB), "png", png);
                    // The body is fully built first, so its exact length can be sent as the
                    // content length before the body is written.
                    exchange.sendResponseHeaders(200, png.size());
                    try (OutputStream body = exchange.getResponseBody()) {
                        png.writeTo(body);
                    }
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + n;
    }

    static void assertOpensPlayStore(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    /** Width of the bitmap that Picasso puts into the view, or 0 if none comes within 5 seconds. */
    static int loadedWidth(ImageView imageView) throws InterruptedException {
        // Each round sleeps 50 ms of real time so Picasso's background download can progress, then
        // idles the main looper so the delivery posted to it can run.
        for (int i = 0; i < 100; i++) {
            if (imageView.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                return bitmap.getWidth();
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return 0;
    }
}
