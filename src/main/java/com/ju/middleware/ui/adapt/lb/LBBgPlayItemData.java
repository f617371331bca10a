/*
 * Holds one entry of the play list: the tile show bean, its item bean and template data, plus
 * playback state such as isPlaying and needCover. Getters read through tileShowBean and fall back
 * to -1, an empty string, null or a new LogInfo when it is null. curDataPlayParams is a cursor
 * into the tile's playParamList. getCurDataPlayParams starts it at the first entry, and
 * getNextDataPlayParams advances it and clears it after the last one.
 */
package com.ju.middleware.ui.adapt.lb;

import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

public class LBBgPlayItemData {
    public TileShowBean tileShowBean;
    public MediaInfo mediaInfo;
    public boolean releaseRes;
    /**
     * Cursor into the tile's playParamList; null means not started, or finished.
     */
    public DataPlayParams curDataPlayParams;
    /**
     * Together with needCover, decides the cover in LBBgPlayItemView: the cover shows only when
     * needCover is true and this is false.
     */
    public boolean isPlaying;
    public ItemBean itemBean;
    public TemplateData templateData;
    public boolean needCover;

    public LBBgPlayItemData(TileShowBean tileShowBean, ItemBean itemBean, TemplateData templateData, boolean needCover) {
        this.tileShowBean = tileShowBean;
        releaseRes = false;
        isPlaying = false;
        this.itemBean = itemBean;
        this.templateData = templateData;
        this.needCover = needCover;
    }

    public boolean isVideo() {
        // Calling this can set the cursor to the first entry as a side effect.
        return getCurDataPlayParams() != null;
    }

    public String getAdPosId() {
        if (tileShowBean == null) {
            return "";
        }
        return tileShowBean.getAdPosId();
    }

    public AdEntity getAdEntity() {
        if (tileShowBean == null) {
            return null;
        }

        return tileShowBean.buildAdEntity();
    }

    public IShowInfo getShowInfo(){
       return itemBean != null ? itemBean.showInfo : null;
    }

    public int getShowType() {
        if (tileShowBean == null) {
            return -1;
        }
        return tileShowBean.getShowType();
    }

    public int getIndex() {
        if (tileShowBean == null) {
            return -1;
        }
        return tileShowBean.getIndex();
    }

    public String getPosterUrl() {
        if (tileShowBean == null || tileShowBean.getShowInfo() == null) {
            return "";
        }

        return tileShowBean.getShowInfo().getFrontPic();
    }

    public String getBgUrl() {
        if (tileShowBean == null || tileShowBean.getShowInfo() == null) {
            return "";
        }

        return tileShowBean.getShowInfo().getBgPic();
    }

    public long getId() {
        if (tileShowBean == null) {
            return -1;
        }
        return tileShowBean.getId();
    }

    public DataPlayParams getCurDataPlayParams() {
        if (tileShowBean == null) {
            return null;
        }
        DataDirectPlayInfo dataDirectPlayInfo = tileShowBean.getDirectPlayInfo();
        if (dataDirectPlayInfo == null) {
            return null;
        }

        DataPlayParams[] dataPlayParamsList = dataDirectPlayInfo.playParamList;
        if (dataPlayParamsList != null && dataPlayParamsList.length != 0) {

            // The first read starts the cursor; later reads return whatever getNextDataPlayParams
            // left.
            if (curDataPlayParams == null) {
                curDataPlayParams = dataPlayParamsList[0];
            }

            return curDataPlayParams;
        }

        return null;
    }

    /**
     * 获取下一个资源
     *
     * @return 下一个资源，如果为null，表示已经播放完成
     */
    public DataPlayParams getNextDataPlayParams() {
        if (tileShowBean == null) {
            return null;
        }
        DataDirectPlayInfo dataDirectPlayInfo = tileShowBean.getDirectPlayInfo();
        if (dataDirectPlayInfo == null) {
            return null;
        }

        DataPlayParams[] dataPlayParamsList = dataDirectPlayInfo.playParamList;
        if (dataPlayParamsList == null || dataPlayParamsList.length == 0) {
            return null;
        }

        // Not started yet, so the first entry is returned and no advance happens.
        if (curDataPlayParams == null) {
            curDataPlayParams = dataPlayParamsList[0];
            return curDataPlayParams;
        }

        // If equals finds no match for the cursor, index stays 0 and the second entry is returned.
        int index = 0;
        for (int i = 0; i < dataPlayParamsList.length; i++) {
            DataPlayParams dataPlayParams = dataPlayParamsList[i];
            if (curDataPlayParams.equals(dataPlayParams)) {
                index = i;
                break;
            }
        }

        // For [A, B, C], cursor B gives C, and cursor C gives null and clears the cursor, so the
        // next getCurDataPlayParams restarts at A. A one-entry list gives null here once started.
        if (index == dataPlayParamsList.length - 1) {
            curDataPlayParams = null;
            return null;
        } else {
            curDataPlayParams = dataPlayParamsList[index + 1];
            return curDataPlayParams;
        }

    }

    public LogInfo getLogInfo() {
        if (tileShowBean == null) {
            return new LogInfo();
        }
        return tileShowBean.getLogInfo();

    }

    public String getLicense(){
        DataPlayParams dataPlayParams = getCurDataPlayParams();
        // The play params id, as a string, selects the source name; with no params an empty string
        // is passed.
        return Tools.getSourceName(dataPlayParams == null ? "" : String.valueOf(dataPlayParams.getId()));
    }

}
