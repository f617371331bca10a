/*
 * Reads a notice state stored in shared preferences under the key held in TAG and turns it into a
 * request flag: "0" when the stored value is SHOWED, and "1" for everything else.
 */
package com.ju.component.common.membership.payment;

import android.content.Context;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;

public class RightNoticeManager {
    public static final String TAG = "ChildRightsNotice";
    //是否需要请求标识
    public enum NoticeState {
        NOSHOW,    //需要请求
        SHOWING,  //正在请求
        SHOWFAIL, //请求失败
        SHOWED  //请求成功了
    }
    private NoticeState mNoticeState = null;
    public static String getRequestStatus(Context context) {
        String result = "1";
        // When the stored value is empty, SHOWING or any unknown text, no branch changes result,
        // so it stays "1".
        String value = SharedPreferencesUtils.getString(context, TAG, "");
        if(NoticeState.NOSHOW.name().equals(value)) {
            result = "1";
        } else {
            if(NoticeState.SHOWED.name().equals(value)) {
                result = "0";
            } else {
                if(NoticeState.SHOWFAIL.name().equals(value)) {
                    result = "1";
                }
            }
        }
        return result;
    }
}
