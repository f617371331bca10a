/*
 * Size-carrying base target that, on construction, builds its Glide-facing RealTarget through the
 * overridable bindRealTarget and keeps it for the object's life. getRequest reads the request from
 * that wrapped Glide target. getSize checks the fixed dimensions and reports them. The lifecycle
 * and load callbacks are empty hooks for subclasses.
 */
package com.ju.lib.utils.glide.api.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Util;
import com.ju.lib.utils.glide.api.request.IRequest;
import com.ju.lib.utils.glide.imp.RealTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapCustomTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapRequest;

/**
 * 自定义target类
 * <p>
 * 是SimpleTarget子类的代理封装
 * 里面会有代理类
 * <p>
 * 注意：
 * 需要自己调用null代理类的期间
 * 比如getRequest，可能触发流程的走向会有不同
 *
 */
public abstract class ICustomTarget<R> implements ITarget<R> {
    private final int width;
    private final int height;
    private RealTarget mRealTarget;

    public ICustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public ICustomTarget(int width, int height) {
        this.width = width;
        this.height = height;

        // width and height are assigned first so an overriding bindRealTarget can read them
        // through getWidth/getHeight; fields declared in a subclass are still unset at this point.
        this.mRealTarget = bindRealTarget();
    }


    @Override
    public IRequest getRequest() {
        // Returns null when there is no wrapped target or it has no request yet; otherwise returns
        // a fresh WrapRequest around that request on every call.
        if (mRealTarget == null || mRealTarget.getGlideTarget() == null || mRealTarget.getGlideTarget().getRequest() == null) {
            return null;
        }
        return new WrapRequest(mRealTarget.getGlideTarget().getRequest());
    }


    @Override
    public void getSize(ISizeReadyCallback cb) {
        // Example: (100, 200) passes and reports 100x200; (SIZE_ORIGINAL, SIZE_ORIGINAL) passes;
        // (100, 0) throws.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor or" + " call override()");
        }

        cb.onSizeReady(width, height);
    }

    /**
     * 绑定基类
     */
    @Override
    public RealTarget bindRealTarget() {
        WrapCustomTarget wrapTarget = new WrapCustomTarget(width, height, this);
        return new RealTarget(wrapTarget);
    }

    @Override
    public RealTarget getRealTarget() {
        return mRealTarget;
    }

    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
    }


    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoadStarted(Drawable errorDrawable) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
