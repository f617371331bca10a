package com.ju.uibase.base;

/**
 * MVP 中 View 与 Presenter 之间关于可见性和生命周期的约定。
 * 页面 (Fragment 或 View) 由容器 (如 ViewPager 的适配器) 依次通知 onWillVisible → onVisible → onWillInvisible → onInvisible,
 * 销毁前通知 onWillDestroy。页面不可见期间, Presenter 可以先把数据缓存起来, 等重新可见时再处理。
 */
public interface IBaseContract {

    interface IView {

        void onCreated();

        void onWillVisible();

        void onVisible();

        void onWillInvisible();

        void onInvisible();

        void onWillDestroy();

        boolean isWillDestroy();

        /**
         * 不可见期间是否暂停刷新 (数据先缓存, 可见后再处理)
         */
        boolean isPauseRefresh();

        void setParameter(Object parameter);

        void setLifeCycleManageMode(int mode);
    }

    interface IPresenter {

        /**
         * 页面不可见时收到的数据: 返回 true 表示已缓存, 调用方不必再处理
         */
        boolean cacheDataOnWillInvisible(int requestCode, Object obj);

        /**
         * 页面不可见: 停止处理缓存的数据
         */
        void cancelProcessCacheDataOnInvisible();

        /**
         * 页面重新可见: 处理不可见期间缓存的数据
         */
        void resumeProcessCacheDataOnVisible();
    }
}
