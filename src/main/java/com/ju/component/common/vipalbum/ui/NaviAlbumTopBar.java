/*
 * Builds and drives the top bar of a VIP album page: a title and subtitle from a JumpTile, and a
 * VIP logo, account card and buy/renew button from a VipInfo. Callers set both objects, then call
 * updateTopBar to push them into the views. The account card and button text are refreshed again
 * on their own whenever the account or rights managers report a change, through listeners
 * registered at construction and removed in onDestroy. Clicks, D-pad keys and voice keywords on
 * the button all end in the same package-selection jump, followed by click reports.
 */
package com.ju.component.common.vipalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.component.common.vip.util.AccountUtils;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.ArrayList;
import java.util.List;

public class NaviAlbumTopBar extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {

	private final static String TAG = NaviAlbumTopBar.class.getSimpleName();
	/**
	 * Supplies the title, subtitle and report fields; must be set before updateTopBar or any
	 * click, since those read it without a null check.
	 */
	private JumpTile mJumpTile;
	/**
	 * Optional; when null, updateTopBar skips the logo and account area and the buy action does
	 * nothing.
	 */
	private VipInfo mVipInfo;
	/**
	 * Returned to both managers as the callback handler, so it stays null until setHandler is
	 * called.
	 */
	private Handler mHandler;

	// top view
	private ImageView mVipLogo;

	private TextView mTitle;
	private TextView mSubTitle;
	private View mDivider;

	// accountRightsView
	private ViewGroup mAccountView;
	private ImageView mAccountIcon;
	private TextView mAccountNick;
	private TextView mAccountDesc;
	private TextView mAccountHint;
	private TextView mVipBuyBtn;

	/**
	 * The four keywords accepted by respondVoiceEventAction and offered by getVoiceEventKeyList.
	 */
	private static final String CUSTOM_CMD1 = "开通";
	private static final String CUSTOM_CMD2 = "我要开通";
	private static final String CUSTOM_CMD3 = "续费";
	private static final String CUSTOM_CMD4 = "我要续费";
	/**
	 * Sent as the object type in pay parameters, click reports and voice reports for the buy
	 * action.
	 */
	private static final String PACKAGE_SELECTION = "1010";

	/**
	 * Buy-entry settings; isShowBuyEntry equal to 1 shows the account card and buy button, any
	 * other value hides them.
	 */
	public static class VipInfo {
		int isShowBuyEntry;
		int vipId;
		String buyEntryTitle;
		String vipLogo;
		int resourceType;
		String productCode;
		int vipCode;

		public VipInfo(int isShowBuyEntry, int vipId, String buyEntryTitle, String vipLogo, int resourceType,
					   String productCode, int vipCode) {
			this.isShowBuyEntry = isShowBuyEntry;
			this.vipId = vipId;
			this.buyEntryTitle = buyEntryTitle;
			this.vipLogo = vipLogo;
			this.resourceType = resourceType;
			this.productCode = productCode;
			this.vipCode = vipCode;
		}
	}

	/**
	 * Page context for the bar: the displayed texts plus the product, type, category and parent
	 * fields passed to every report.
	 */
	public static class JumpTile {
		String productCode;
		String typeCode;
		long categoryId;
		String parentType;
		String parentId;
		String title;
		String subTitle;

		public JumpTile(String productCode, String typeCode, long categoryId, String parentType, String parentId, String title, String subTitle) {
			this.productCode = productCode;
			this.typeCode = typeCode;
			this.categoryId = categoryId;
			this.parentType = parentType;
			this.parentId = parentId;
			this.title = title;
			this.subTitle = subTitle;
		}
	}

	/**
	 * Both callbacks rebuild the account area from the managers' current state, so notifications
	 * carry no data this view uses.
	 */
	private IAccountInfoChangeListener mAccountInfoChangeListener = new IAccountInfoChangeListener() {
		@Override
		public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int reasonCode) {
			updateAccountRightsUi();
			LogUtil.i(TAG, "customerInfoNotifyChange: ");
		}

