/*
 * A tab item view that keeps its bound ResultTabItemData, so exposure scanning can build the tab's
 * exposure info from it through ExposureHelper.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.navibar.JuNaviItemView;
import com.ju.view.navibar.data.IJuNaviItemData;

public class ResultTabItemView extends JuNaviItemView implements IExposureView {

    private ResultTabItemData mData;

    public ResultTabItemView(Context context) {
        super(context);
    }

    public ResultTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindData(IJuNaviItemData itemData) {
        super.onBindData(itemData);
        // After the base class binds, the data is read back through getData. Data of any other
        // type leaves the earlier cached value, which getExposureData keeps using.
        if (mData != itemData && itemData instanceof ResultTabItemData) {
            mData = (ResultTabItemData) getData();
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getTabExposureInfo(mData);
    }

}
