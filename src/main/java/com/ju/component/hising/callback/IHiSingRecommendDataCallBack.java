/*
 * Delivers a DataSongInfo list with an offline-toast flag and an int error code, with no Error
 * object.
 */
package com.ju.component.hising.callback;

import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.util.ArrayList;

public interface IHiSingRecommendDataCallBack {
    void onResponse(boolean isShowOfflineToast, ArrayList<DataSongInfo> historySongInfoList, int error);
}
