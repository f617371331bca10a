package com.ju.middleware.ui.uitemplate.cardview.opt;

import com.ju.lib.utils.glide.api.GlideUtils;

/**
 * Description：是否为特定圆角处理的卡片
 */
public interface ISpecialCorners {

    /**
     * 是否为需要控制裁切圆角的卡片（此方法可以不用， 只是为了方便管理圆角逻辑）
     *
     * @return true-裁切圆角， false-不裁切圆角
     */
    boolean autoClipCorner();

    /**
     * 圆角裁切类型定义
     */
    GlideUtils.CornerType bgCornerType();
}
