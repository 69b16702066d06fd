/*
 * Builds a three-page ViewPager with tabs: two grids of pattern images, one per card shape, and a
 * colour page. The pager's adapter makes each page from its position. PatternFragment keeps its
 * shape flag in its arguments, so it comes back the same after re-creation. A pattern pick goes to
 * MainActivity.openEditorBackground with its resource id and flag. The same fragment serves both
 * the create screen and BackgroundDialog in the editor, and MainActivity decides what a pick does
 * in each.
 */
package com.fenvibex.invitationcardmakerfree.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.adapter.ImagePatternAdapter;
import com.fenvibex.invitationcardmakerfree.utils.Constant;
import com.fenvibex.invitationcardmakerfree.utils.ZoomOutPageTransformer;

/**
 * The backgrounds a card can start from: square and rectangle patterns, and plain colours.
 * A pick opens the editor through MainActivity, or changes the open editor's background.
 */
public class BackgroundFragment extends Fragment {

    /**
     * TITLES sets both the page count and the tab labels. Its last entry is the colour page, and
     * every earlier index is a pattern page whose flag equals that index.
     */
    private static final String[] TITLES = {"Square", "Rectangle", "Color"};

    public static BackgroundFragment newInstance() {
        return new BackgroundFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_background, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ViewPager pager = view.findViewById(R.id.pager);
        TabLayout tabLayout = view.findViewById(R.id.tab);

        // A FragmentPagerAdapter on the child manager tags each page "android:switcher:<pager
        // id>:<position>"; Host.openPage relies on that tag to find a page's list.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            // For position 1, 1 < 3 - 1 holds, so the page is a PatternFragment with flag 1. For
            // position 2, 2 < 2 fails, so it is the ColorFragment. A fourth title would make page
            // 2 a pattern page with flag 2.
            @Override
            public Fragment getItem(int position) {
                // Pages 0 and 1 are the patterns of Constant.SQUARE_FLAG and RECTANGLE_FLAG.
                return position < TITLES.length - 1 ? PatternFragment.newInstance(position) : ColorFragment.newInstance(false, null);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // true makes the pager draw its pages in reverse order while the transformer scales and
        // fades them.
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Builds one tab per page from getPageTitle and keeps the selected tab and the selected
        // page in step.
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * One page of patterns, Constant.SQUARE_FLAG or RECTANGLE_FLAG.
     */
    public static class PatternFragment extends Fragment implements ImagePatternAdapter.ItemListener {

        /**
         * Read from the arguments in onCreateView, before the list is built or a click can use it.
         */
        private int flag;

        /**
         * Arguments survive when the framework re-creates the fragment through its no-argument
         * constructor; a constructor parameter would be lost.
         */
        public static PatternFragment newInstance(int flag) {
            PatternFragment fragment = new PatternFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", flag);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Needs the arguments that newInstance sets; Constant.SQUARE_FLAG is used only when
            // the key is absent.
            flag = getArguments().getInt("flag", Constant.SQUARE_FLAG);
            return inflater.inflate(R.layout.fragment_backgroundpattern, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            RecyclerView list = view.findViewById(R.id.list);
            list.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Two columns. The adapter gets the screen width and the flag; with
            // Constant.RECTANGLE_FLAG, cell 2 yields Constant.RECTANGLE[2], as BackgroundTest
            // checks.
            list.setAdapter(new ImagePatternAdapter(this, ((MainActivity) getActivity()).getWidthScreen(), flag));
        }

        /**
         * The flag travels with the resource id so MainActivity knows which shape the pattern
         * belongs to.
         */
        @Override
        public void itemClick(int resId) {
            ((MainActivity) getActivity()).openEditorBackground(resId, flag);
        }
    }
}