		@Override
		public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
			updateAccountRightsUi();
			LogUtil.i(TAG, "accountDetailNotifyChange: ");
		}

		@Override
		public Handler getCallbackHandler() {
			return mHandler;
		}
	};

	private final IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {

		@Override
		public void onChange() {
			updateAccountRightsUi();
			LogUtil.i(TAG, "onChange: ");
		}

		@Override
		public Handler getCallbackHandler() {
			return mHandler;
		}
	};

	/**
	 * Each constructor runs initView, so each instance inflates its layout and registers both
	 * listeners once.
	 */
	public NaviAlbumTopBar(Context context) {
		super(context);
		initView();
	}

	public NaviAlbumTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NaviAlbumTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Public, but calling it again would inflate a second copy and register the listeners a second
	 * time.
	 */
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.common_imp_layout_navi_album_top_bar, this, true);

		mVipLogo = findViewById(R.id.vip_logo);
		mTitle = findViewById(R.id.title);
		mSubTitle = findViewById(R.id.sub_title);
		mDivider = findViewById(R.id.divider);

		mAccountView = findViewById(R.id.account_info);
		mAccountView.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(mAccountView.getContext(),
				IDrawableService.ColorEnum.VIP_START, IDrawableService.ColorEnum.VIP_END,
				mAccountView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8), 1));
		// The card's left focus target and the button's right target are themselves, so focus
		// cannot leave the bar sideways; onKey adds a shake for those cases.
		mAccountView.setNextFocusRightId(R.id.vip_buy_btn);
		mAccountView.setNextFocusLeftId(R.id.account_info);
		mAccountView.setOnClickListener(this);
		mAccountView.setOnKeyListener(this);
		mAccountView.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				mAccountDesc.setSelected(hasFocus);
			}
		});
		mAccountIcon = findViewById(R.id.acc_icon);
		mAccountNick = findViewById(R.id.acc_nick);
		mAccountDesc = findViewById(R.id.acc_description);
		mAccountHint = findViewById(R.id.acc_unlogin);

		mVipBuyBtn = findViewById(R.id.vip_buy_btn);
		mVipBuyBtn.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(mVipBuyBtn.getContext(),
				IDrawableService.ColorEnum.VIP_START, IDrawableService.ColorEnum.VIP_END,
				mVipBuyBtn.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8), 1));

		mVipBuyBtn.setNextFocusLeftId(R.id.account_info);
		mVipBuyBtn.setNextFocusRightId(R.id.vip_buy_btn);
		mVipBuyBtn.setOnClickListener(this);
		mVipBuyBtn.setOnKeyListener(this);

		// Balanced only by onDestroy; the owner must call it when the bar is discarded.
		AccountManager.getInstance().register(mAccountInfoChangeListener);
		RightsManager.getInstance().registerRightsChangeListener(mRightsChangeListener);
	}

	@Override
	public void onClick(View v) {
		LogUtil.d(TAG, "onClick: v=", v);
		if (v == mAccountView) {
			onAccountViewClick();
		} else if (v == mVipBuyBtn) {
			onVipPayViewClick();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (v.getId() == R.id.account_info) {
					UnifiedViewTool.shakeAnimation(View.FOCUS_LEFT, v);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (v.getId() == R.id.vip_buy_btn) {
					UnifiedViewTool.shakeAnimation(View.FOCUS_RIGHT, v);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (v.getId() == R.id.account_info || v.getId() == R.id.vip_buy_btn) {
					UnifiedViewTool.shakeAnimation(View.FOCUS_UP, v);
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * With vipInfo isShowBuyEntry 0, the card and button become INVISIBLE rather than GONE, so
	 * they keep their space and the title layout does not shift.
	 */
	public void updateTopBar() {
		LogUtil.i(TAG, "updateTopBar: vipInfo=", mVipInfo);
		if (mVipInfo != null) {
			if (!TextUtils.isEmpty(mVipInfo.vipLogo)) {
				mVipLogo.setVisibility(View.VISIBLE);
				GlideUtils.loadImageView(getContext(), mVipInfo.vipLogo, 0, mVipLogo, new ITransformation[0]);
			} else {
				// The logo is hidden without a URL and shown again by a later update with one.
				mVipLogo.setVisibility(View.GONE);
			}

			boolean isShowBuyEntry = mVipInfo.isShowBuyEntry == 1;
			mAccountView.setVisibility(isShowBuyEntry ? View.VISIBLE : View.INVISIBLE);
			mVipBuyBtn.setVisibility(isShowBuyEntry ? View.VISIBLE : View.INVISIBLE);

			// Refreshed here as well as by the listeners, so the button text is set even if no
			// change notification arrives.
			updateAccountRightsUi();
		}
		mTitle.setText(mJumpTile.title);
		if (!TextUtils.isEmpty(mJumpTile.subTitle)) {
			// The divider follows whether a subtitle is shown.
			mDivider.setVisibility(View.VISIBLE);
		} else {
			mDivider.setVisibility(View.GONE);
		}
		// Set even when empty, so a previous subtitle is cleared.
		mSubTitle.setText(mJumpTile.subTitle);
	}

	/**
	 * Sets the account card and the buy button text from the current login state; the button's
	 * text is later reused as its voice tag and as the report label in onVipPayViewClick.
	 */
	private void updateAccountRightsUi() {
		int status = AccountManager.getInstance().getLoginStatus();
		LogUtil.i(TAG, "updateAccountRightsUi: status=", status);
		// status 1 means logged in
		if (status == 1) {
			// The header image is cropped to a circle, with the default avatar as placeholder.
			GlideUtils.loadImageView(getContext(), AccountManager.getInstance().getHeaderUrl(), R.drawable.resource_account_default_img, mAccountIcon, new ITransformation[]{new ICropCircleTransformation(getContext())});
			mAccountNick.setText(AccountUtils.formatNickName(AccountManager.getInstance().getNickName()));
			mAccountNick.setVisibility(View.VISIBLE);
			mAccountDesc.setVisibility(View.VISIBLE);
			mAccountHint.setText("");
			mAccountHint.setVisibility(View.INVISIBLE);
			// Only the logged-in branch consults rights, which decides between renew and buy text.
			updateRightsUi();
		} else {
			mAccountIcon.setImageResource(R.drawable.resource_account_default_img);
			mAccountNick.setText("");
			mAccountDesc.setText("");
			mAccountNick.setVisibility(View.INVISIBLE);
			mAccountDesc.setVisibility(View.INVISIBLE);
			mAccountHint.setText(R.string.common_imp_not_login);
			mAccountHint.setVisibility(View.VISIBLE);
			// Logged-out users always see the buy text, whatever rights were shown before.
			mVipBuyBtn.setText(R.string.common_imp_buy_vip);
		}
		// The voice tag follows the button text, so it changes between buy and renew along with
		// it.
		if (HiCollectionUtils.isNotEmpty(mVipBuyBtn.getText())) {
			VoiceUtils.setVoiceTag(mVipBuyBtn, mVipBuyBtn.getText().toString());
		}
	}

	/**
	 * Not logged in opens the account page; logged in opens the member account route, where a
	 * failure to start is only logged. Either way both click reports are sent with "9900" as the
	 * object type.
	 */
	private void onAccountViewClick() {
		int loginStatus = AccountManager.getInstance().getLoginStatus();
		LogUtil.d(TAG, "onAccountViewClick: loginStatus=", loginStatus);
		if (1 != loginStatus) {
			AccountManager.getInstance().startHisenseAccountPage(getContext(), null);
		} else {
			try {
				new JuUriRequest(getContext(), "MemberUI", "/member/myAccount").start();
			} catch (Exception e) {
				LogUtil.e(TAG, e, new Object[]{"Exception e="});
			}
		}

		SecondPageClickReporter.reportButtonV2_202000(mJumpTile.productCode,String.valueOf(mJumpTile.typeCode), String.valueOf(mJumpTile.categoryId),"9900",
				"我的账户", "-1", "-1", "-1", mJumpTile.parentType, mJumpTile.parentId);
		LogReportManager.getInstance().reportButton_202000(LogReportManager.transformProductCode(mJumpTile.productCode),
				String.valueOf(mJumpTile.typeCode), String.valueOf(mJumpTile.categoryId), "9900",
				"我的账户", "-1", "-1", "-1", mJumpTile.parentType, mJumpTile.parentId);

	}

	/**
	 * Button text is read at click time, so the report label matches whatever
	 * updateAccountRightsUi last set.
	 */
	private void onVipPayViewClick() {
		if (mVipInfo == null) {
			return;
		}
		LogUtil.d(TAG, "onVipPayViewClick: mVipId=", mVipInfo.vipId, ", mVipInfo=", mVipInfo);
		String payEntryParams = CommonUtil.getPayEntryParams(202000, String.valueOf(mJumpTile.typeCode), String.valueOf(mJumpTile.categoryId),
				PACKAGE_SELECTION, String.valueOf(mVipInfo.vipId), String.valueOf(mVipBuyBtn.getText()),
				"-1", "-1", mJumpTile.parentType, mJumpTile.parentId, null);
		// FLAG_ACTIVITY_CLEAR_TOP, so an existing package-selection screen in the task is brought
		// back rather than stacked again.
		new JumpBuilder(getContext(), "com.ju.vod.ui.PackageSelectionActivity")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra("productCode", mVipInfo.productCode)
				.putExtra("resource", String.valueOf(mVipInfo.resourceType)).putExtra("vipId", mVipInfo.vipId)
				.putExtra("package_vip_id", String.valueOf(mVipInfo.vipCode))
				.putExtra("payEntryParams", payEntryParams)
				.toJump();

		// Both report calls repeat the same fields; the second converts the product code to a
		// Product first.
		SecondPageClickReporter.reportButtonV2_202000(mJumpTile.productCode,String.valueOf(mJumpTile.typeCode), String.valueOf(mJumpTile.categoryId),
				PACKAGE_SELECTION, String.valueOf(mVipInfo.vipId), String.valueOf(mVipBuyBtn.getText()),
				"-1", "-1", mJumpTile.parentType, mJumpTile.parentId);
		LogReportManager.getInstance().reportButton_202000(LogReportManager.transformProductCode(mJumpTile.productCode),
				String.valueOf(mJumpTile.typeCode), String.valueOf(mJumpTile.categoryId), PACKAGE_SELECTION,
				String.valueOf(mVipInfo.vipId), String.valueOf(mVipBuyBtn.getText()), "-1", "-1",
				mJumpTile.parentType, mJumpTile.parentId);
	}

	/**
	 * Called only when logged in. With mVipInfo null the id is "" and the method just clears the
	 * description; with vipId 5 it looks up rights for the product and "5".
	 */
	private void updateRightsUi() {
		String vipId = String.valueOf(null == mVipInfo ? "" : mVipInfo.vipId);
		if (!TextUtils.isEmpty(mJumpTile.productCode) && !TextUtils.isEmpty(vipId)) {
			ResourceRightsInfo.ResourceInfo resourceInfo = RightsAssistantUtil.getInstance().getResourceRightsInfo(mJumpTile.productCode, vipId);
			if (resourceInfo != null) {
				long endTime = resourceInfo.endTime;
				// An endTime above 0 counts as an active membership: the description shows the VIP
				// name and the date as yyyy.MM.dd, and the button reads renew. No rights record or
				// endTime 0 falls through to the not-VIP text and buy button.
				if (endTime > 0L) {
					String validTime = UnifiedForMatUtil.long2Date_byFormat(endTime, "yyyy.MM.dd");
					LogUtil.i(TAG, "endTime is ", validTime);
					if (!TextUtils.isEmpty(validTime)) {
						// If formatting yields an empty string the description keeps its previous
						// text, but the button still switches to renew.
						mAccountDesc.setText(getResources().getString(R.string.common_imp_validity_title, getVipName(), validTime));
					}
					mVipBuyBtn.setText(R.string.common_imp_renew);
					return;
				}
			}
			// getVipName reads mVipInfo directly, which holds here because a null mVipInfo gave an
			// empty id and skipped this branch.
			mAccountDesc.setText(getResources().getString(R.string.common_imp_not_vip, getVipName()));
			mVipBuyBtn.setText(R.string.common_imp_buy_vip);
			return;
		}
		LogUtil.e(TAG, "getAccountDesc: productCode=", mJumpTile.productCode, ", vipId=", vipId);
		mAccountDesc.setText("");
	}

	/**
	 * Should be called before any account or rights change is delivered, since both listeners hand
	 * out this field.
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	/**
	 * Returns null rather than an empty list while the button is not visible, the same condition
	 * that makes respondVoiceEventAction return false.
	 */
	public List<String> getVoiceEventKeyList() {
		if (mVipBuyBtn == null || mVipBuyBtn.getVisibility() != View.VISIBLE) {
			return null;
		}
		List<String> keyList = new ArrayList<>();
		keyList.add(CUSTOM_CMD1);
		keyList.add(CUSTOM_CMD2);
		keyList.add(CUSTOM_CMD3);
		keyList.add(CUSTOM_CMD4);
		return keyList;
	}

	/**
	 * Returns true only for one of the four keywords while the button is visible; the action is
	 * the same as a button click, followed by a voice control log and a 207003 report with type
	 * "3". Any exception is logged and yields false.
	 */
	public boolean respondVoiceEventAction(VoiceMessage message) {
		if (mVipBuyBtn == null || mVipBuyBtn.getVisibility() != View.VISIBLE) {
			return false;
		} else {
			try {
				String keyword = message.getmKeyword();
				if (CUSTOM_CMD1.equals(keyword) || CUSTOM_CMD2.equals(keyword) || CUSTOM_CMD3.equals(keyword)
						|| CUSTOM_CMD4.equals(keyword)) {
					onVipPayViewClick();
					LogReporter.getInstance().report(new VoiceControlLogInfo.Builder()
							.objectid(CommonUtil.formatLogStr(String.valueOf(mVipInfo.vipId))).objecttype(PACKAGE_SELECTION)
							.productcode(mJumpTile.productCode).vwords(keyword).vtype(3).vsearchseq("-1")
							.vsearchindex(-1).build());
					Product product = LogReportManager.transformProductCode(mJumpTile.productCode);
					LogReportManager.getInstance().report_207003(product, String.valueOf(mVipInfo.vipId),
							PACKAGE_SELECTION, keyword, "3", "-1", "-1", Long.parseLong("-1"),
							"-1");
					return true;
				} else {
					LogUtil.i(TAG, "respondVoiceEventAction, not support keyword: ", keyword);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "respondVoiceEventAction, Exception: ", e);
			}
		}
		return false;
	}

	/**
	 * Removes both listeners registered in initView.
	 */
	public void onDestroy() {
		AccountManager.getInstance().unregister(mAccountInfoChangeListener);
		RightsManager.getInstance().unregisterRightsChangeListener(mRightsChangeListener);
	}

	public void setJumpTile(JumpTile jumpTile) {
		mJumpTile = jumpTile;
	}

	public void setVipInfo(VipInfo vipInfo) {
		mVipInfo = vipInfo;
	}

	/**
	 * 获取会员标题
	 */
	private String getVipName() {
		// The title comes from the rights helper keyed by product code and vipId; if that lookup
		// throws, the error is logged and "" is returned.
		String vipId = String.valueOf(mVipInfo.vipId);
		if (TextUtils.isEmpty(vipId)) {
			return "";
		}
		String vipTitle = "";
		try {
			vipTitle = RightsAssistantUtil.getInstance().getPackageVipTitle(mJumpTile.productCode, mVipInfo.vipId);
		} catch (Exception e) {
			LogUtil.e(TAG, "getVipName: e=", e);
		}
		return vipTitle;
	}
}
