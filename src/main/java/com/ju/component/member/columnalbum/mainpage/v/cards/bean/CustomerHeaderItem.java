package com.ju.component.member.columnalbum.mainpage.v.cards.bean;

import com.ju.leanback.opensource.widget.HeaderItem;

/**
 * Row header with a name and a sub-name.
 */
public class CustomerHeaderItem extends HeaderItem {

    private final String mSubName;

    public CustomerHeaderItem(String name, String subName) {
        super(name);
        mSubName = subName;
    }

    public String getSubName() {
        return mSubName;
    }
}
