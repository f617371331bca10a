/*
 * Builds the fixed list of sidebar rows for the my-points page: points details, exchange record
 * and points introduce, in that order. Each row wraps a SidebarHeaderItem built from a
 * FragmentType constant and a localized title. The presenter reads this list and picks the
 * selected row by its index.
 */
package com.ju.component.member.mypoints.sidebar;

import android.content.Context;

import com.ju.component.member.page.app.sample.sidebar.SidebarHeaderItem;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.ui.juui7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Sidebar data for My Points Details page
 */
public class MyPointsDataSource {
    private Context mContext;

    public MyPointsDataSource(Context context) {
        // Keeps the application context rather than the one passed in, so holding this object does
        // not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Builds a new list on each call. The insertion order fixes each row's index, 0 to 2, which
     * the presenter uses for selection.
     */
    public List<PageRow> getData() {
        List<PageRow> items = new ArrayList<>();
        items.add(new PageRow(
                new SidebarHeaderItem(FragmentType.POINTS_DETAILS, mContext.getString(R.string.member_points_details),
            FragmentType.POINTS_DETAILS)
        ));
        items.add(new PageRow(
                new SidebarHeaderItem(FragmentType.EXCHANGE_RECORD, mContext.getString(R.string.member_exchange_record),
            FragmentType.EXCHANGE_RECORD)
        ));
        items.add(new PageRow(
                new SidebarHeaderItem(FragmentType.POINTS_INTRODUCE, mContext.getString(R.string.member_points_introduce),
            FragmentType.POINTS_INTRODUCE)
        ));

        return items;
    }

    /**
     * Int keys for the three rows, passed as the first and third SidebarHeaderItem arguments.
     */
    public static class FragmentType {
        public final static int POINTS_DETAILS = 1;
        public final static int EXCHANGE_RECORD = 2;
        public final static int POINTS_INTRODUCE = 3;
    }
}
