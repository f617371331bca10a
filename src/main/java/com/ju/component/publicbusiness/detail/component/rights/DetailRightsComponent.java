/*
 * Detail-page component that answers whether the current resource has been bought, registering
 * itself as IDetailRightsService with the component manager on init and removing that registration
 * on release.
 */
package com.ju.component.publicbusiness.detail.component.rights;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.utils.DetailVideoInfoUtils;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public class DetailRightsComponent extends DetailBaseComponent implements IDetailRightsService {
    private static final String TAG = "DetailRightsComponent";

    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        registerComponentService(IDetailRightsService.class, this);
    }

    @Override
    public void onRelease() {
        unregisterComponentService(IDetailRightsService.class);
        super.onRelease();
    }

    @Override
    public boolean isBuyedResource() {
        VodContentDetailResp detailResp = getDetailResp();
        boolean isBuyed = detailResp != null && DetailVideoInfoUtils.isBuyResource(detailResp, getVipId());
        // A purchase found in the detail response with the VIP id decides the answer; when it is
        // false, including when no detail response exists, the result falls back to the check on
        // getTile().
        return !isBuyed ? DetailVideoInfoUtils.isBuyResource(getTile()) : isBuyed;
    }
}
