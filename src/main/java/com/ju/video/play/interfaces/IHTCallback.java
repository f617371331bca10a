package com.ju.video.play.interfaces;

import com.ju.video.play.model.HTInfo;

/**
 * 片头片尾回调
 */
public interface IHTCallback
{
    /**
     * 片头片尾信息更新
     */
    void onHTInfoChanged(IHTController controller, HTInfo info);

    /**
     * 片头或片尾已跳过, isHeader 为 true 表示跳过片头, false 表示跳过片尾
     */
    void onHTSkipped(IHTController controller, boolean isHeader);
}
