/*
 * Implements ActionBarFactory.ICreator: each create call ignores its string argument and returns a
 * new HiListenActionBarFragment.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.creator;

import com.ju.component.common.baseImp.factory.ActionBarFactory;
import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;
import com.ju.component.common.customizedImp.music.category.actionbar.fragment.HiListenActionBarFragment;

public class HiListenActionBarCreator implements ActionBarFactory.ICreator {

    @Override
    public BaseActionBarFragment create(String s) {
        return new HiListenActionBarFragment();
    }
}
