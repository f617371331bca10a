/*
 * MemberBannerInfo holds the reply that drives the top VIP-status banner: a result code, a message
 * and a list of BannerInfo entries. Values are set directly on the public fields, and the paired
 * mapper classes fill and write them by the same key names. Both types are Serializable, so the
 * nested BannerInfo objects travel with their holder.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description 顶部vip状态显示
 */
public class MemberBannerInfo implements Serializable {
    /**
     * Starts at -1, so a reply without resultCode can be told apart from a real 0.
     */
    public int resultCode = -1;
    public String msg;
    /**
     * Null when the key is missing or not an array. Parsed entries can themselves be null.
     */
    public List<BannerInfo> vips;

    @Override
    public String toString() {
        // The text is labelled MoreVipCardInfo and prints vips under the name data, so log output
        // uses those words.
        return "MoreVipCardInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", data=" + vips +
                '}';
    }

    /**
     * Each entry describes one banner. String fields stay null when their key is missing, and int
     * fields stay 0.
     */
    public static class BannerInfo implements Serializable {
        public String us;           // 会员所属账号Us
        public int vipCode;           // 会员套餐id
        public int resourceId;        // 资源id albumId或者 programId
        public int resourceType;      // 资源类型 1:时实 3 专辑
        public String productCode;    // 当前节目播放产品包正则串
        // 套餐进展
        public String strategySetUserstatus;   //用户可否观看（1代表能看，0代表不能看）
        public String strategySetId;           //申请进展id（0表示还未申请）
        public String strategyId;              //进展详情id
        public String strategyUserstatus;      //用户进展状态（申请的进展状态）  (0 :默认状态（完成）(1，1) ；1：免费申请的进展（1，0）；2：付费申请的进展（0，0）；3：申请驳回（0，0）；）

        public String historyBannerImg;       //顶部横条图片
        public String historyBannerUrl;       //顶部横条跳转连接

        @Override
        public String toString() {
            // Prints every field, and null strings show as 'null' inside the quotes.
            return "BannerInfo{" +
                    "us='" + us + '\'' +
                    ", vipCode=" + vipCode +
                    ", resourceId=" + resourceId +
                    ", resourceType=" + resourceType +
                    ", productCode='" + productCode + '\'' +
                    ", strategySetUserstatus='" + strategySetUserstatus + '\'' +
                    ", strategySetId='" + strategySetId + '\'' +
                    ", strategyId='" + strategyId + '\'' +
                    ", strategyUserstatus='" + strategyUserstatus + '\'' +
                    ", historyBannerImg='" + historyBannerImg + '\'' +
                    ", historyBannerUrl='" + historyBannerUrl + '\'' +
                    '}';
        }
    }
}
