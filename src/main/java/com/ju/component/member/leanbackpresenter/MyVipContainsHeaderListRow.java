/*
 * Marker ListRow type that the selector routes to UserVipListRowPresenter, which has no header
 * presenter attached.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class MyVipContainsHeaderListRow extends ListRow {

    public MyVipContainsHeaderListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }

    /**
     * Builds the row from an adapter alone, with no HeaderItem.
     */
    public  MyVipContainsHeaderListRow( ObjectAdapter adapter) {
        super( adapter);
    }

}
