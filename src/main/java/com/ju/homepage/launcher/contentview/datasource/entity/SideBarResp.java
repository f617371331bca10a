/*
 * Side bar response holding template wrappers, side bar items, metaInfo, the chosen index and id,
 * and two md5 values. The full constructor marks it SUCCESS, while the code-only one leaves the
 * whole payload empty. sideBarEquals compares two responses only by the JSON text of their side
 * bar items.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import android.text.TextUtils;

import androidx.core.os.TraceCompat;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.ArrayList;

public class SideBarResp extends BaseSuccessResp {
    private static final String TAG = "SideBarResp";
    public ArrayList<TemplateWrapper> templateWrappers;
    public ArrayList<SideBarItemEntity> sidebarInfos;
    public String metaInfo;
    public int sideBarIndex;
    public long sideBarId;
    public String md5;
    public String mMainPageMd5;
    //标识这个数据是不是在线接口返回的，默认false
    public boolean isOnlineData;

    public SideBarResp(ArrayList<TemplateWrapper> templateWrappers,
                       ArrayList<SideBarItemEntity> sidebarInfos, String metaInfo, int sideBarIndex, long sideBarId, String md5) {
        super(BaseSuccessResp.SUCCESS);
        this.templateWrappers = templateWrappers;
        this.sidebarInfos = sidebarInfos;
        this.metaInfo = metaInfo;
        this.sideBarIndex = sideBarIndex;
        this.sideBarId = sideBarId;
        this.md5 = md5;
    }

    /**
     * 判断来自于左侧栏的两份数据是否相同
     */
    public static boolean sideBarEquals(SideBarResp firstSideBarResp, SideBarResp secondSideBarResp) {
        // Returns false when either response or its item list is null, even if both are null.
        // Otherwise both lists are serialized and compared as strings, so items count as equal
        // only when they serialize to identical text.
        if (firstSideBarResp == null || secondSideBarResp == null
                || firstSideBarResp.sidebarInfos == null || secondSideBarResp.sidebarInfos == null) {
            LogUtil.i(TAG, "sideBarEquals null");
            return false;
        }
        // The trace section spans just the two serialize calls.
        TraceCompat.beginSection("compareAndMark");
        String json1 = JsonUtil.serialize(firstSideBarResp.sidebarInfos);
        String json2 = JsonUtil.serialize(secondSideBarResp.sidebarInfos);
        TraceCompat.endSection();
        // TextUtils.equals treats two null strings as equal.
        boolean result = TextUtils.equals(json1, json2);
        LogUtil.i(TAG, "sideBarEquals=", result);
        return result;
    }

    /**
     * Only code is set; the lists and strings stay null and the numbers stay zero.
     */
    public SideBarResp(int code) {
        super(code);
    }
}
