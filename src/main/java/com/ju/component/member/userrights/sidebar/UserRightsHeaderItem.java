/*
 * Leanback header item that also carries the UserRightsLeftInfo describing its row's page codes.
 */
package com.ju.component.member.userrights.sidebar;

import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.leanback.opensource.widget.HeaderItem;

public class UserRightsHeaderItem extends HeaderItem {
    public UserRightsLeftInfo info;

    public UserRightsHeaderItem(long id, String name, UserRightsLeftInfo info) {
        super(id, name);
        this.info = info;
    }
}
