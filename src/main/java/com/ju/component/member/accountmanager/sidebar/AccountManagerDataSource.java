/*
 * Builds the fixed list of sidebar rows for the account manager page. There is one row each for
 * basic info, grade and rights, and medal, and each row pairs a numeric id, a localized title and
 * a FragmentType code.
 */
package com.ju.component.member.accountmanager.sidebar;

import android.content.Context;

import com.ju.component.member.base.entity.LeftbarItem;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.ui.juui7.R;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerDataSource {

    private Context mContext;

    public AccountManagerDataSource(Context context) {
        // Keeps the application context rather than the one passed in; a null argument throws
        // here, before getData's null check is ever reached.
        mContext = context.getApplicationContext();
    }

    public List<PageRow> getData() {
        List<PageRow> rows = new ArrayList<>();
        // If the context is null, an empty list comes back, and the presenter then clamps any
        // requested position to 0.
        if (mContext != null) {
            rows.add(new PageRow(
                    new LeftbarItem<>(1L, mContext.getString(R.string.member_uibase_account_basic_info), FragmentType.ACCOUNT_BASIC_INFO)));
            rows.add(new PageRow(
                    new LeftbarItem<>(2L, mContext.getString(R.string.member_uibase_account_grade_and_rights), FragmentType.ACCOUNT_GRADE_AND_RIGHTS)));
            rows.add(new PageRow(
                    new LeftbarItem<>(3L, mContext.getString(R.string.member_uibase_account_medal), FragmentType.ACCOUNT_MEDAL)));
        }
        return rows;
    }

    /**
     * Codes 4 to 6 are declared, but getData builds rows only for codes 1 to 3.
     */
    public static class FragmentType {
        public static final int ACCOUNT_BASIC_INFO = 1;
        public static final int ACCOUNT_GRADE_AND_RIGHTS = 2;
        public static final int ACCOUNT_MEDAL = 3;
        public static final int ACCOUNT_SECURITY = 4;
        public static final int ACCOUNT_MEDAL_RANK = 5;
        public static final int ACCOUNT_MEDAL_INTRODUCE = 6;
    }
}
