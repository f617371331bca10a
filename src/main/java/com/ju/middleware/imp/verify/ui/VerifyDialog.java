/*
 * Shows a two-button audit dialog for a DataAuditInfo item and reports the choice to a business
 * logic handler. A click on pass or reject sets the item's audit status and mAuditResult.
 * commitVerifyResultV2 then builds a request from the customer id, the item's business id and that
 * result, and the dialog closes at once without waiting. The reply arrives in the request
 * callback, which shows a toast on success or the returned message otherwise, and only logs on
 * failure.
 */
package com.ju.middleware.imp.verify.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.imp.R;
import com.ju.middleware.imp.verify.bean.TaskCommitModel;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.uilib.widget.ToastHelper;

public class VerifyDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "VerifyDialog";

    private TextView mReject;
    private TextView mPass;
    private int mAuditResult;
    private DataAuditInfo info;
    private Context mContext;

    public VerifyDialog(Context context, DataAuditInfo auditInfo) {
        // The dialog theme id is looked up by name through MdApiResManager, with the local
        // R.style.JuLoadingDialog passed as the last argument.
        super(context, MdApiResManager.fetchIdOfPlugin(context, "JuLoadingDialog", "style", R.style.JuLoadingDialog));
        info = auditInfo;
        mContext = context;
        setContentView(MdApiResManager.inflate(context, R.layout.verify_channel_dialog, null));
        mReject = (TextView) findViewById(R.id.verify_reject);
        mPass = (TextView) findViewById(R.id.verify_pass);
        mReject.setOnClickListener(this);
        mPass.setOnClickListener(this);
        
        JuHoverHelper.bindHoverEventOnView(context, mReject);
        JuHoverHelper.bindHoverEventOnView(context, mPass);
    }

    /**
     * Main-looper handler that is handed to each BusinessRequest together with its callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onClick(View v) {
        // With no audit item a click does nothing and the dialog stays open. Any clicked view
        // other than mPass counts as reject, so status 1 means pass and 2 means reject.
        if (info != null) {
            if (v == this.mPass) {
                info.setAuditStatus(1);
                mAuditResult = 1;
                LogUtil.i(TAG, "onClick pass row 47 ==", 1);
            } else {
                info.setAuditStatus(2);
                mAuditResult = 2;
                LogUtil.i(TAG, "onClick pass row 52 ==", 2);
            }
            // The request reads info and mAuditResult, so both must be set before this call.
            // Nothing here cancels the request when the dialog is dismissed, and its callback
            // shows toasts through the saved mContext.
            commitVerifyResultV2();
            dismiss();
        }
    }

    private void commitVerifyResultV2() {
        TaskCommitModel.RequestValue requestValue = new TaskCommitModel.RequestValue();
        requestValue.userAccount = CustomerHelper.getCustomerInfo().getCustomerId();
        requestValue.businessId = info.getBusinessId();
        requestValue.auditResult = mAuditResult;
        BusinessRequest request = new BusinessRequest(1015, requestValue,
                mHandler, new TaskCommitModel.TaskCommitCallback() {
                    @Override
                    public void onSuccess(TaskCommitModel.TaskCommitResponse data, IRequest rawRequest) {
                        super.onSuccess(data, rawRequest);
                        if (data == null) {
                            LogUtil.i(TAG, "commitVerifyResultV2() data == null");
                            return;
                        }
                        LogUtil.i(TAG, "getResultCode : ", data.getResultCode());
                        // Result code 0 shows the local success text and any other code shows the
                        // server's message, each for 3500 ms.
                        if (data.getResultCode() == 0) {
                            ToastHelper.makeText(mContext, MdApiResManager.getResources(mContext).getString(R.string.verify_result_commit_success),
                                    3500).show();
                        } else {
                            ToastHelper.makeText(mContext, data.getMsg(), 3500).show();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, IRequest request) {
                        super.onFailure(errorCode, errorMsg, request);
                        LogUtil.i(TAG, "onFailure: ", errorCode, errorMsg);
                    }
                });
        // The request with id 1015 is routed to the logic class named by this string. If the
        // lookup throws, the error is only printed and the user sees no toast.
        try {
            BusinessLogicManager.getInstance(MiddlewareEnv.getInstance().getAppContext()).get("com.ju.middleware.imp.verify.logic.VerifyLogic", request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

}
