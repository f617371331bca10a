package com.ju.lib.utils.glide.imp;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.ju.lib.utils.glide.api.request.IRequest;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ISizeReadyCallback;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.glide.imp.wrap.WrapRequest;

/**
 * 预加载 (RequestBuilder.preload) 返回的 Glide Target 的包装。预加载只把图片放进缓存, 不显示,
 * 所以加载回调在这里什么也不做; 保留它是为了之后能查询请求状态或用 clear 取消预加载。
 */
class PreloadITarget<R> implements ITarget<R> {

    private final RealTarget<R> mRealTarget;

    PreloadITarget(Target<R> target) {
        mRealTarget = new RealTarget<>(target);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(R resource, GlideAnimation<? super R> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void getSize(final ISizeReadyCallback cb) {
        if (cb == null) {
            return;
        }
        mRealTarget.getGlideTarget().getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                cb.onSizeReady(width, height);
            }
        });
    }

    @Override
    public IRequest getRequest() {
        Request request = mRealTarget.getGlideTarget().getRequest();
        return request == null ? null : new WrapRequest(request);
    }

    @Override
    public RealTarget bindRealTarget() {
        return mRealTarget;
    }

    @Override
    public RealTarget getRealTarget() {
        return mRealTarget;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
