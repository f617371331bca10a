/*
 * Serializable holder for an insert video's address and length, and for a float window's file,
 * mask, background and length.
 */
package com.ju.lib.adhelper.admanager.bean;

import java.io.Serializable;

public class AdPatchVideoBean implements Serializable {

    public String patchUrl;//插片视频地址
    public int patchDur;//插片时长
    public String floatUrl;//浮窗文件地址
    public String floatShelter;//浮窗文件遮罩
    public String floatBg;//浮窗背景图片地址（该值存在还需要给出图片），即倒计时背景
    public int floatDur;//浮窗时长
}
