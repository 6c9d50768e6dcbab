/*
 * Builds GuideActivity through its lifecycle. It then checks that the tab host has a tab for each
 * of the five titles and that the pager has five pages. Changing the tab moves the pager, and
 * moving the pager changes the tab. The first page shows one row for each line of the
 * common_guide.txt asset.
 */
package com.velvera.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.ts.tts_touch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void fiveTabsOfCommandsInStep() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        FragmentTabHost tabHost = activity.findViewById(R.id.tabhost);
        ShadowTabHost tabs = Shadow.extract(tabHost);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (String title : new String[]{"基本指令", "音樂", "電話", "導航", "收音機"}) {
            assertNotNull(title, tabs.getSpecByTag(title));
        }
        // The five titles above, in order, match pager pages 0 to 4.
        assertEquals(5, pager.getAdapter().getCount());

        // Tab 3 is 導航, the fourth title. Idling the main looper runs any posted work before the
        // assertions.
        tabHost.setCurrentTab(3);
        ShadowLooper.idleMainLooper();
        assertEquals("導航", tabs.getCurrentTabSpec().getTag());
        assertEquals(3, pager.getCurrentItem());

        // Page 1 must select the 音樂 tab, so the sync also works from pager to tabs.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("音樂", tabs.getCurrentTabSpec().getTag());

        FragmentAdapter adapter = (FragmentAdapter) pager.getAdapter();
        LinearLayout rows = adapter.getItem(0).getView().findViewById(R.id.tabContent_item_layout);
        try (InputStream in = activity.getAssets().open("common_guide.txt")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // split drops trailing empty strings, so a final newline in the asset does not count
            // as an extra row.
            assertEquals(text.split("\n").length, rows.getChildCount());
        }
    }
}
