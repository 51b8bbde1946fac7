/*
 * Checks the splash screen's timed hand-off to the main screen and its cancellation when the
 * screen is left. It also checks the offline toast, the forwarding of a bargain deep link, and
 * that SPMainActivity opens the tab chosen by the "selectIndex" extra. Timing is driven by idling
 * Robolectric's main looper for set spans. getNextStartedActivity removes each intent it returns,
 * so a second call shows whether a second launch happened.
 */
package com.evsalix.xzy;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensMainScreenAfterTheDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // At 3100 ms the main screen has been started and the splash is finishing, so the delay
        // lies above 2900 ms and at most 3100 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SPMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayCancelsTheLaunch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pausing and resuming one second in must still lead to exactly one launch, which the null
        // after the first intent confirms.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowActivity splash = shadowOf(controller.get());
        assertEquals(SPMainActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        assertNull(splash.getNextStartedActivity());

        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Destroying the screen within the delay must cancel the pending launch.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void offlineShowsToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds is past the normal delay, so any launch would already have happened.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("无可用网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void bargainLinkIsHandedToMainScreen() {
        // The bargainId query parameter, 12 here, must reach the main screen as the "bargain_id"
        // extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xzy://bargain?bargainId=12"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("12", shadowOf(splash).getNextStartedActivity().getStringExtra("bargain_id"));
    }

    @Test
    public void selectIndexFourShowsPersonTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("selectIndex", 4);
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, intent).setup().get();
        ViewGroup content = main.findViewById(R.id.main_content);
        String shown = null;
        // The last visible child wins; with selectIndex 4 its title must be the person tab's
        // title.
        for (int i = 0; i < content.getChildCount(); i++) {
            View page = content.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                shown = ((TextView) page.findViewById(R.id.title_tv)).getText().toString();
            }
        }
        assertEquals("我的", shown);
    }
}
