/*
 * Marker ListRow type. MainRightsPresenterSelector sends it to CommonListRowUnFocusablePresenter,
 * whose header is styled by GiftHeaderPresenter.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

/**
 * 不可聚焦的行
 */

public class CommonUnfocusableListRow extends ListRow {

    public CommonUnfocusableListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
