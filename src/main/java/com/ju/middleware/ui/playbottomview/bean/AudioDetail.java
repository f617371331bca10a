/*
 * Holds one item of an audio or video list as public fields that AudioDetail$$JsonObjectMapper
 * fills and writes by fixed key strings.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视音频列表Bean
 */
public class AudioDetail implements Serializable {
    public long id;

    public String sceneCode;

    public long timeLength;

    public int index;

    public int isFee;

    public int venderId;

    public int feeSeconds;//试看时长

    public String title;

    public String imageUrl;

    public int tryFlag;

    public String playParam;

    /**
     * Reached only through its accessors. The JSON mapper never touches it, so it stays null after
     * parsing until setPlayParamList is called.
     */
    private List<PlayParam> playParamList;

    public void setPlayParamList(List<PlayParam> playParamList){
        this.playParamList=playParamList;
    }

    public List<PlayParam> getPlayParamList(){
        return this.playParamList;
    }
}
