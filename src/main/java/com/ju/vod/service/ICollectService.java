/*
 * Contract that receives the updated collect state as one boolean.
 */
package com.ju.vod.service;

public interface ICollectService {
    void updateCollectData(boolean isCollect);
}
