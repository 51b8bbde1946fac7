/*
 * Drives one launch by hand. The server's start() address becomes the app's base host, the splash
 * screen is built and set up with a launcher intent, and the looper clock is advanced so the
 * splash's delayed work runs. Whichever screen was started next is built the same way. It is then
 * inspected through the two static helpers, which walk its decor view.
 */
package com.evsalix.xzy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.common.SPMobileConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn test -Dtest=AppLauncher; not part of the test run): starts the API
 * server stand-in, launches SplashActivity as the launcher does, waits past the splash delay,
 * then prints the screen that shows, its visible texts, and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // Set before any activity is built so that every request the screens send goes to this
        // server.
        SPMobileConstants.BASE_HOST = server.start();
        System.out.println("API server: " + SPMobileConstants.BASE_HOST);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper's clock by 3.1 s, running every post due in that span, so any
        // start the splash makes in that time is recorded.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = splash;
        // Null when the splash started nothing in that time; the splash itself is then the screen
        // reported and saved.
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Robolectric only records a start, so the recorded intent is turned into a running
            // activity through its full setup lifecycle.
            shown = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Runs whatever the new screen posted during setup before its texts are read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + shown.getClass().getName());
        List<String> texts = new ArrayList<>();
        visibleTexts(shown.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        System.out.println("Saved: " + saveScreen(shown, new File("target/start-screen.png")));
        server.stop();
    }

    static void visibleTexts(View view, List<String> out) {
        // isShown also checks every ancestor, and returning here cuts off the whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty labels are skipped, so only texts with content are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String saveScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        // Fixed 720 by 1280 pixels, matching the bitmap below, so the drawn tree fills the image
        // exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Creates the directory when absent; the relative path resolves against the directory the
        // command runs in.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
