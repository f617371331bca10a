/*
 * Message carrying one flag that asks for VIP info to be refreshed.
 */
package com.ju.middleware.ui.adapt.lb;

public class MsgVipInfo {
    public boolean needRefreshVipInfo = false; //是否需要刷新vip信息

    @Override
    public String toString() {
        return "MsgVipInfo{" +
                "needRefreshVipInfo=" + needRefreshVipInfo +
                '}';
    }
}
