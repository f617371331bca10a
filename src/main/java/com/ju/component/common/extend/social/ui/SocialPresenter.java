/*
 * Presenter for the social screen. The constructor hands the context, the view and the logic name
 * constant to the base presenter, which keeps them for later use.
 */
package com.ju.component.common.extend.social.ui;

import android.content.Context;

import com.ju.frame.mvp.presenter.BasePresenter;

public class SocialPresenter extends BasePresenter<ISocialContract.IView> implements ISocialContract.IPresenter {

    private static final String LOGIC_NAME = "";
    private static final String TAG = "SocialPresenter";

    public SocialPresenter(Context context, ISocialContract.IView view) {
        super(context, view, LOGIC_NAME);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void getContent(boolean isFromRemote) {

    }

    @Override
    public void setContent(String content) {

    }
}
