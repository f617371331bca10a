package com.ju.component.search.kidimp;

import android.content.Context;

import com.ju.component.search.frameworkimp.IResultUiParser;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.bean.SearchCornerInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

/**
 * 搜索结果-少儿结果卡片解析类: poster and title from the item's show info, and the left-top and
 * right-bottom corners of the tile.
 */
public class ChildResultUiParser implements IResultUiParser {

    private static final String TAG = "ChildResultUiParser";

    @Override
    public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
        if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
            LogUtil.i(TAG, "context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null");
            return null;
        }
        return new HighQualityCardUiData.Builder()
                .setPosterUrl(itemBean.showInfo.getPosterUrl())
                .setTitle(itemBean.showInfo.getTitle())
                .setCornerLT(SearchCornerInfo.parseCornerInfo(tileShowBean, 1))
                .setCornerRB(SearchCornerInfo.parseCornerInfo(tileShowBean, 4))
                .build();
    }
}
