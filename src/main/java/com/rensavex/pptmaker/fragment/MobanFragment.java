/*
 * Builds the template tab screen: a scrollable tab strip over a ViewPager, with one page per
 * category. init first splits a fixed array into parallel titles and categoryIds lists. setupTabs
 * then creates one RecyclerViewFragment per id and one tab per title, so tab i and page i refer to
 * the same category. This order matters because setupTabs reads both lists.
 */
package com.rensavex.pptmaker.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MobanFragment extends BaseFragment {
    /**
     * titles and categoryIds are parallel: entry i of each comes from the same pair in
     * loadCategories.
     */
    private List<String> titles;
    private List<String> categoryIds;

    @BindView(R.id.tab)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void loadCategories() {
        // Alternates title and id, so the array length must stay even; an odd length would make
        // categories[i + 1] overflow on the last step. The 66 entries give 33 tabs, shown in array
        // order rather than id order.
        String[] categories = new String[]{
                "简历招聘", "2", "述职报告", "9",
                "年会颁奖", "10", "节日典礼", "11", "新年新春", "19",
                "商业计划书", "3", "企业宣传", "4", "金融融资", "5",
                "毕业答辩", "6", "商务图表", "7", "旅游风景", "8",
                "党政军警", "12", "教育培训", "13", "卡通相册", "14",
                "中国风复古", "15", "游戏竞技", "16", "假期作业", "17",
                "季节节气", "18", "安全消防", "20", "医疗护理", "21",
                "清新文艺", "22", "营销策划", "23", "事业单位", "24",
                "婚庆表白", "25", "产品介绍", "26", "音乐乐器", "27",
                "酒店餐饮", "28", "网络科技", "29", "职业生涯", "30",
                "法律道德", "31", "环保公益", "32", "商务通用", "33",
                "快闪抖音", "34"
        };
        titles = new ArrayList<>();
        categoryIds = new ArrayList<>();
        // Steps by two: at i = 0 it takes the title from categories[0] and the id "2" from
        // categories[1], at i = 2 the next pair, and so on.
        for (int i = 0; i < categories.length; i = i + 2) {
            titles.add(categories[i]);
            categoryIds.add(categories[i + 1]);
        }
    }

    private void setupTabs() {
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < categoryIds.size(); i++) {
            RecyclerViewFragment fragment = new RecyclerViewFragment();
            // The id is set before the pager adapter is built, so the fragment's first load in
            // init already uses this category.
            fragment.setCategoryItemId(categoryIds.get(i));
            fragments.add(fragment);
        }
        mContentViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));
        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        // 每个 tab 的文字
        for (int i = 0; i < titles.size(); i++) {
            // One builder is reused, with text and sizes set again before each build so every tab
            // gets its own title; passing 12sp for both sizes keeps selected and unselected text
            // the same size.
            tabBuilder.setText(titles.get(i));
            tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(getActivity(), 12), QMUIDisplayHelper.sp2px(getActivity(), 12));
            mTabSegment.addTab(tabBuilder.build(getActivity()));
        }
        // The same 16dp is used as the gap between tabs and as the strip's left and right padding
        // set at the end.
        int space = QMUIDisplayHelper.dp2px(getActivity(), 16);
        // 设置指示器
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getActivity(), 2),
                false, true));
        // 设置 tab 模式（滚动或是固定）
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        // 设置 tab 之间的距离
        mTabSegment.setItemSpaceInScrollMode(space);
        // 设置 TabSegment 与 ViewPager 关联
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    protected void init() {
        topBar.setTitle("精选模版");
        loadCategories();
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moban_ui;
    }

    /**
     * Keeps the pre-built fragments and returns them by index instead of creating pages on demand;
     * getCount follows the list size, 33 here.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

}
