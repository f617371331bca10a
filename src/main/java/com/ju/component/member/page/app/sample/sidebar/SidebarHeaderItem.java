package com.ju.component.member.page.app.sample.sidebar;

import com.ju.leanback.opensource.widget.HeaderItem;

/**
 * Header of a left-bar row: id, name and the type of the fragment the row opens.
 */
public class SidebarHeaderItem extends HeaderItem {

    private final int mType;

    public SidebarHeaderItem(long id, String name, int type) {
        super(id, name);
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
