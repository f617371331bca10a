/*
 * Plain data holder for one exit-recommendation tile: title, poster, corner marks and optional ad
 * fields, which ExitRecoItemView reads when binding. The two mark getters scan markInfoList for
 * pos 1 (left top) or pos 2 (right top) and return the first match's picture URL, or an empty
 * string.
 */
package com.ju.lb.scene.channel.recommend;

import com.ju.lb.model.MarkInfo;
import com.ju.lb.scene.channel.config.ADBean;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

import java.util.List;

public class ExitRecoItemData {

    public String title;//title-标题
    public String posterUrl;//posterUrl-海报地址

    public String dataTileStr;//dataTileStr-数据原始title

    public int dataType = 0;//dataType-数据类型

    /**
     * When true, the item view keeps the title's line count and gravity fixed on focus changes.
     */
    public boolean isMarketPoster = false;//是否为商业运营海报

    public List<MarkInfo> markInfoList;//角标

    public ADBean adBean;//广告位返回信息

    /**
     * Set by the item view once an ad reply is shown, and reset to null at the start of each bind
     * of an ad item.
     */
    public AdContentInfo adContentInfo;//广告内容

    /**
     * Only adBean is checked, so this is true while adContentInfo is still null and the ad request
     * is pending.
     */
    public boolean hasAD() {
        return adBean != null;
    }

    public String getMarkLeftTopUrl() {
        // A null list, or no entry with pos 1, gives "", which the item view treats as "no mark".
        // Null entries are skipped, and if two entries have pos 1 the earlier one wins.
        if (markInfoList == null) {
            return "";
        }
        for (MarkInfo markInfo : markInfoList) {
            if (markInfo != null && markInfo.getPos() == 1) {
                return markInfo.getPicUrl();
            }
        }
        return "";
    }

    public String getMarkRightTopUrl() {
        // Same scan as the left-top getter, but matching pos 2.
        if (markInfoList == null) {
            return "";
        }
        for (MarkInfo markInfo : markInfoList) {
            if (markInfo != null && markInfo.getPos() == 2) {
                return markInfo.getPicUrl();
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return "ExitRecoItemData{" +
                "title='" + title + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", dataTileStr='" + dataTileStr + '\'' +
                ", dataType='" + dataType + '\'' +
                ", markInfoList='" + markInfoList + '\'' +
                ", adBean='" + adBean + '\'' +
                ", adContentInfo='" + adContentInfo + '\'' +
                '}';
    }
}
