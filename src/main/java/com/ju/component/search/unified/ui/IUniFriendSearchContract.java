package com.ju.component.search.unified.ui;

import com.ju.uibase.base.IBasePresenter;

/**
 * IUniFriendSearchContract
 */
public interface IUniFriendSearchContract {


    /**
     * IUniFriendSearchPresenter
     */
    interface IUniFriendSearchPresenter extends IBasePresenter<IUniSearchContract.IUniSearchView> {
    }

}
