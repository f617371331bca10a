/*
 * Builds card UI data from an item and its tile; a null return makes HighQualityCardParser try its
 * next key.
 */
package com.ju.component.search.frameworkimp;

import android.content.Context;

import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

public interface IResultUiParser {
    HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean);
}
