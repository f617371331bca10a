/*
 * Adapts business-layer results into the flat list the VIP view displays. onSuccess accepts either
 * a VipAllResponse holding several packages or a single VipPackageResponse. It flattens each
 * package into a VipSpanData header followed by one VipItemData per tile, then passes the list
 * with the background poster URL to updateData. onFailure logs the error and calls updateFailure.
 */
package com.ju.component.common.vip.base.listener;

import android.text.TextUtils;

import com.ju.component.common.vip.base.contract.IVipPackageContract;
import com.ju.component.common.vip.entity.BaseVipData;
import com.ju.component.common.vip.entity.VipAllResponse;
import com.ju.component.common.vip.entity.VipItemData;
import com.ju.component.common.vip.entity.VipPackageResponse;
import com.ju.component.common.vip.entity.VipSpanData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;
import java.util.List;

public class VipUiCallback implements ICallback {

    private static final String TAG = VipUiCallback.class.getSimpleName();

    private IVipPackageContract.IVipPackageView mVipView;

    public VipUiCallback(IVipPackageContract.IVipPackageView vipView){
        this.mVipView = vipView;
    }
    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess, data:", o);
        // Both start empty, so an unrecognised result type still triggers updateData, with an
        // empty list and an empty URL.
        List<BaseVipData> list = new ArrayList<>();
        String url = "";
        if(o instanceof VipAllResponse){
            VipAllResponse response = (VipAllResponse)o;
            if(response.getVipPackageList() != null){
                // Headers and tiles are interleaved in package order: two packages with 3 and 2
                // tiles give 7 entries, namely a header, 3 items, a header and 2 items.
                for (VipPackageResponse packageResponse: response.getVipPackageList()) {
                    // Package headers carry id, title, subtitle and product code, which a later
                    // span fetch can use.
                    VipSpanData spanData = new VipSpanData();
                    spanData.setId(packageResponse.getId());
                    spanData.setTitle(packageResponse.getTitle());
                    spanData.setSubTitle(packageResponse.getSubTitle());
                    spanData.setProductCode(packageResponse.getProductCode());
                    list.add(spanData);
                    if(packageResponse.getTileShowBeans() != null){
                        for (TileShowBean showBean:packageResponse.getTileShowBeans()){
                            VipItemData item = new VipItemData();
                            item.setDataTile(showBean);
                            list.add(item);
                        }
                    }
                }
            }
            // The poster is read even when the package list is null.
            url = response.getBackgroundPoster();
        }else if(o instanceof VipPackageResponse){
            VipPackageResponse response = (VipPackageResponse)o;
            // With no tile list, nothing is added and the URL stays empty, even if a title is
            // present.
            if(response.getTileShowBeans() != null){
                // The header is added only for a non-empty title, and it carries the title alone,
                // with no id or product code.
                if(!TextUtils.isEmpty(response.getTitle())){
                    VipSpanData spanData = new VipSpanData();
                    spanData.setTitle(response.getTitle());
                    list.add(spanData);
                }
                for (TileShowBean showBean:response.getTileShowBeans()){
                    VipItemData item = new VipItemData();
                    item.setDataTile(showBean);
                    list.add(item);
                }
                url = response.getBackgroundPoster();
            }
        }
        // Reached on every success path, even when the list is empty.
        mVipView.updateData(list, url);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure, errorCode:", errorCode, ", errorMsg:", errorMsg);
        mVipView.updateFailure();
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }
}
