/*
 * Describes where an LB item leads: a jump code, tip and URL, a DataTile, ad content info, a page
 * type, the isWindow8004 flag, log info and a page-exposure flag. isValid, and canLink through it,
 * accept the link when there is ad content, a non-empty URL, or a non-zero jump with a tile.
 * getThirdPackageName derives an app package name from the tile or the URL. set copies another
 * link, resetting on null, and reports whether anything changed by way of equals, which compares
 * the tile and the ad info by identity.
 */
package com.ju.lb.model;

import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

/**
 * LinkData
 * 链接数据
 */
public class LinkData {
    public int jump;
    public String jumpTip;
    public String jumpUrl;
    public DataTile jumpTile; // 跳转链接对应的DataTile
    public AdContentInfo adContentInfo; // 跳转广告信息
    public String curpagetype;
    public boolean isWindow8004 = false;
    public LogInfo logInfo;
    public boolean isReport201000 = false;//是否需要进行201000页面曝光

    /**
     * 默认构造器
     */
    public LinkData() {
        this.reset();
    }

    /**
     * 复制构造器
     *
     * @param value 值
     */
    public LinkData(LinkData value) {
        this.set(value);
    }

    /**
     * 设置值
     *
     * @param value 值
     * @return 返回值是否改变
     */
    public boolean set(LinkData value) {
        if (value == null) {
            return this.reset();
        }

        // Compared before copying, so the result reflects a real change; the copy shares jumpTile
        // and adContentInfo by reference, and logInfo is not copied.
        boolean equals = this.equals(value);// 是否相等
        jump = value.jump;
        jumpTip = value.jumpTip;
        jumpUrl = value.jumpUrl;
        jumpTile = value.jumpTile;
        curpagetype = value.curpagetype;
        isWindow8004 = value.isWindow8004;
        adContentInfo = value.adContentInfo;
        isReport201000 = value.isReport201000;

        return !equals;
    }

    /**
     * 重设值
     *
     * @return 返回值是否改变
     */
    public boolean reset() {
        // Returns whether the link was invalid before clearing; curpagetype and logInfo keep their
        // values.
        boolean invalid = !this.isValid();// 是否无效
        jump = 0;
        jumpTip = "";
        jumpUrl = "";
        jumpTile = null;
        isWindow8004 = false;
        adContentInfo = null;
        isReport201000 = false;

        return invalid;
    }

    /**
     * 获取第三方APK包名
     *
     * @return 包名
     */
    public String getThirdPackageName() {

        // A tile whose productCode is "12" maps straight to a fixed package name before any URL is
        // examined.
        if (jumpTile != null && "12".equals(jumpTile.productCode)) {
            return "jd.video.basecomponent";
        }

        try {
            // A non-empty jumpUrl takes precedence; the tile's params are parsed only when the URL
            // is empty and jump is 1 with a tile. Any exception from parsing falls through to the
            // empty result.
            if (!TextUtils.isEmpty(jumpUrl)) {
                return LBTools.getPackageNameByStartupUrl(jumpUrl);
            } else if (jump == 1 && jumpTile != null) {
                return LBTools.getPackageNameByStartupUrl(jumpTile.params);
            }
        } catch (Exception e) { e.printStackTrace(); }

        return "";

    }

    /**
     * 是否合法
     *
     * @return 结果
     */
    public boolean isValid() {
        // && binds tighter than ||: jump 1 with a null tile and no URL or ad info is invalid,
        // while a non-empty URL alone is valid.
        return adContentInfo != null || !TextUtils.isEmpty(jumpUrl) || jump != 0 && jumpTile != null;
    }

    /**
     * 是否可以链接
     *
     * @return true:合法，false:不合法
     */
    public boolean canLink() {
        return this.isValid();
    }

    /**
     * 将内部的logInfo对象存到外边去,主要用于更新里边的elementid.
     *
     * @param logInfo 日志信息
     */
    public void putLogInfo(LogInfo logInfo) {
        // Copies only the element id, and only when both log infos exist and this one's id is
        // non-empty; the caller's object is changed, this one is not.
        if (logInfo != null && this.logInfo != null && !TextUtils.isEmpty(this.logInfo.elementid)) {
            logInfo.elementid = this.logInfo.elementid;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        LinkData linkData = (LinkData) obj;

        // logInfo is not part of equality, and jumpTile and adContentInfo are compared by
        // identity.
        return jump == linkData.jump && TextUtils.equals(jumpTip, linkData.jumpTip) && TextUtils.equals(jumpUrl, linkData.jumpUrl)
                && TextUtils.equals(curpagetype, linkData.curpagetype) && jumpTile == linkData.jumpTile
                && adContentInfo == linkData.adContentInfo && isWindow8004 == linkData.isWindow8004
                && isReport201000 == linkData.isReport201000;
    }

    @Override
    public int hashCode() {
        int result = jump;
        result = 31 * result + (jumpTip != null ? jumpTip.hashCode() : 0);
        result = 31 * result + (jumpUrl != null ? jumpUrl.hashCode() : 0);
        result = 31 * result + (curpagetype != null ? curpagetype.hashCode() : 0);
        // identityHashCode matches the identity comparison of these two fields in equals, so equal
        // links get equal hashes.
        result = 31 * result + System.identityHashCode(jumpTile);
        result = 31 * result + System.identityHashCode(adContentInfo);
        result = 31 * result + (isWindow8004 ? 1 : 0);
        result = 31 * result + (isReport201000 ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LinkData{" +
                "jump=" + jump +
                ", jumpTip=" + jumpTip +
                ", jumpUrl=" + jumpUrl +
                ", curpagetype=" + curpagetype +
                '}';
    }
}
