/*
 * Play-progress record for one program and episode, also usable as a request parameter through
 * BaseParam. Every public constructor gives BaseParam the current time in seconds. The
 * package-private no-argument constructor is left for the JSON mapper in this package. isValid
 * checks the identifying fields in a fixed order before deferring to BaseParam.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;

/**
 * 播放历史
 * 此Bean继承了BaseParam, BaseParam的方法可以继续使用
 */
public class PlayHistoryEntity extends BaseParam {

    public String provider;//内容提供商
    public String program_id;//同一内容提供商平台里点播节目ID
    public String episode_id;//节目中的每集的ID
    public long last_position_info;//某一集播放的最后位置
    public int last_percentage;//某一集播放的最后位置百分比
    public int last_episode_index;//最后播放的集的索引
    public String episode_date;
    public String contentType;//内容类型
    public String date_watched;//该记录时间
    public String productCode;//平台产品标识
    public int wxpushsrc;
    public String passback;
    public String recordStatus;//状态
    /**
     * Package-private, unlike the other fields. The mapper can reach it because it is in the same
     * package.
     */
    VideoInfo videoInfo;
    public String total_episode;
    public String detail_url;
    public String show_detail;
    public String category_id;
    public String poster_url;
    public String license;
    public String last_video_total;
    public String title;

    /**
     * Nested progress counters, read and written by their own mapper; both default to 0.
     */
    public static class VideoInfo implements Serializable {
        public int finished;
        public int total;
    }

    /**
     * Used by the JSON mappers and by the implicit constructor of PlayHistoryEntityInResp, which
     * needs it to be visible in this package.
     */
    PlayHistoryEntity() {
    }

    /**
     * Sets only the identifying fields. episode_id and date_watched stay null, so isValid fails on
     * episode_id until both are filled in.
     */
    public PlayHistoryEntity(String provider, String program_id, String contentType, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.provider = provider;
        this.program_id = program_id;
        this.contentType = contentType;
        this.productCode = productCode;
    }

    /**
     * Full form that includes episode_date and passback; the shorter overload below leaves those
     * two null.
     */
    public PlayHistoryEntity(String provider, String program_id, String episode_id, long last_position_info, int last_percentage, int last_episode_index, String episode_date, String contentType, String date_watched, String productCode, int wxpushsrc, String passback) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.provider = provider;
        this.program_id = program_id;
        this.episode_id = episode_id;
        this.last_position_info = last_position_info;
        this.last_percentage = last_percentage;
        this.last_episode_index = last_episode_index;
        this.episode_date = episode_date;
        this.contentType = contentType;
        this.date_watched = date_watched;
        this.productCode = productCode;
        this.wxpushsrc = wxpushsrc;
        this.passback = passback;
    }

    public PlayHistoryEntity(String provider, String program_id, String episode_id, long last_position_info, int last_percentage, int last_episode_index, String contentType, String date_watched, String productCode, int wxpushsrc) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.provider = provider;
        this.program_id = program_id;
        this.episode_id = episode_id;
        this.last_position_info = last_position_info;
        this.last_percentage = last_percentage;
        this.last_episode_index = last_episode_index;
        this.contentType = contentType;
        this.date_watched = date_watched;
        this.productCode = productCode;
        this.wxpushsrc = wxpushsrc;
    }

    /**
     * setInvalidMsg()方法的参数值即为属性的名称(而不是逻辑名)
     */
    @Override
    public boolean isValid() {

        // Checks run in this order and stop at the first empty field, whose name goes to
        // setInvalidMsg. For example, provider "p" with an empty program_id fails on program_id
        // even if episode_id is also empty. The progress numbers and descriptive strings are not
        // checked.
        if (TextUtils.isEmpty(provider)) {
            setInvalidMsg("provider");
            return false;
        }

        if (TextUtils.isEmpty(program_id)) {
            setInvalidMsg("program_id");
            return false;
        }

        if (TextUtils.isEmpty(episode_id)) {
            setInvalidMsg("episode_id");
            return false;
        }

        if (TextUtils.isEmpty(contentType)) {
            setInvalidMsg("contentType");
            return false;
        }

        if (TextUtils.isEmpty(date_watched)) {
            setInvalidMsg("date_watched");
            return false;
        }

        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }

        return super.isValid();
    }

}
