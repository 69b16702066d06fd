/*
 * Supplies a two-page pager for text styling: page 0 is a ColorFragment and page 1 is a
 * FontFragment. Both receive the same TextCallback, and each page title matches its position.
 */
package com.fenvibex.invitationcardmakerfree.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvibex.invitationcardmakerfree.callback.TextCallback;
import com.fenvibex.invitationcardmakerfree.fragment.ColorFragment;
import com.fenvibex.invitationcardmakerfree.fragment.FontFragment;

/**
 * Adapter viewpager text
 */

public class TextPagerAdapter extends FragmentPagerAdapter {
    private TextCallback callback;
    public TextPagerAdapter(FragmentManager fm, TextCallback callback) {
        super(fm);
        this.callback = callback;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns the font page, so getCount must stay at 2.
        return position == 0 ? ColorFragment.newInstance(true, callback) : FontFragment.newInstance(callback);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Color" : "Font";
    }
}
