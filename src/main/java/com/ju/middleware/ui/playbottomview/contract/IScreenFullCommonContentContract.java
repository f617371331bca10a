/*
 * Pairs a content presenter interface with a content view interface, each generic over the other,
 * so a bottom content view and its presenter stay bound to one another's types.
 */
package com.ju.middleware.ui.playbottomview.contract;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

/**
 * 全屏页面底部 展示下方内容的View 的 协议类
 */
public class IScreenFullCommonContentContract {

    public interface IContentBasePresenter<T extends IContentBasePresenterView> extends IBasePresenter<T> {

    }

    public interface IContentBasePresenterView<T extends IContentBasePresenter> extends IBasePresenterView<T> {


    }

}
