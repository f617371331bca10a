/*
 * Shows a dialog that offers to spend one single-use coupon on a media item and then delivers the
 * result to a listener. The caller stores the item, package and listener with setCouponInfo and
 * fills the text with setCommonTitle. A confirm click reports a click log, then consumeCoupon
 * sends a SingleConsumptionParam through mConsumpBean. A nonzero result, a null response or a
 * transport failure is posted to the main-thread handler as a failure. A zero resultCode refreshes
 * rights, and the handler's MSG_COUPON_RESULT message then completes the success path.
 */
package com.ju.component.rights.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.control.button.JuButton;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.sysbos.bean.SingleConsumptionBean;
import com.ju.sysbos.entity.price.SingleConsumptionParam;
import com.ju.sysbos.entity.price.SingleConsumptionResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.view.dialog.JuCommonDialog;

public class SingleCouponDialog extends JuCommonDialog {

	private TextView mTitle;
	private TextView mSubTitle;
	private JuButton mPositiveBt;
	private static final String TAG = "SingleCouponDialog";

	private UserCouponListener mCouponListener;

	/**
	 * Created with the field and set up by onCreate in init; if onCreate throws, the exception is
	 * only printed and this same bean is still used for requests.
	 */
	private SingleConsumptionBean mConsumpBean = new SingleConsumptionBean();

	private static final String VOD_CONTENT_TYPE = "1001";
	private String mMediaId;
	private String mResourceType;
	private String mProductCode;
	private String mLogProductCode;

