/*
 * Provides the single-union presenter hooks for an episode purchase list. buildData hands the
 * goods prices to the base class's buildCommonData. No coupon entry is returned, price
 * descriptions are blank, and resource names are returned unchanged.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;

import com.ju.component.rights.ui.contract.ISingleUnionContract;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;

import java.util.ArrayList;
import java.util.List;

public class SuperEpisodePresenter extends SingleUnionBasePresenter {

    private static final String TAG = "SuperEpisodePresenter";

    public SuperEpisodePresenter(Context context, ISingleUnionContract.ISingleUnionView singlePayView, boolean isVertical) {
        super(context, singlePayView, isVertical);
    }

    @Override
    protected List<SingleUnionPriceInfo> buildData(List<V2PackageResponse.GoodsPrice> list) {
        // A new list is made on each call, so entries from an earlier build are not carried over;
        // buildCommonData fills it in place.
        List<SingleUnionPriceInfo> packageData = new ArrayList<>();
        buildCommonData(list, packageData);
        return packageData;
    }

    @Override
    protected SingleUnionPriceInfo getCouponInfo() {
        return null;
    }

    @Override
    protected String getPriceDesc(String packageDesc) {
        return "";
    }

    @Override
    protected String getResourceName(String packageName, int type) {
        return packageName;
    }

    /**
     * Row-kind tags: 0 marks a price row and 1 marks a subtitle row.
     */
    public static class PackageUiType {
        public static final int PRICE = 0;
        public static final int SUB_TITLE = 1;
    }
}
