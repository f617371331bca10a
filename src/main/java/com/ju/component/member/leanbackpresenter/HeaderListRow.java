/*
 * Marker ListRow type. MainRightsPresenterSelector returns for it the presenter given through
 * setRightsHeaderPresenter.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class HeaderListRow extends ListRow {

    public HeaderListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
