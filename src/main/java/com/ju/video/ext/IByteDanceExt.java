/*
 * Extension contract for ByteDance effects: stickers and filters set by text or int, a background
 * value, and a renderer built per context.
 */
package com.ju.video.ext;

import android.content.Context;

import com.ju.video.play.interfaces.IKTVCallback;

/**
 * @ingroup video
 *
 * @brief  字节相关的扩展
 */
public interface IByteDanceExt extends IExt {

    void setSticker(String desc);

    void setSticker(int value);

    void setFilter(String desc);

    void setFilter(int value);


    void setBackground(int background);

    AbsRender getRenderer(Context context, IKTVCallback callback);

}
