/*
 * Position-indexed data source for multi-layout lists: item count, item and view type per
 * position, plus a card exposure log built from an item and its position.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.middleware.ui.logreport.CardExposureLog;

/***
 * This interface is used for multi-layout list data
 */
public interface IItemDetailDataListener<T> {

    int getItemViewType(int position);

    T getItemData(int position);

    int getItemCount();

    CardExposureLog buildCardExposureLog(VideoItemModel item, int position);
}
