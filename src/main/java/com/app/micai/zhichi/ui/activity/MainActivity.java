/*
 * Hosts two fragments in a ViewPager driven by a TabLayout with custom icon-and-title tab views,
 * and asks a presenter to check for an app update. The titles, tabIcons and fragments arrays are
 * indexed in parallel by tab position. The presenter must already exist when initData runs,
 * because initData calls checkVersion. The answer comes back through showUpdateDialog, which uses
 * the update type and a stored timestamp to decide whether to show the dialog.
 */
package com.app.micai.zhichi.ui.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.presenter2.VersionPresenter;
import app.ui.binding.TabPagerBinding;
import app.view.VersionView;
import app.view.dialog.HomeFragment;
import app.view.dialog.MineFragment;
import app.view.dialog.UpdateDialog;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.entity.CheckVersionEntity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends BaseActivity implements VersionView {

    public TabPagerBinding binding;
    public VersionPresenter presenter;

    /**
     * Must have the same length and order as tabIcons and fragments; initTabs and the adapter
     * index all three by the same position.
     */
    public String[] titles = new String[]{"首页", "我的"};
    public int[] tabIcons = new int[]{
            R.drawable.ic_tab_home,
            R.drawable.ic_tab_mine
    };
    /**
     * Filled by initFragments, which has to run before initTabs reads the length.
     */
    public Fragment[] fragments;

    @Override
    public View createView() {
        binding = TabPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new VersionPresenter();
        // Attaching lets the presenter call back showUpdateDialog, onNoUpdate and hideLoading on
        // this activity.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        initFragments();
        initTabs();
        presenter.checkVersion();
    }

    @Override
    public void initListeners() {
    }

    public final View createTabView(int tabIcon, String tabTitle, int index) {
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_item, null);
        ImageView icon = view.findViewById(R.id.iv_v_tab_icon);
        TextView title = view.findViewById(R.id.tv_v_tab_title);
        // Only tab 0 starts in the selected colour, matching the pager's first page; after that
        // the selection listener recolours the tabs.
        int color = R.color.tab_selected;
        if(index != 0){
            color = R.color.tab_normal;
        }
        title.setTextColor(getResources().getColor(color));
        icon.setBackgroundResource(tabIcon);
        title.setText(tabTitle);
        return view;
    }

    public final void initFragments() {
        fragments = new Fragment[]{
                new HomeFragment(),
                new MineFragment()
        };
    }

    public final void initTabs() {
        for (int i = 0; i < fragments.length; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab());
        }
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager uses these titles to label the tabs it creates.
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances built in initFragments. FragmentPagerAdapter only asks for
                // an item when that position has no fragment attached yet.
                return fragments[position];
            }
        });
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Swiping between pages is disabled
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // This call creates one tab per adapter page, so the custom views must be set after it, as
        // the loop below does. false turns off automatic refresh when the adapter changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Assumes every tab got a custom view from the loop below; otherwise getCustomView
                // would return null.
                TextView tv = tab.getCustomView().findViewById(R.id.tv_v_tab_title);
                tv.setTextColor(getResources().getColor(R.color.tab_selected));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_v_tab_title);
                tv.setTextColor(getResources().getColor(R.color.tab_normal));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < titles.length; i++) {
            // getTabAt(i) relies on the adapter having created as many tabs as there are titles.
            binding.tabLayout.getTabAt(i).setCustomView(createTabView(tabIcons[i], titles[i], i));
        }
    }

    @Override
    public void showUpdateDialog(CheckVersionEntity entity) {
        if (entity.getData() == null) return;
        int update_type = entity.getData().getUpdate_type();
        if (update_type == 0) return;
        if (update_type == 1) {
            long update_time = SPUtils.getInstance().getLong("show_update_time", -1L);
            if (TimeUtils.isToday(update_time)) return;
        }
        UpdateDialog dialog = new UpdateDialog();
        dialog.setUpdateData(entity.getData());
        dialog.show(getSupportFragmentManager(), UpdateDialog.class.getSimpleName());
        // The time is stored for every dialog shown, but only type 1 reads it back.
        long time = System.currentTimeMillis();
        SPUtils.getInstance().put("show_update_time", time);
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void hideLoading() {
    }
}
