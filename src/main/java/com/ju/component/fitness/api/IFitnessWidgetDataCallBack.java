/*
 * Single-method callback that receives a widget request entity and its fetched content.
 */
package com.ju.component.fitness.api;

import com.ju.component.fitness.entity.FetchWidgetEntity;

public interface IFitnessWidgetDataCallBack {

    void onFetchDataSuccess(FetchWidgetEntity entity,String content);

}
