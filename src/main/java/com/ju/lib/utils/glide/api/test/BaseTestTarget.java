/*
 * Test target that holds its view weakly and binds a WrapBaseTestTarget around itself; it takes
 * the default original size from ICustomTarget.
 */
package com.ju.lib.utils.glide.api.test;

import android.view.View;

import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.imp.RealTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapBaseTestTarget;

import java.lang.ref.WeakReference;

/**
 * 自定义base Target 类
 * <p>
 * 测试，不需要尺寸
 */
public abstract class BaseTestTarget<R> extends ICustomTarget<R> {
    private static final String TAG = "GLIDE_LJY_BaseTestTarget";


    protected Object mModel;

    //对于防止viewHolder里内存泄漏严格的，可以回传个弱引用
    protected WeakReference<View> mTargetViewRef;


    public BaseTestTarget(View targetViewRef) {
        // The implicit super() has already run bindRealTarget before this line, so the view
        // reference is still null during binding.
        mTargetViewRef = new WeakReference(targetViewRef);
    }

    public View getTargetView() {
        // Returns null once the view has been garbage collected.
        if (mTargetViewRef != null) {
            return mTargetViewRef.get();
        }
        return null;
    }


    @Override
    public RealTarget bindRealTarget() {
        WrapBaseTestTarget wrapTarget = new WrapBaseTestTarget(this);
        return new RealTarget(wrapTarget);
    }


}
