package com.ju.video.play.interfaces;

/**
 * Reports the VTT URL, the preview image URL and the local VTT cache path in one call.
 */
public interface IPreviewParserListener
{
    /**
     * @param vttUrl vtt URL
     * @param previewImgUrl 预览图URL
     * @param cacheVttPath vtt文件本地缓存路径
     */
    void onParserEnd(String vttUrl, String previewImgUrl, String cacheVttPath);
}
