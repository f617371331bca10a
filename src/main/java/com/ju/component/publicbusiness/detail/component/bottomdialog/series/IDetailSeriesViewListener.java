/*
 * Callbacks from the series selector to its host: item clicks and selections, queries for type,
 * category, playing index, exposure time and data, and closing the menu.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.view.View;

import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;

public interface IDetailSeriesViewListener {

    void onSeriesItemClick(View focusView, int positionTag);

    void onSeriesItemSelected(int targetPosition);

    int getSeriesType();

    int getCategoryId();

    int getPlayingIndex();

    long getExposureCreateTime();

    SeriesVideoBean getSeriesVideoBean();

    void dismissMenu();

}
