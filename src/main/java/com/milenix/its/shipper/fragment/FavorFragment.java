/*
 * Shows a two-tab pager of favourite-car pages, one for cars whose isSubscribe() is true
 * (newInstance(true)) and one for the rest (newInstance(false)). The adapter serves the pages from
 * the fragments list and takes its page count and titles from a string array that initToolbar
 * loads, so it reports zero pages until that method has run. Text from the search box is passed to
 * every page, not only the visible one, so both lists filter by the same key. Selecting a tab
 * makes that page fetch its list again.
 */
package com.milenix.its.shipper.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.utils.TabUtils;
import com.milenix.its.shipper.widget.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

public class FavorFragment extends BaseTabLayoutAndViewPagerFragment {
    /**
     * Index 0 is the followed-cars page and index 1 the other page; instantiateItem may swap in
     * the instances the fragment manager actually attached.
     */
    private List<FavorPageFragment> fragments = new ArrayList<>();

    @Override
    public void initToolbar(Toolbar toolbar, TextView textView) {
        Resources resources = getResources();
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click can arrive after the fragment has been detached, when
                    // getActivity() returns null.
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });
        }
        if (textView != null)
            textView.setText(resources.getString(R.string.tab_me_column_favor));
        // Besides the tab titles, this array sets the page count in getCount, and getItem indexes
        // the two-element fragments list, so the array must not hold more than two entries.
        mFavorArrayStr = resources.getStringArray(R.array.FavorArray);
    }

    @Override
    protected void initTabLayoutAndViewPager(TabLayout tabLayout, ViewPager viewPager) {
        if (viewPager != null) {
            // Clearing first keeps a second call from growing the list to four pages.
            fragments.clear();
            fragments.add(FavorPageFragment.newInstance(true));
            fragments.add(FavorPageFragment.newInstance(false));
            // The child manager ties the pages to this fragment's lifecycle rather than to the
            // activity's.
            viewPager.setAdapter(new FavorPagerAdapter(getChildFragmentManager()));

            if (tabLayout != null)
                tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position comes from the adapter and stays below getCount(), so it
                    // indexes the fragments list.
                    fragments.get(position).getFavorCarList();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            TabUtils.setIndicator(tabLayout, 40, 40);
        }
    }

    private String[] mFavorArrayStr;

    @Override
    protected void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        edt_search.setAutoSearch(true);
        edt_search.setHint(R.string.select_car_hint);
        edt_search.HideSearchButton();

        // The same key goes to every page, so each one regroups or refetches its own list.
        edt_search.setLister(new SearchBoxView.OnSearchLister() {
            @Override
            public void onSearch(String key) {
                for (FavorPageFragment favorPageFragment : fragments) {
                    favorPageFragment.doSearch(key);
                }
            }
        });
    }

    private class FavorPagerAdapter extends FragmentPagerAdapter {

        private FavorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may hand back a page restored from saved state; keep the list pointing
            // at the instance that is actually attached.
            FavorPageFragment fragment = (FavorPageFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Null until initToolbar runs, and the pager then sees an empty adapter.
            if (mFavorArrayStr == null)
                return 0;
            return mFavorArrayStr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFavorArrayStr[position];
        }
    }
}
