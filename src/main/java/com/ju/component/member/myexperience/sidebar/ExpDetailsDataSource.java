/*
 * Builds the fixed, ordered list of two sidebar rows: experience details, then the introduction.
 * Each row pairs a localized title with a FragmentType code.
 */
package com.ju.component.member.myexperience.sidebar;

import android.content.Context;

import com.ju.component.member.page.app.sample.sidebar.SidebarHeaderItem;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.ui.juui7.R;

import java.util.ArrayList;
import java.util.List;

public class ExpDetailsDataSource {

    private Context mContext;

    public ExpDetailsDataSource(Context context) {
        // Keeping the application context, not the one passed in, stops this object from holding
        // on to an Activity.
        mContext = context.getApplicationContext();
    }

    //获取数据
    public List<PageRow> getData() {
        List<PageRow> rows = new ArrayList<>();
        // 提前将折叠侧边栏需要展示的数据设置进去
        rows.add(new PageRow(new SidebarHeaderItem(1L, mContext.getString(R.string.member_exp_details), FragmentType.EXP_DETAILS)));
        rows.add(new PageRow(new SidebarHeaderItem(2L, mContext.getString(R.string.member_exp_introduce), FragmentType.EXP_INTRODUCE)));

        return rows;
    }

    /**
     * Type codes stored in each SidebarHeaderItem to tell the two rows apart.
     */
    public static class FragmentType {
        public static final int EXP_DETAILS = 1;
        public static final int EXP_INTRODUCE = 2;
    }

}
