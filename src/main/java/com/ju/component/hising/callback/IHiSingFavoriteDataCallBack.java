/*
 * Delivers favourite songs as a DataSongInfo list, with an offline-toast flag, an int error code
 * and an Error object.
 */
package com.ju.component.hising.callback;

import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.util.ArrayList;

public interface IHiSingFavoriteDataCallBack {
    void onResponse(boolean isShowOfflineToast, ArrayList<DataSongInfo> favoriteSongInfoList, int error, com.ju.sysonline.history.kugou.entity.Error errorBo);
}
