/*
 * Serializable holder for three nullable strings with plain accessors;
 * VipTopicInfo$$JsonObjectMapper maps them to the keys words, jumpParams and guestWords.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;

public class VipTopicInfo implements Serializable{//vip才有的字段

    private String words;//VIP文描

    private String jumpParams;//开通会员跳转

    private String guestWords;//游客文描

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public String getGuestWords() {
        return guestWords;
    }

    public void setGuestWords(String guestWords) {
        this.guestWords = guestWords;
    }
}
