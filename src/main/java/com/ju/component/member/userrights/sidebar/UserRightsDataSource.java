/*
 * Builds the fixed list of sidebar rows for the user-rights page, each a PageRow that wraps a
 * UserRightsHeaderItem whose UserRightsLeftInfo holds the row's title and its type, sub type,
 * scene and page codes.
 */
package com.ju.component.member.userrights.sidebar;

import android.content.Context;

import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.utils.MemberUtils;

import java.util.ArrayList;
import java.util.List;

public class UserRightsDataSource {
    private Context mContext;

    public UserRightsDataSource(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns null only when no application context was kept; otherwise it returns three rows, or
     * four when hasPaiDrama is true, always in the same order.
     */
    public List<PageRow> getColumnData(boolean hasPaiDrama,String categoryCode) {
        if (mContext == null) {
            return null;
        }

        List<PageRow> list = new ArrayList<>();

        //==================通用数据=========================================================================
        UserRightsLeftInfo vipInfo = new UserRightsLeftInfo();
        vipInfo.title = "我的VIP";
        vipInfo.typeCode = "97006";
        vipInfo.subTypeCode = "97006045";
        UserRightsHeaderItem defaultHeaderItem = new UserRightsHeaderItem(1,vipInfo.title,vipInfo);
        list.add(new PageRow(defaultHeaderItem));

        UserRightsLeftInfo singlePointVod = new UserRightsLeftInfo();
        singlePointVod.title = "已购单片";
        // The equals call runs only when isWeiDuanJU() is false, so categoryCode must be non-null
        // in that case or a NullPointerException is thrown.
        if(MemberUtils.isWeiDuanJU() || categoryCode.equals("8003221")){
            //单点
            singlePointVod.sceneCode = "singlePointHxglplaylet";
        }else{
            //点播
            singlePointVod.sceneCode = "singlePointVodAndEdu";
        }
        // The paid-drama row below uses this same page code, so the two rows differ only by scene
        // code and type codes.
        singlePointVod.pageCode = "userSinglePointVodAndEdu";
        singlePointVod.typeCode = "97006";
        singlePointVod.subTypeCode = "97006060";
        UserRightsHeaderItem defaultHeaderItem1 = new UserRightsHeaderItem(2,singlePointVod.title,singlePointVod);
        list.add(new PageRow(defaultHeaderItem1));

        // Ids after the first two are numbered from here, so they stay consecutive whether or not
        // the paid-drama row is added.
        int tmpId = 3;
        //如果有付费剧集内容，则显示我的付费剧集
        if(hasPaiDrama){
            UserRightsLeftInfo singlePointVodMultiUnlock = new UserRightsLeftInfo();
            singlePointVodMultiUnlock.title = "付费剧集";
            singlePointVodMultiUnlock.sceneCode = "singlePointVodMultiUnlock";
            singlePointVodMultiUnlock.pageCode = "userSinglePointVodAndEdu";
            singlePointVodMultiUnlock.typeCode = "8003";
            singlePointVodMultiUnlock.subTypeCode = "8003224";
            UserRightsHeaderItem defaultHeaderItem3 = new UserRightsHeaderItem(tmpId++,singlePointVodMultiUnlock.title,singlePointVodMultiUnlock);
            list.add(new PageRow(defaultHeaderItem3));
        }

        UserRightsLeftInfo consumLog = new UserRightsLeftInfo();
        consumLog.title = "消费记录";
        consumLog.typeCode = "97006";
        consumLog.subTypeCode = "97006012";
        // The id depends on the branch above: with paid drama the paid-drama row gets 3 and this
        // row gets 4; without it this row gets 3.
        UserRightsHeaderItem defaultHeaderItem2 = new UserRightsHeaderItem(tmpId++,consumLog.title,consumLog);
        list.add(new PageRow(defaultHeaderItem2));

        return list;
    }
}
