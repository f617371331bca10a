/*
 * Declares what a filter component offers its host: setting edu type data, refreshing, forwarding
 * activity results, managing background and focus, and asking whether content is empty or a
 * category's data is loaded.
 */
package com.ju.component.common.filterpage.filter;

import android.content.Intent;

import com.ju.sysonline.homepage.entity.DataEduType;

/**
 * Filter模块对外暴露接口契约.<br>
 */
public interface IFilterFeature {

    void setDataEduType(DataEduType dataEduType);

    void refreshData();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setBackground();

    void releaseBackground();

    void onEnterFocused();

    boolean isEmptyContent();

    void setFilterHintEnabled(boolean filterHintEnabled);

    void updateDataToPresenter();

    boolean isDataLoaded(long categoryId);
}
