/*
 * Holds one item of a shared hot-content feed: the feed and customer ids, avatar URL, nickname,
 * time, two descriptions, praise state and count, source and provider codes, a big-V flag, the
 * TileShowBean it came from, and the poster size. Besides plain accessors it derives two display
 * values. The time label gains a source suffix for one data source, and a badge icon is chosen to
 * show beside the user name.
 */
package com.ju.middleware.ui.card.bean;

import android.text.TextUtils;

import com.ju.api.resource.BaseResourceData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.ICardViewInfo;

public class OptHotShareViewInfo extends BaseResourceData implements ICardViewInfo {
    public String posterUrl;
    private int posterRadio = 0;
    public String feedId;
    public String customerId;
    public String headIconUrl;
    public String nickName;
    public String feedTime;
    public String feedDesc;
    public String desc;
    public int praisesFlag;
    public long praiseNum;
    public String data_source;
    public int isBigV;
    public String provider;
    public TileShowBean tileShowBean;
    public int width, height;

    /**
     * True only when data_source is exactly "1"; TextUtils.equals treats null as unequal to "1",
     * so an unset source gives false.
     */
    public boolean sourceWeiBlog() {
        return TextUtils.equals(data_source, "1");
    }

    /**
     * For example, feedTime "3 hours ago" with data_source "1" returns "3 hours ago 来自微博"; with
     * any other source the stored text comes back unchanged. The setter stores the raw value, so
     * the suffix is never saved into the field.
     */
    public String getFeedTime() {
        if (sourceWeiBlog()) {
            return feedTime + " 来自微博";
        }
        return feedTime;
    }

    /**
     * Checks provider before isBigV, so a provider of "1" picks the Weibo icon even for a big-V
     * user. Provider "2" with isBigV 1 gives the big-V icon, and 0 means no badge. Only provider,
     * not data_source, drives this choice.
     */
    public int getUserSymbolIcon() {
        if (TextUtils.equals(provider, "1")) {//微博
            return R.drawable.icon_weibo;
        } else if (isBigV == 1) {//大V用户
            return R.drawable.icon_big_v;
        }
        return 0;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setFeedTime(String feedTime) {
        this.feedTime = feedTime;
    }

    public String getFeedDesc() {
        return feedDesc;
    }

    public void setFeedDesc(String feedDesc) {
        this.feedDesc = feedDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPraisesFlag() {
        return praisesFlag;
    }

    public void setPraisesFlag(int praisesFlag) {
        this.praisesFlag = praisesFlag;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public int getIsBigV() {
        return isBigV;
    }

    public void setIsBigV(int isBigV) {
        this.isBigV = isBigV;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public TileShowBean getTileShowBean() {
        return tileShowBean;
    }

    public void setTileShowBean(TileShowBean tileShowBean) {
        this.tileShowBean = tileShowBean;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String url) {
        posterUrl = url;
    }

    @Override
    public void setPosterRadio(int radio) {
        posterRadio = radio;
    }

    @Override
    public int getPosterRadio() {
        return posterRadio;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }
}
