/*
 * ListRow subtype with no added behaviour. MainRightsPresenterSelector maps it by type to the
 * presenter supplied through setCommonHeaderPresenter.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class CommonHeaderRow extends ListRow
{

    public CommonHeaderRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
