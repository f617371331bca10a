/*
 * Turns a fetchData call into a BusinessRequest that is handled by the logic class named in
 * VIP_LOGIC, and a fresh VipUiCallback delivers the result to the view.
 */
package com.ju.component.common.vip.base.contract;

import android.content.Context;

import com.ju.component.common.vip.base.listener.VipUiCallback;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;

public class VipPackagePresenter extends BasePresenter<IVipPackageContract.IVipPackageView> implements IVipPackageContract.IVipPackagePresenter {

    private static final String TAG = VipPackagePresenter.class.getSimpleName();

    /**
     * Passed as a string to BasePresenter rather than as a class reference, so the compiler will
     * not catch it if that class is renamed or moved.
     */
    private static final String VIP_LOGIC = "com.ju.component.common.vip.business.JuVipLogic";
    private ICallback mUiCallback;

    public VipPackagePresenter(Context context, IVipPackageContract.IVipPackageView view){
        super(context, view, VIP_LOGIC);
    }

    @Override
    public void initialize(){
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void fetchData(boolean isSpan, String productCode) {
        // A new callback is made for each fetch and bound to the view that is current at that
        // moment.
        mUiCallback = new VipUiCallback(getPresenterView());
        // Picks the task type from the flag: fetchData(true, "X") sends task 2001 with product
        // code X, and false sends 1001.
        int taskType = isSpan ? 2001 : 1001;
        BusinessRequest request = new BusinessRequest(taskType, productCode, null, getmHandler(),mUiCallback);
        get(request);
    }

    /**
     * A BusinessLogicException is only printed, and the view then gets neither updateData nor
     * updateFailure.
     */
    private void get(IUiRequest request){
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
