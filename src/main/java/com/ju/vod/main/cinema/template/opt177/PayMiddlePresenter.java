/*
 * Presenter for the pay middle screen; it passes context and view to the base class and adds no
 * work of its own.
 */
package com.ju.vod.main.cinema.template.opt177;

import android.content.Context;

import com.ju.frame.mvp.presenter.BasePresenter;

public class PayMiddlePresenter extends BasePresenter<IPayMiddleContract.IPayMiddleView> implements IPayMiddleContract.IPayMiddlePresenter {


    public PayMiddlePresenter(Context context, IPayMiddleContract.IPayMiddleView baseView) {
        super(context, baseView);
    }

    /**
     * Empty, so the activity itself handles all loading and pay logic.
     */
    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }
}
