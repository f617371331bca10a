/*
 * Marker ListRow type. The selector gives it UserVipListRowHeaderPresenter, whose header is styled
 * by HeaderPresenter.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class MemberVipHeaderListRow extends ListRow {
    public MemberVipHeaderListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }

}
