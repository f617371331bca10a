package com.ju.component.member.leanbackpresenter;

import android.view.View;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

/**
 * A row shown through a view of its own (MainRightsHeaderPresenter wraps it), with an optional
 * title; without a title the row has no header.
 */
public class ListRowData extends ListRow {

    private final View mView;
    private final String mTitle;

    public ListRowData(HeaderItem header, ObjectAdapter adapter, View view, String title) {
        super(header, adapter);
        mView = view;
        mTitle = title;
    }

    public View getView() {
        return mView;
    }

    public String getTitle() {
        return mTitle;
    }
}
