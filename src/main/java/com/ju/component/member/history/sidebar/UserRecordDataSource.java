/*
 * Supplies the sidebar entries for the user-record page, choosing between two menu builders in
 * UserRecordUtils based on MemberUtils.isWeiDuanJU() and passing the tenant, mode and record type
 * straight through.
 */
package com.ju.component.member.history.sidebar;

import android.content.Context;

import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class UserRecordDataSource {
    private static final String TAG = "UserRecordDataSource";
    private Context mContext;


    public UserRecordDataSource(Context context) {
        // The application context is kept so that this data source holds no reference to the
        // caller's Activity or view.
        mContext = context.getApplicationContext();
    }


    public List<UserRecordBarInfo> getBarData(int type, String tenantId, int mode, String recordType) {
        LogUtil.d(TAG,"getBarData modeType is ", type);

        List<UserRecordBarInfo> list;
        if (MemberUtils.isWeiDuanJU()){
            list = UserRecordUtils.getWeiDuanJuMenuList(tenantId,mode,mContext, recordType);
        } else {
            list = UserRecordUtils.getMenuList(type, tenantId,mode, mContext, recordType);
        }
        return list;
    }
}
