/*
 * A contract for loading recommendation items for a product code, encoded parameters and rec info;
 * the list is delivered through the callback rather than returned.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import com.ju.component.rights.ui.floating.vippackage.base.IValueCallback;
import com.ju.middleware.app.env.template.ItemBean;

import java.util.List;

public interface IRecommendDataSource {
     void loadRecommends(String productCode, String encodeParams, String recInfo, IValueCallback<List<ItemBean>> callback);
}
