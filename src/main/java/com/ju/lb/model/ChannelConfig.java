/*
 * Mutable settings for one channel entry: numeric product, category and channel ids, display flags
 * and two poster addresses. reset puts the ids at -1, the flags at false and the posters at empty
 * strings, and both constructors go through reset or set, so a copy built from null is in the
 * reset state. isValid checks the ids, while equals, hashCode and toString cover every field.
 */
package com.ju.lb.model;

import android.text.TextUtils;

/**
 * 精彩播出数据信息
 */
public class ChannelConfig {

    public int productId;
    public int categoryId;
    public int channelId;
    // 是否优先显示关联频道
    public boolean firstOftenWatch;
    // 显示频道相关信息
    public boolean showChannelInfo;
    // 大图地址
    public String bigPoster;
    // 小图地址
    public String roundPoster;
    // 是否为大图显示
    public boolean bigType;
    // 是否有非上表中的额外的伽点频道列表（在给http端播放时，播放地址为伽点，播放列表为http）
    public boolean needExtraCategory = false;

    public ChannelConfig(){
        reset();
    }
    
    public ChannelConfig(ChannelConfig cc) {
        set(cc);
    }

    /**
     * Copies all nine fields; a null source resets instead, and copying from itself returns early
     * with nothing changed.
     */
    public void set(ChannelConfig cc) {
        if (cc == null) {
            this.reset();
            return;
        }
        if (this == cc) {
            return;
        }
        this.productId = cc.productId;
        this.categoryId = cc.categoryId;
        this.channelId = cc.channelId;
        this.firstOftenWatch = cc.firstOftenWatch;
        this.showChannelInfo = cc.showChannelInfo;

        this.bigPoster = cc.bigPoster;
        this.roundPoster = cc.roundPoster;
        this.bigType = cc.bigType;
        this.needExtraCategory = cc.needExtraCategory;
    }

    public void reset() {
        productId = -1;
        categoryId = -1;
        channelId = -1;
        firstOftenWatch = false;
        showChannelInfo = false;
        bigPoster = "";
        roundPoster = "";
        bigType = false;
        needExtraCategory = false;
    }

    public boolean isValid() {
        // The category id must be zero or above, with -1003 as the one negative value accepted,
        // and the channel id must be zero or above; the reset state, with both at -1, is therefore
        // invalid.
        return ((categoryId >= 0 || categoryId == -1003)
                && channelId >= 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelConfig that = (ChannelConfig) o;

        return !(productId != that.productId || categoryId != that.categoryId
                || channelId != that.channelId
                || firstOftenWatch != that.firstOftenWatch
                || showChannelInfo != that.showChannelInfo
                || !TextUtils.equals(bigPoster, that.bigPoster) 
                || !TextUtils.equals(roundPoster, that.roundPoster)
                || bigType != that.bigType
                || needExtraCategory != that.needExtraCategory);

    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal configs share a hash; for example, ids 1, 2
        // and 3 give 31*(31*1+2)+3 = 1026 before the flags and posters are folded in.
        int result = 31 * (31 * productId + categoryId) + channelId;
        result = 31 * result + (firstOftenWatch ? 1 : 0);
        result = 31 * result + (showChannelInfo ? 1 : 0);
        result = 31 * result + (bigPoster != null ? bigPoster.hashCode() : 0);
        result = 31 * result + (roundPoster != null ? roundPoster.hashCode() : 0);
        result = 31 * result + (bigType ? 1 : 0);
        return 31 * result + (needExtraCategory ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChannelConfig{"
                + "productId=" + productId
                + ", categoryId=" + categoryId
                + ", channelId=" + channelId
                + ", firstOftenWatch=" + firstOftenWatch
                + ", showChannelInfo=" + showChannelInfo
                + ", bigPoster=" + bigPoster
                + ", roundPoster=" + roundPoster
                + ", bigType=" + bigType
                + ", needExtraCategory='" + needExtraCategory + '\''
                + '}';
    }
}
