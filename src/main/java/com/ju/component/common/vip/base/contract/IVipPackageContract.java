/*
 * Pairs the VIP package presenter, which fetches data by span flag and product code, with its
 * view, which receives a flattened item list and top image URL or a failure.
 */
package com.ju.component.common.vip.base.contract;

import com.ju.component.common.vip.entity.BaseVipData;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IVipPackageContract {

    public interface IVipPackagePresenter extends IBasePresenter<IVipPackageView>{
        void fetchData(boolean isSpan, String productCode);
    }

    public interface IVipPackageView extends IBasePresenterView<IVipPackagePresenter> {
        void updateData(List<BaseVipData> list, String topImgUrl);
        void updateFailure();
    }
}
