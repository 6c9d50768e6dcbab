/*
 * Start program (host part): opens the voice-command guide screen, prints its tabs and the
 * commands of the page shown, and writes a picture of it. Run: see README, Start.
 */
package standin;

import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ts.tts_touch.R;
import com.velvera.guide.FragmentAdapter;
import com.velvera.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGuide {

    @Test
    public void start() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentAdapter pages = (FragmentAdapter) pager.getAdapter();
        TabHost tabHost = activity.findViewById(R.id.tabhost);
        ShadowTabHost tabs = Shadow.extract(tabHost);
        for (int i = 0; i < pages.getCount(); i++) {
            tabHost.setCurrentTab(i);
            System.out.println("tab " + i + ": " + tabs.getCurrentTabSpec().getTag()
                    + " (" + pages.getItem(pager.getCurrentItem()).getClass().getSimpleName() + ")");
        }
        tabHost.setCurrentTab(0);
        LinearLayout rows = pages.getItem(pager.getCurrentItem()).getView().findViewById(R.id.tabContent_item_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView front = rows.getChildAt(i).findViewById(R.id.guide_item_front_item);
            TextView back = rows.getChildAt(i).findViewById(R.id.guide_item_back_item);
            System.out.println("  " + front.getText() + " | " + back.getText());
        }
        System.out.println("screen picture: " + Screen.capture(activity.getWindow().getDecorView(), 800, 480, "guide"));
    }
}
