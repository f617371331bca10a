/*
 * Delivers history songs with an offline-toast flag, a hasMore value typed as String rather than
 * boolean, and an Error object.
 */
package com.ju.component.hising.callback;

import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.util.ArrayList;

public interface IHiSingHistoryDataCallBack {
    void onResponse(boolean isShowOfflineToast, ArrayList<DataSongInfo> historySongInfoList, String hasMore, com.ju.sysonline.history.kugou.entity.Error error);
}
