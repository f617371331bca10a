package com.ju.lib.utils.glide.imp.wrap;

import com.ju.lib.utils.glide.api.request.target.ICustomTarget;

/**
 * 包含额外信息的custom target
 */
public class WrapCustomTarget<T> extends AbsWrapCustomTarget<T> {
    private static final String TAG = "WrapCustomTarget";

    /**
     * 构造
     *
     * @param target 自定义的target
     */
    public WrapCustomTarget(ICustomTarget target) {
        // Requests Target.SIZE_ORIGINAL for width and height.
        super(target);
    }

    /**
     * 构造
     *
     * @param width  the target width|目标宽度
     * @param height the target height|目标高度
     * @param target custom target|自定义的target
     */
    public WrapCustomTarget(int width, int height, ICustomTarget target) {
        // Sizes must be positive or Target.SIZE_ORIGINAL, otherwise Glide rejects them.
        super(width, height, target);
    }
}
