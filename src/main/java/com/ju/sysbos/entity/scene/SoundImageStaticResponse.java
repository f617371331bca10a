/*
 * Response model for the sound-and-picture configuration: a result code and a wrapper holding one
 * config object whose two flags start at 1.
 */
package com.ju.sysbos.entity.scene;

import java.io.Serializable;

public class SoundImageStaticResponse implements Serializable {

    /**
     * Null when the response lacks pageParamsFV or carries a non-object there.
     */
    public PageParamsFV pageParamsFV;

    // Status
    public int resultCode;


    /**
     * Its single field name matches the JSON key exactly, which is how the mapper finds it.
     */
    public static class PageParamsFV implements Serializable {
        public SoundImageConfig STATIC_JUUI_AV_CONFIG_FV;
    }

    public static class SoundImageConfig implements Serializable {
        public int audioEnable = 1; // 0:关闭  1:开启
        public int videoEnable = 1; // 0:关闭  1:开启
    }
}
