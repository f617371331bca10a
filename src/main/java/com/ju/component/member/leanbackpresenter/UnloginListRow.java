/*
 * Marker ListRow type. The selector returns for it the presenter given through
 * setUnloginPresenter.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class UnloginListRow extends ListRow {

    public UnloginListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
