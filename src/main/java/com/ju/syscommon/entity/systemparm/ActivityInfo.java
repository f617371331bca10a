/*
 * Plain holder for one activity entry: a title, normal and focused images, posters, the jump
 * target and its parameters, and whether an activity exists. All fields are public and are filled
 * in by the JSON mapper or by any caller.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

    private static final long serialVersionUID = 475148547767113248L;

    /**
     * 标题
     */
    public String title;

    /**
     * 没有选中的图片
     */
    public String bgPic;

    /**
     * 获取焦点的图片
     */
    public String focusBgPic;

    /**
     * 点击跳转的URL
     */
    public String jumpUrl;

    /**
     * 第三方参数
     */
    public String jumpParam;

    /**
     * 类型
     */
    public String type;

    public String customerStatus;

    /**
     * 是否有活动
     */
    public int hasActivity;

    /**
     * 小海报
     */
    public String posterSmallPic;

    /*** 焦点海报大图 ***/
    public String focusPosterBigPic;
    
    
    @Override
    public String toString() {
        return "ActivityInfo{" + "title='" + title + '\'' + ", bgPic='" + bgPic + '\'' + ", focusBgPic='" + focusBgPic
                + '\'' + ", jumpUrl='" + jumpUrl + '\'' + ", jumpParam='" + jumpParam + '\'' + ", customerStatus='"
                + customerStatus + '\'' + ", posterSmallPic='" + posterSmallPic + '\'' + ", focusPosterBigPic='"
                + focusPosterBigPic + '\'' + '}';
    }
}
