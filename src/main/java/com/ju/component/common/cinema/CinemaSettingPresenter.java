/*
 * Drives a privacy settings screen by turning view actions into BusinessRequest objects for the
 * business logic named by LOGIC_NAME, then mapping their callbacks back onto the view. Request
 * code 1 reads the setting, 1001 writes the location privacy code and 1002 uploads the matching
 * PrivacySetBean with coordinates. Every callback comes back to this presenter as the ICallback
 * and hides the loading indicator, but only codes 1 and 1001 change the view.
 */
package com.ju.component.common.cinema;

import android.content.Context;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class CinemaSettingPresenter
        extends BasePresenter<ICinemaSettingContact.ICinemaSettingView>
        implements ICinemaSettingContact.ICinemaSettingPresenter, ICallback {

    private static final String TAG = "CinemaSettingPresenter";

    /**
     * Passed to the base constructor and set again in initialize.
     */
    private static final String LOGIC_NAME = "com.ju.component.common.cinema.CinemaSettingLogic";

    private static final String PRIVACY_VISIBLE = "0";
    private static final String PRIVACY_INVISIBLE = "1";

    // info 中表示位置隐私的 code
    private static final int NO_LOCATION_STATUS = 2;

    public CinemaSettingPresenter(Context context, ICinemaSettingContact.ICinemaSettingView presenterView) {
        super(context, presenterView, LOGIC_NAME);
    }

    @Override
    public void initialize() {
        setBusinessLogicName(LOGIC_NAME);
    }

    @Override
    public void getUserPrivacy() {
        LogUtil.i(TAG, "getUserPrivacy()");
        getPresenterView().showLoading();
        // Code 1 carries no parameter. The loading shown above is hidden in a callback, or here if
        // logicGet throws.
        BusinessRequest businessRequest = new BusinessRequest(1, null, null, getmHandler(), this);
        try {
            logicGet(businessRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            getPresenterView().dismissLoading();
        }
    }

    @Override
    public void setUserPrivacy(boolean isToOpen, double latitude, double longitude) {
        LogUtil.i(TAG, "setUserPrivacy() isToOpen = ", isToOpen, ", latitude = ", latitude, ", longitude = ", longitude);
        // 获取用户位置信息出错
        if (latitude == -1.0 && longitude == -1.0) {
            // The pair (-1.0, -1.0) marks a failed location lookup, so the view is told of the
            // failure and no request is sent.
            getPresenterView().onSetUserPrivacyFailed();
        } else {
            getPresenterView().showLoading();

            final String privacy;
            final String status;
            // Opening sends privacy "2:1" with upload status "1", and closing sends "2:0" with
            // "0".
            if (isToOpen) {
                privacy = "2:1";
                status = "1";
            } else {
                privacy = "2:0";
                status = "0";
            }

            // 先 setUserPrivacy
            BusinessRequest businessRequest = new BusinessRequest(1001, privacy, null, getmHandler(), this);
            // A throw here hides loading and reports failure, and the upload below is still issued
            // afterwards.
            try {
                logicSet(businessRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
                getPresenterView().dismissLoading();
                getPresenterView().onSetUserPrivacyFailed();
            }

            // 再上传隐私设置数据
            PrivacySetBean privacySetBean = new PrivacySetBean();
            privacySetBean.latitude = latitude;
            privacySetBean.longitude = longitude;
            privacySetBean.privacyStatus = status;

            // The upload goes out as code 1002, whose callbacks only hide loading because
            // onSuccess and onFailure have no branch for it.
            BusinessRequest requestToUpload = new BusinessRequest(
                    1002,
                    privacySetBean,
                    null,
                    getmHandler(),
                    this);

            try {
                logicSet(requestToUpload);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(Object result, IRequest request) {
        getPresenterView().dismissLoading();
        final int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess() requestCode = ", requestCode);
        switch (requestCode) {
            // 查询用户隐私信息权限设置
            case 1: {
                // info lists privacy codes, and finding code 2 passes true to
                // refreshLocationPrivacyUi. For example, [1, 2] gives true, while [1], an empty
                // list or null gives false.
                if (result instanceof UserPrivacyResponse) {
                    UserPrivacyResponse bean = (UserPrivacyResponse) result;
                    boolean modeVisible = false;
                    if (bean.info != null && bean.info.size() > 0) {
                        for (Integer status : bean.info) {
                            if (status == NO_LOCATION_STATUS) {
                                modeVisible = true;
                                break;
                            }
                        }
                    }
                    getPresenterView().refreshLocationPrivacyUi(modeVisible);
                }
                break;
            }
            // 设置用户隐私信息权限
            case 1001: {
                getPresenterView().onSetUserPrivacySuccess();
                break;
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        getPresenterView().dismissLoading();
        final int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess() requestCode = ", requestCode, ", errorCode = ", errorCode, ", errorMsg = ", errorMsg);
        // 设置用户隐私信息权限
        if (requestCode == 1001) {
            // Only a failed write (1001) reaches the view; failures of reads and uploads just hide
            // loading.
            getPresenterView().onSetUserPrivacyFailed();
        }
    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    @Override
    protected void onDestroy() {

    }

}
