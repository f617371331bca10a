package com.ju.middleware.ui.uitemplate.cardview.opt;

import com.ju.lib.utils.glide.api.GlideUtils;

/**
 * Description：View是否具备裁切能力
 */
public interface ICardViewClipCorner {

    /**
     * 对View圆角化裁切--属于初始化时裁切
     *
     * @param type          裁切类型
     * @param radiusPixelSize 圆角半径，单位为像素
     */
    void clipCorner(GlideUtils.CornerType type, int radiusPixelSize);

    /**
     * 对View圆角化裁切--释放时用于复位裁切（恢复到无圆角状态）
     *
     * @param radiusPixelSize 圆角半径，单位为像素
     */
    void resetClipCorner(int radiusPixelSize);
}
