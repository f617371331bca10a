package com.ju.lib.utils.glide.imp;

import com.bumptech.glide.request.target.Target;

/**
 * 项目的 ITarget 与 Glide 实际使用的 Target 之间的绑定: 加载、清除时把这里的 Glide Target 交给 Glide。
 *
 * @param <R> 加载的资源类型
 */
public class RealTarget<R> {

    private final Target<R> mGlideTarget;

    public RealTarget(Target<R> glideTarget) {
        mGlideTarget = glideTarget;
    }

    public Target<R> getGlideTarget() {
        return mGlideTarget;
    }

    @Override
    public String toString() {
        return "RealTarget{" + mGlideTarget + "}";
    }
}
