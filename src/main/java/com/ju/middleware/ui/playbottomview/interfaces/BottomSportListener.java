/*
 * Supplies sport data to the video detail page. It provides a schedule view built from a
 * recommendation item and its index, recommendation columns, the parent program id, and the
 * playlist as an index-keyed map with the current play index.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.content.Context;
import android.view.View;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.HashMap;

/*
 * 点播视频界面的体育相关接口
 * */
public interface BottomSportListener {

    View getSportScheduleView(Context context, Serializable recomItem, int itemIndex, boolean isFullScreenPage, OnRecomItemClickListener onRecomItemClickListener);

    DataColumns getSportRecomColumns();

    void setSportParentProgramId(long parentProgramId);

    HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getSportPlayList();

    int getSportPlayIndex();




    /**
     * Handed into getSportScheduleView and receives the same Serializable recommendation item type
     * on click.
     */
    interface OnRecomItemClickListener {
        void onClick(Serializable recomItem);
    }

}
