/*
 * Builds the two sidebar rows of the medal screen, ranking first and introduction second. Each
 * row's header carries id 1 or 2, a localized title and the matching FragmentType value.
 */
package com.ju.component.member.medal.sidebar;

import android.content.Context;

import com.ju.component.member.page.app.sample.sidebar.SidebarHeaderItem;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.ui.juui7.R;

import java.util.ArrayList;
import java.util.List;

public class MedalManagerDataSource {
    private Context mContext;
    public MedalManagerDataSource(Context context){
        // Only the application context is kept, so the caller's context is not held for the life
        // of this object.
        mContext = context.getApplicationContext();
    }

    public List<PageRow> getMedalData() {
        List<PageRow> common = new ArrayList<PageRow>();
        common.add(new PageRow(new SidebarHeaderItem(1L, mContext.getString(R.string.member_medal_rank),FragmentType.ACCOUNT_MEDAL_RANK)));
        common.add(new PageRow(new SidebarHeaderItem(2L,mContext.getString(R.string.member_medal_introduce),FragmentType.ACCOUNT_MEDAL_INTRODUCE)));
        return common;
    }

    /**
     * These values equal the header ids in getMedalData, so a row's id and its fragment type
     * agree.
     */
    public static class FragmentType {

        public static final int ACCOUNT_MEDAL_RANK = 1;
        public static final int ACCOUNT_MEDAL_INTRODUCE = 2;
    }
}
