/*
 * Origin-list item that only sets its view type to 2.
 */
package com.ju.component.search.unified.origin;

import com.ju.component.search.history.BaseOriginItem;

public class OriginTitleItem extends BaseOriginItem {

    public OriginTitleItem() {
        mViewType = 2;
    }
}
