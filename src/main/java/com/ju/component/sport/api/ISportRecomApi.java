/*
 * The contract for the sport recommendation widget. It builds a schedule view from a Serializable
 * model and an init type, optionally with click handling, and lets the host move focus into it.
 * Results come back through OnRecomItemClickListener and ISportRecomViewListener.
 */
package com.ju.component.sport.api;

import android.app.Activity;
import android.view.View;

import com.ju.api.component.IComponentApi;
import com.ju.component.sport.env.SportEnv;

import java.io.Serializable;

public interface ISportRecomApi extends IComponentApi<SportEnv> {
    interface OnRecomItemClickListener {
        void onClick(Serializable model);
    }

    interface ISportRecomViewListener {
        void focusOnOuter();
    }

    /**
     * 获取赛程视窗
     */
    View getSportScheduleView(Activity ctx, Serializable model, int init_type);

    View getSportScheduleView(Activity ctx, Serializable model, int init_type, boolean isClick, OnRecomItemClickListener listener);

    void focusOnSportRecomView();


    boolean hasFocusableElement();

    void setSportRecomViewListener(ISportRecomViewListener listener);
}
