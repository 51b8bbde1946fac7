/*
 * Loads the custom page laid out from server data and checks where its blocks and header controls
 * lead and how its back-to-top button behaves. Block 2 must open the image preview at the second
 * of three pictures, and block 3 the video player with the URL that SPUtils.getTotalUrl builds
 * from the server path. The search field and the message icon must each open their own screen.
 */
package com.evsalix.xzy.activity.common;

import android.content.Intent;
import android.view.View;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.activity.person.user.SPMessageCenterActivity;
import com.evsalix.xzy.activity.shop.SPVideoActivity;
import com.evsalix.xzy.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPCustomActivityTest extends ApiTestSupport {

    /**
     * Returns the class name of the next started intent and consumes it.
     */
    private static String started(SPCustomActivity page) {
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void customPageFromServerOpensPreviewVideoSearchAndMessagesAndScrollsToTop() throws Exception {
        final SPCustomActivity page = Robolectric.buildActivity(SPCustomActivity.class).setup().get();
        // The page is ready once its layout holds 6 blocks.
        waitFor(() -> page.parentLayout.getChildCount() == 6);

        page.parentLayout.getChildAt(2).performClick();
        SPImagePreviewActivity preview = Robolectric.buildActivity(SPImagePreviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The preview opens on index 1 and shows one pointer per image, 3 here.
        assertEquals(1, preview.mPager.getCurrentItem());
        assertEquals(3, preview.mPointerLayout.getChildCount());

        page.parentLayout.getChildAt(3).performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(SPVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(SPUtils.getTotalUrl("/public/video/skin_care.mp4"), video.getParcelableExtra("videoUri").toString());

        page.searchKeyEt2.performClick();
        assertEquals(SPSearchCommonActivity.class.getName(), started(page));
        page.messageRl.performClick();
        assertEquals(SPMessageCenterActivity.class.getName(), started(page));

        View decor = page.getWindow().getDecorView();
        // The window is measured and laid out at 480 by 400 so the scroll view has a real height.
        // Scrolling 400 px down must show the back-to-top button, and clicking it returns to the
        // top and hides the button again.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 400);
        page.homeAutoScrollView.scrollTo(0, 400);
        assertEquals(View.VISIBLE, page.toTopImg.getVisibility());
        page.toTopImg.performClick();
        assertEquals(0, page.homeAutoScrollView.getScrollY());
        assertEquals(View.GONE, page.toTopImg.getVisibility());
    }
}
