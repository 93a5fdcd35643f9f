/*
 * FragmentPagerAdapter that passes its page count and page fragments through to a
 * TabPagerListener.
 */
package com.teltavia.common_core.widget.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class VpAdapterMain extends FragmentPagerAdapter {

    private TabPagerListener listener;

    public VpAdapterMain(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return listener.count();
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);
    }

    /**
     * Must be called before the pager queries the adapter, since getCount and getItem use the
     * listener without a null check.
     */
    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }
}
