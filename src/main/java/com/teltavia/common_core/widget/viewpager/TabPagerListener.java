/*
 * Supplies the page count and the fragment for each page index.
 */
package com.teltavia.common_core.widget.viewpager;

import androidx.fragment.app.Fragment;

public interface TabPagerListener {
    int count();
    Fragment getFragment(int index);
}
