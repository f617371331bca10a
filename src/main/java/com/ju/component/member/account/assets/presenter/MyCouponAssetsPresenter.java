/*
 * MVP presenter for the coupon assets page: it asks the business logic framework for coupon data
 * and tells its view which layout to show. getCouponInfo submits request code 11 with this
 * presenter as callback and the presenter's handler. The result comes back through onSuccess or
 * onFailure. Only a MyCouponInfoResponse with result code 0 reaches setDataLayout, and every other
 * outcome, including a request that fails to submit, shows the no-data layout.
 */
package com.ju.component.member.account.assets.presenter;

import android.content.Context;

import com.ju.component.member.account.assets.IMyCouponAssetsContract;
import com.ju.component.member.entity.MyCouponInfoResponse;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

/**
 * Desc:我的卡券
 */
public class MyCouponAssetsPresenter extends BasePresenter<IMyCouponAssetsContract.IMyCouponAssetsView>
        implements IMyCouponAssetsContract.IMyCouponAssetsPresenter, ICallback {
    private String mLogicName;
    public MyCouponAssetsPresenter(Context context, IMyCouponAssetsContract.IMyCouponAssetsView view) {
        super(context, view);
        // The logic name joins the MemberLogic class path, "&_&" and this instance's hashCode; for
        // example, hash 12345 gives "...MemberLogic&_&12345".
        mLogicName= "com.ju.component.member.member.MemberLogic" + "&_&" + String.valueOf(this.hashCode());
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getCouponInfo() {
        try {
            // If submission throws BusinessLogicException, the no-data layout is shown at once and
            // no callback is expected.
            BusinessLogicManager.getInstance(getContext()).get(mLogicName, new BusinessRequest(11,null,null,getmHandler(),this));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            getPresenterView().setNoDataLayout();
        }
    }

    @Override
    public void onSuccess(Object result, IRequest request) {
        // A null result or any other type also falls to the no-data layout.
        if(result instanceof MyCouponInfoResponse){
            MyCouponInfoResponse myCouponInfoResponse=(MyCouponInfoResponse)result;
            if(myCouponInfoResponse.getResultCode()==0){//状态码判断
                getPresenterView().setDataLayout(myCouponInfoResponse.data);
            }else{
                getPresenterView().setNoDataLayout();
            }
        }else{
            getPresenterView().setNoDataLayout();
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg, IRequest request) {
        getPresenterView().setNoDataLayout();
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    protected void onDestroy() {

    }
}
