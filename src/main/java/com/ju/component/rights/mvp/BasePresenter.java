/*
 * Abstract presenter holding a Context and a view; every constructor stores only those two, and
 * destroy logs and then hands teardown to the subclass's onDestroy.
 */
package com.ju.component.rights.mvp;

import android.content.Context;
import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBasePresenterView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BasePresenter<T extends IBasePresenterView> {
    private static final String TAG = "BasePresenter";
    private Context mContext;

    protected T mView;

    public BasePresenter(Context context, T view, String id, @LogicMode.Mode int mode) {
        init(context, view);
    }

    public BasePresenter(Context context, T view, String id) {
        init(context, view);
    }

    public BasePresenter(Context context, T view) {
        init(context, view);
    }

    private void init(Context context, T view) {
        this.mContext = context;
        this.mView = view;
    }

    public void onCreate() {
        LogUtil.d(TAG, "onCreate(), this : ", this);
    }

    protected abstract void onDestroy();

    public Context getContext() {
        return mContext;
    }

    /**
     * Each call builds a new Handler bound to the calling thread's Looper, so calling it on a
     * thread without a Looper throws.
     */
    public Handler getmHandler() {
        return new Handler();
    }

    public T getPresenterView() {
        return mView;
    }

    public void destroy() {
        LogUtil.i(TAG, "destroy(), this : ", this);

        onDestroy();
    }

    /**
     * Class name followed directly by the hash code, e.g. com.x.MyPresenter with hash 12345 gives
     * "com.x.MyPresenter12345".
     */
    public String getId() {
        return this.getClass().getName() + String.valueOf(this.hashCode());
    }

    public static final class LogicMode {
        /*使用共享的Logic*/
        public static final int CREATE_SHARED_LOGIC = 0;

        /*使用已有的Logic*/
        public static final int USE_EXISTING_LOGIC = 1;

        /*使用新创建的Logic*/
        public static final int CREATE_NEW_LOGIC = 2;

        /**
         * Source-only retention: the annotation marks mode parameters for tools and is absent at
         * run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {
        }
    }
}
