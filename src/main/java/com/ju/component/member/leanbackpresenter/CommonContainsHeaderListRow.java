/*
 * ListRow subtype that adds no behaviour. MainRightsPresenterSelector recognises its class and
 * gives it the list presenter that has a HeaderPresenter header.
 */
package com.ju.component.member.leanbackpresenter;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class CommonContainsHeaderListRow extends ListRow
{

    public CommonContainsHeaderListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }

}
