/*
 * Test target with an optional fixed size that holds its view weakly. It binds a
 * WrapSimpleTestTarget whose dimensions first pass through GlideWrapperHelper.convertToGlideSize.
 */
package com.ju.lib.utils.glide.api.test;

import android.view.View;

import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.imp.GlideWrapperHelper;
import com.ju.lib.utils.glide.imp.RealTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapSimpleTestTarget;

import java.lang.ref.WeakReference;

/**
 * 自定义target类
 * <p>
 * 具备代理类target的所有相关属性
 * <p>
 * <p>
 * request  等相关功能可能触发的结果不一致
 * <p>
 * 如果需要，可以调用mRealTarget获取基类target
 */
public abstract class SimpleTestTarget<R> extends ICustomTarget<R> {
    private static final String TAG = "GLIDE_LJY_SimpleTestTarget";


    protected Object mModel;

    //对于防止viewHolder里内存泄漏严格的，可以回传个弱引用
    protected WeakReference<View> mTargetViewRef;


    public SimpleTestTarget(View targetViewRef) {
        // Without sizes, both dimensions default to SIZE_ORIGINAL.
        this(ICustomTarget.SIZE_ORIGINAL, ICustomTarget.SIZE_ORIGINAL, targetViewRef);
    }

    public SimpleTestTarget(int width, int height, View targetViewRef) {
        // super binds the RealTarget here, so bindRealTarget runs while mTargetViewRef is still
        // null, and getTargetView returns null during that call.
        super(width, height);

        mTargetViewRef = new WeakReference(targetViewRef);

    }

    public View getTargetView() {
        if (mTargetViewRef != null) {
            return mTargetViewRef.get();
        }
        return null;
    }


    @Override
    public RealTarget bindRealTarget() {
        // ICustomTarget's constructor sets width and height before it calls this override, so
        // getWidth/getHeight return the constructor arguments.
        int width = getWidth(), height = getHeight();
        int sizeWidth = GlideWrapperHelper.convertToGlideSize(width);
        int sizeHeight = GlideWrapperHelper.convertToGlideSize(height);
        WrapSimpleTestTarget wrapTarget = new WrapSimpleTestTarget(sizeWidth, sizeHeight, this);
        return new RealTarget(wrapTarget);
    }

}
