/*
 * Carries the scene greeting result, resultCode and the greeting text, which its JSON mapper fills
 * and toString prints with the text in quotes.
 */
package com.ju.sysonline.profession.entity;

import java.io.Serializable;

/**
 * Description：获取场景式问候语返回类
 */
@com.bluelinelabs.logansquare.annotation.JsonObject
public class SceneGreetingsResp implements Serializable {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "resultCode")
    public int resultCode;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "greetings")
    public String greetings;

    @Override
    public String toString() {
        return "SceneGreetingsResp{" +
                "resultCode=" + resultCode +
                ", greetings='" + greetings + '\'' +
                '}';
    }
}
