package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * 代表一个emoticon的bean
 */
public class Emoticon implements Serializable {

    /**
     * 音频时间长度
     */
    public int duration;

    /**
     * emoticon图片的url
     */
    public String url;

    /**
     * emoticon 声音URL
     */
    public String voiceUrl;

}
