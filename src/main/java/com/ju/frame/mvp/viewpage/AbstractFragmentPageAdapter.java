package com.ju.frame.mvp.viewpage;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The base of the fragment pagers: AndroidX's {@link FragmentPagerAdapter}, where only the
 * current fragment is resumed and the others stay at most started.
 */
public abstract class AbstractFragmentPageAdapter extends FragmentPagerAdapter {

    public AbstractFragmentPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
