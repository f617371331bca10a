/*
 * Serializable description of one sound effect: its unique name, description, integer type, stored
 * effect id and a default flag. MusicEffect$$JsonObjectMapper maps it to and from JSON.
 */
package com.ju.component.music.entity;

import java.io.Serializable;

public class MusicEffect implements Serializable {

    //音乐效果的名称id，会唯一标识当前的音乐效果
    public String name;
    //关于当前音乐效果的描述
    public String desc;
    //当前音乐效果的类型
    public int type;
    //存储音效id
    public String thirdId;

    /**
     * Held as a string rather than a boolean, and written to JSON only when non-null.
     */
    public String defaultFlag;

    @Override
    public String toString() {
        return "MusicEffect{" +
                "name=" + name +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", defaultFlag='" + defaultFlag + '\'' +
                '}';
    }
}
