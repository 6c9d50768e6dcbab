/*
 * Shows the voice-command guide as five swipeable pages kept in step with a row of tabs. onCreate
 * binds the tab host and pager, adds one tab per guide category, and then gives the pager its
 * fragments. A page swipe selects the matching tab and a tab click moves the pager, both by index,
 * so the tab order and the fragment list order must match.
 */
package com.velvera.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.velvera.guide.model.GuideModel;
import com.ts.tts_touch.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
    private final String TAG = "GuideActivity";
    private ViewPager mViewPager;
    private FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_content);
        // findView must run first, because setView adds tabs to mTabHost and initPage sets the
        // adapter on mViewPager, and findView assigns both.
        findView();
        setView();
        initPage();
    }

    protected void findView() {
        mTabHost = findViewById(R.id.tabhost);
        // setup must come before any addTab call; it receives the pager's id as the container for
        // tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.viewpager);
        mTabHost.setOnTabChangedListener(this);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.addOnPageChangeListener(this);
    }

    protected void setView() {
        ArrayList<GuideModel> tablist = new ArrayList<>();
        GuideModel commonGuide = new GuideModel(CommonGuideFragment.class,"基本指令");
        GuideModel musicGuide = new GuideModel(MusicGuideFragment.class,"音樂");
        GuideModel phoneGuide = new GuideModel(PhoneGuideFragment.class,"電話");
        GuideModel naviGuide = new GuideModel(NaviGuideFragment.class,"導航");
        GuideModel radioGuide = new GuideModel(RadioGuideFragment.class,"收音機");

        tablist.add(commonGuide);
        tablist.add(musicGuide);
        tablist.add(phoneGuide);
        tablist.add(naviGuide);
        tablist.add(radioGuide);

        // Tab i must match position i in the fragment list built in initPage, since both listeners
        // translate between them only by index.
        for (int i = 0; i < tablist.size(); i++) {
            // Each tab's title is used as its tag and, through a small inflated view, as its
            // visible label.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tablist.get(i).getTitle()).setIndicator(getTabItemView(tablist, i));
            mTabHost.addTab(tabSpec, tablist.get(i).getFragmentClass(), null);
            mTabHost.setTag(i);
        }
    }

    private View getTabItemView(ArrayList<GuideModel> tabs, int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_content, null);
        TextView title = view.findViewById(R.id.tab_title);
        title.setText(tabs.get(i).getTitle());
        return view;
    }

    private void initPage() {
        CommonGuideFragment mCommonFragment = new CommonGuideFragment();
        MusicGuideFragment mMusicFragment = new MusicGuideFragment();
        PhoneGuideFragment mPhoneFragment = new PhoneGuideFragment();
        NaviGuideFragment mNaviFragment = new NaviGuideFragment();
        RadioGuideFragment mRadioFragment = new RadioGuideFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mCommonFragment);
        fragments.add(mMusicFragment);
        fragments.add(mPhoneFragment);
        fragments.add(mNaviFragment);
        fragments.add(mRadioFragment);

        // Pages appear in list order. For example, clicking the third tab (phone) moves the pager
        // to position 2, which holds the PhoneGuideFragment.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Clearing the divider drawable leaves no separator lines between the tab labels.
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TabWidget widget = mTabHost.getTabWidget();
        // The previous focus mode is saved so it can be restored right after the tab switch.
        int oldFocusability = widget.getDescendantFocusability();
        // Keep the tab widget from grabbing focus while the tab follows the pager
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mTabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onDebugClick(View view){
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab host reports the new tab by index, and that index is used directly as the pager
        // position.
        int position = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(position);
    }
}
