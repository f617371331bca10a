/*
 * Declares recording a selected playback definition and reading back a definition to play.
 */
package com.ju.middleware.api.service.vod;

public interface IVodShareDataService {
    /**
     * 记录选择的清晰度
     * @param definition
     */
    public void recordSelectClarity(String definition);
    /**
     * 根据厂商获取播放清晰度
     * @return
     */
    public String getPlayDefinitionByVender();
}
