package com.ju.component.publicbusiness.detail.component.log;

import android.view.View;

import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.view.exposure.IExposureInfo;

/**
 * <p> 播放器日志上报service <p/>
 */
public interface ILogReportService {
    /**
     * 播放器菜单-剧集 203000
     */
    CardExposureLog updateMenuSeriesExposureLog(VideoItemModel itemModel, int index, long duration);

    /**
     * 点击剧集埋点 203000
     */
     void reportMenuSeries203000(View v, VodContentDetailResp.VideoSourceItem video, boolean skipCur);

     /**
      * 更新选集组件数据 上报需要
      */
      void updateMenuLogParam(ScreenFullBottomDataInfo bottomDataInfo, boolean fromFullPlaySelect);

    /**
     * 二级播放器提示弹框 关联srcExt曝光对象
     * @param duration 播放时长
     * @param cpLoginSt 播放器状态
     */
     IExposureInfo updatePlayerTipExposureLog(long duration, int cpLoginSt, String resource);

    /**
     * 播放器提示 点击 203000
     * @param view view
     * @param cpLoginSt 状态
     */
     void reportPlayerTip203000(View view, int cpLoginSt, String resource);

    /**
     * 获取序列化后的付费入口公共参数
     */
     String getPayEntryParams(boolean isPlayerVip, String playerCurPageType, String playerCurPageId);

    /**
     * 填充公共参数到付费日志字段
     *
     * @param tag tag
     */
     String getPayLogExtra(DetailPayParam payParam, String tag);

    /**
     * 付费弹框 290000
     */
    void report290000(DetailPayParam payParam, String parentType, String parentId);
}
