/*
 * Single-method contract through which a host hands out an id string.
 */
package com.ju.vod.main.detail.extension.mediaplayer.interfaces;

public interface IRelayServiceListener {
    /**
     * 获取一起看唯一标示oceanid
     */
    String getOceanId();
}