	private static final int MSG_COUPON_RESULT = 1;

	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread whichever thread the
	 * network or rights callback used; only MSG_COUPON_RESULT is handled.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_COUPON_RESULT) {
				// Success steps run in this order: rebind the SDK, broadcast success, then tell
				// the listener.
				PaymentTools.rebindSdk();

				PaymentUtil.sendSuccessBroadcast(getContext());

				if (mCouponListener != null) {
					mCouponListener.onCouponConsumeSuccess();
				}
			}
		}
	};
	
	public SingleCouponDialog(Context context) {
		super(context);
		init(context);
	}

	public SingleCouponDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	/**
	 * Shared by both constructors: it blanks the base dialog's own title and subtitle so only the
	 * custom layout's text views show, and it wires the confirm button.
	 */
	private void init(Context context) {
		LayoutInflater inflate = LayoutInflater.from(context);
		View customView = inflate.inflate(R.layout.rights_new_dialog_coupon, null);
		setCustomView(customView);
		setTitle("");
		setSubTitle("");
		
		mTitle = (TextView)customView.findViewById(R.id.rights_coupon_title);
		mSubTitle = (TextView)customView.findViewById(R.id.rights_coupon_subtitle);
		mPositiveBt = (JuButton)customView.findViewById(R.id.coupon_btn_confirm);
		mPositiveBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SecondPageClickLogInfo.Builder logBuilder = new SecondPageClickLogInfo.Builder();
				// The log uses mMediaId and mLogProductCode as they are at click time, so
				// setCouponInfo must run before the user can click or these values are null.
				SecondPageClickLogInfo logInfo = logBuilder.curpagetype("98155").curpageid(mMediaId)
						.parentid(mMediaId).parenttype("98111")
						.objecttype("9900").objectid("用券观看")
						.productcode(mLogProductCode).elementView(view, "confirm_ele", null)
						.elementtype("BUTTON").build();
				LogReporter.getInstance().report(logInfo);
				consumeCoupon();
			}
		});

		// A JuSysException here is printed and swallowed, so the dialog is still built.
		try {
			mConsumpBean.onCreate(context);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The coupon count comes from RightsAssistantUtil using VOD_CONTENT_TYPE, 8196 and the package
	 * code, and is then formatted into string resources.
	 */
	public void setCommonTitle(String ukPackagecode, String programType, String content) {
        final int iGetUserCoupon = RightsAssistantUtil.getInstance().iGetUserCouponById(VOD_CONTENT_TYPE, 8196,
                ukPackagecode);

		// The subtitle is changed only when content is non-empty; otherwise the layout's text
		// stays.
		if(!TextUtils.isEmpty(content) && mSubTitle != null && getContext() != null) {
			mSubTitle.setText(getContext().getResources().getString(R.string.rights_my_single_coupon_tip1, content));
		}

		if(getContext() != null) {
			String couponTitle = getContext().getResources().getString(R.string.rights_my_single_coupon_tip,iGetUserCoupon);

			// With a non-empty programType the title is built in three parts. For count 3 and
			// programType "X" it is tip3 formatted with 3, then "X", then tip4 formatted with "X".
			if (!TextUtils.isEmpty(programType)) {
				couponTitle = getContext().getResources().getString(R.string.rights_my_single_coupon_tip3, iGetUserCoupon) 
						+ programType + getContext().getResources().getString(R.string.rights_my_single_coupon_tip4,programType);
			}
            LogUtil.d(TAG,"couponTitle is ",couponTitle);
			if (mTitle != null) {
				mTitle.setText(couponTitle);
			}
		}
	}

	/**
	 * mProductCode takes ukPackagecode and goes into the request, while productcode is used only
	 * for the click log. The listener may be null, because every listener call checks for null.
	 */
	public void setCouponInfo(String sid, String resourceType, String ukPackagecode, String productcode, UserCouponListener listener) {
		mCouponListener = listener;
		mMediaId = sid;
		mResourceType = resourceType;
		mProductCode = ukPackagecode;
		mLogProductCode = productcode;
	}

	// 使用优惠券
	private void consumeCoupon() {
		if (mCouponListener != null) {
			mCouponListener.showLoadingDialog(true);
		}

		SingleConsumptionParam parame = new SingleConsumptionParam();
		parame.mediaId = mMediaId;
		parame.resourceType = mResourceType;

		// Optional vendor fields are set only when the tool returns a non-empty value; tvid is
		// always copied, even when null.
		if (!TextUtils.isEmpty(PaymentTools.getTvVersionMango())) { // 获取版本号
			parame.mgTvVersion = PaymentTools.getTvVersionMango();
		}

		parame.productCode = mProductCode;

		String tencentQua = PaymentTools.getTencentQua(); // 腾讯qua
		if (!TextUtils.isEmpty(tencentQua)) {
			parame.qua = String.valueOf(tencentQua);
		}
		parame.tvid = PaymentTools.getTvIdWasu(); // 华数tvid
		// The Youku UUID is added only when the license string equals "youku".
		if("youku".equals(LicenseHelper.LICENSE)) { // 获取优酷UUID
			parame.youkuUUID = PaymentTools.getYouKuUUID();
		} 
		// Only resultCode 0 counts as success; any other code passes the server's msg to the
		// listener, and a null response or transport failure uses a fixed message.
		mConsumpBean.request2(parame, new AbsRequestBean.ICallback<SingleConsumptionResp>() {
			@Override
			public void onSuccess(SingleConsumptionResp singleConsumptionResp) {
				if (singleConsumptionResp != null) {
					if (singleConsumptionResp.resultCode == 0) {
						refreshRights();
					} else {
						consumeFailed(singleConsumptionResp.msg);
					}
				} else {
					consumeFailed("优惠券使用失败，请稍后重试");
				}
			}

			@Override
			public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
				consumeFailed("优惠券使用失败，请稍后重试");
			}
		});
	}

	/**
	 * Posted to the main-thread handler because the request callback may arrive on another thread.
	 */
	private void consumeFailed(final String errorDesc) {
		mHandler.post(new Runnable() {
			public void run() {
				if (mCouponListener != null) {
					mCouponListener.onCouponConsumeFailure(errorDesc);
				}
			}
		});
	}

	// 刷新权益
	private void refreshRights() {
		// Refreshes rights with the arguments "" and 2; the result message is sent whether the
		// refresh succeeds or fails.
		RightsAssistantUtil.getInstance().getRightsAfterBuyed("", 2, new com.ju.api.base.ICallback() {
			@Override
			public void onSuccess(Object data) {
				LogUtil.i(TAG, "refreshRights success");
				if (mHandler != null) {
					// A pending result is removed first, so repeated refresh successes within the
					// delay still give a single delivery, 2000 ms after the last one.
					if (mHandler.hasMessages(MSG_COUPON_RESULT)) {
						mHandler.removeMessages(MSG_COUPON_RESULT);
					}
					mHandler.sendEmptyMessageDelayed(MSG_COUPON_RESULT, 2000);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				LogUtil.i(TAG, "refreshRights failed");
				// The coupon has already been spent, so the result is still delivered.
				if (mHandler != null) {
					// Any delayed result is cancelled and replaced by an immediate one, so failure
					// never delivers twice.
					mHandler.removeMessages(MSG_COUPON_RESULT);
					mHandler.sendEmptyMessage(MSG_COUPON_RESULT);
				}
			}
		});
	}

	/**
	 * showLoadingDialog(true) is called when consumption starts; success and failure are delivered
	 * on the main thread.
	 */
	public interface UserCouponListener {
		void showLoadingDialog(boolean show);

		void onCouponConsumeSuccess();

		void onCouponConsumeFailure(String errMsg);
	}
}
