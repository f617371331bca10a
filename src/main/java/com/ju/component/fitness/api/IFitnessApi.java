/*
 * Public contract of the Fitness component, typed to FitnessEnv. It supplies a fragment and a data
 * view, refreshes or resets train records and appointment status, fetches widget data through a
 * callback, toggles video play and reports whether a data button is shown. The generic set/get and
 * page navigation methods are deprecated.
 */
package com.ju.component.fitness.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.fitness.entity.FetchWidgetEntity;
import com.ju.component.fitness.env.FitnessEnv;

import java.io.Serializable;

public interface IFitnessApi extends IComponentApi<FitnessEnv> {
    String COMPONENT_NAME = "Fitness";
    Fragment getFitnessFragment();

    View getFitnessDataView();

    @Deprecated
    <T> int syncSetData(T data);

    @Deprecated
    <T> void asyncSetData(T data, ICallback<Integer> callback);

    @Deprecated
    <T> T syncGetData(Class<T> clazz);

    @Deprecated
    <T> void asyncGetData(Class<T> clazz, int type, ICallback<T> callback);

    @Deprecated
    void goToPage(Context context, String path, Serializable data);

    void refreshTrainRecord();

    void resetTrainRecord();

    void refreshAppointmentStatus();

    /**
     * The callback's success method receives a FetchWidgetEntity along with a content string.
     */
    void fetchFitnessWidgetData(FetchWidgetEntity widgetEntity, IFitnessWidgetDataCallBack callBack);

    void setVideoModePlay(boolean isPlay);

    void clickCustomPlan();

    boolean isShowFitnessDataButton();
}
