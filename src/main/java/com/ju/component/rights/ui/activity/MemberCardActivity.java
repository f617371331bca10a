/*
 * Runs a TV point-card redemption screen. An on-screen digit pad fills an 18-character card
 * number, and the confirm button sends it to the presenter for a lookup. The presenter then calls
 * the view methods (cardInfoCheck, showSVIPCheckSuccess, sendConsumeMsg, showErrorInfo,
 * sendErrorMsg), and these move the flow on. A valid lookup opens a confirm dialog whose button
 * asks the presenter to consume the card; the flow ends on a result dialog or a gift page and
 * sends a broadcast. Some results first need a linked third-party account or jump to an
 * exchange-list screen. mCardId, mPlatformId and mContentMsg carry state between these
 * asynchronous steps, and one reused CardInfoDialog shows every message.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.api.base.ICallback;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.IMemberCardContract;
import com.ju.component.rights.ui.dialog.CardInfoDialog;
import com.ju.component.rights.ui.entity.ConsumeCardResult;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.presenter.CardExchangePresenter;
import com.ju.component.rights.ui.tools.CardErrorMap;
import com.ju.component.rights.ui.tools.EncryptUtils;
import com.ju.component.rights.ui.tools.MyEditText;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.card.CardCheckResp;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.util.SystemTime;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员点卡兑换业务入口页
 */
public class MemberCardActivity extends RightsBaseActivity<IMemberCardContract.IMemberCardPresenter>
        implements IMemberCardContract.IMemberCardView, View.OnClickListener {
    private static final String TAG = "MemberCardActivity";

    /**
     * Set to this activity in onCustomCreate before initView runs, because the hover, image and
     * toast calls all take it.
     */
    private Context mContext;

    /**
     * Shows the card number; initClickListener sets its input type to none, so only the digit pad
     * and the delete button change its text.
     */
    private MyEditText mEditInput;
    /**
     * Delete button; each press removes the last character of the trimmed input.
     */
    private Button mBbtn_d;
    /**
     * Confirm button; it is focusable, hover-bound and bright only while the input holds exactly
     * 18 characters, and dimmed otherwise.
     */
    private Button mBtn_c;


    private Button mBtn1;
    private Button mBtn2;
    private Button mBtn3;
    private Button mBtn4;
    private Button mBtn5;
    private Button mBtn6;
    private Button mBtn7;
    private Button mBtn8;
    private Button mBtn9;
    private Button mBtn0;

    /**
     * Holds the ten digit buttons, each tagged with its own label, which onClick appends to the
     * input.
     */
    private List<TextView> mBtns = new ArrayList<>();
    private ImageView mCardDescImage;
    /**
     * Tip image URL from the scene parameters, or null when none is configured.
     */
    private String mCardDesc;

    /**
     * Extra key read from the launch intent for the product code sent with each card lookup.
     */
    private static final String CARD_PRODUCT = "productCode";
    /**
     * This key and the next two name the values in the bundle handed to the exchange-list screen.
     */
    private static final String RESPONSE_RESULT = "ResponseResult";
    private static final String NUM_TEXT_SIGN = "numTextSign";
    private static final String EXCHANGE_TIME = "exchangeTime";
    private static final String BIND_PRODUCT_KEY = "bind_product_key";
    /**
     * Request code for the login page; onActivityResult closes this screen if the user is still
     * not logged in when it returns.
     */
    private static final int REQUESTCODE_ACCOUNT_ISLOGON = 1001;

    private String mProductCode;
    /**
     * Start time of the latest lookup, forwarded to the exchange-list screen.
     */
    private long mExchangeTime;
    /**
     * Last card number read from the input; the text watcher and the confirm button update it, and
     * later callbacks use it to consume or re-check the card.
     */
    private String mCardId;
    /**
     * The single dialog reused for every message; showDialog does nothing while it is null.
     */
    private CardInfoDialog mDialog;
    /**
     * Platform id from the latest cardInfoCheck; it picks the bind prompt text and the account
     * whose binding is re-checked after returning from the bind page.
     */
    private String mPlatformId;
    /**
     * Card message held while the presenter binds third-party accounts; showSVIPCheckSuccess shows
     * it afterwards.
     */
    private String mContentMsg;

    private RelativeLayout mNumContainer;
    private FrameLayout mImgContainer;

    /**
     * A null bundle leaves mProductCode null; the tip image loads only when getLeftImgUrl returns
     * a non-empty URL.
     */
    private void initData(Bundle bundle) {
        if (bundle != null) {
            mProductCode = bundle.getString(CARD_PRODUCT);
        }
        mCardDesc = getLeftImgUrl();
        if (!TextUtils.isEmpty(mCardDesc)) {
            GlideUtils.loadImageView(mContext, mCardDesc, 0, mCardDescImage, new ITransformation[0]);
        }

    }

    /**
     * Reads the "JUUI_VIP_COMMON" scene parameters; returns null if the service is missing or the
     * params or their common block are absent.
     */
    private String getLeftImgUrl() {
        if (RightsModuleTools.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            KidsParamsResponse.PageParams pageParams = RightsModuleTools.getInstance().getPlatService(ICommonSceneParamService.class).getParamByScene("JUUI_VIP_COMMON");
            if (pageParams != null && pageParams.common != null) {
                return pageParams.common.pointcardExchangeTipPic;
            }
        }
        return null;
    }

    private void initClickListener() {
        // Input type none keeps the soft keyboard away, so digits arrive only through
        // setInputText.
        mEditInput.setInputType(InputType.TYPE_NULL);
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including setText from the pad and delete buttons. For
                // example, at 17 characters the confirm button stays dimmed and unfocusable, and
                // the 18th digit makes it focusable, hover-bound and bright.
                mCardId = mEditInput.getTrimText();
                if (!TextUtils.isEmpty(mCardId) && mCardId.length() == 18) {
                    mBtn_c.setFocusable(true);
                    JuHoverHelper.bindHoverEventOnView(MemberCardActivity.this, mBtn_c);
                    mBtn_c.setTextColor(getResources().getColor(R.color.color_daffffff));
                } else {
                    // The hover listener is removed as well, so the dimmed button does not react
                    // to pointer hover.
                    mBtn_c.setFocusable(false);
                    mBtn_c.setOnHoverListener(null);
                    mBtn_c.setTextColor(getResources().getColor(R.color.color_30ffffff));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditInput.addTextChangedListener(watcher);

        mBbtn_d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input is left alone; otherwise setText drops the last character, and the
                // watcher then updates the confirm button.
                String cardId = mEditInput.getTrimText();
                if (cardId != null && cardId.length() > 0) {
                    mEditInput.setText(cardId.substring(0, cardId.length() - 1));
                }
            }
        });

        mBtn_c.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCardId = mEditInput.getTrimText();
                LogUtil.i(TAG, "cardId=", mCardId);

                // A number shorter or longer than 18 characters shows a tip toast for two seconds;
                // otherwise the lookup starts.
                if (mCardId != null
                        && (mCardId.length() < 18 || mCardId.length() > 18)) {
                    JuToast.showToast(mContext, getString(R.string.rights_card_num_error_tip), 2000);
                } else {
                    getCardInfo(mCardId);
                }

            }
        });
    }

    private void initView() {

        mNumContainer = (RelativeLayout) findViewById(R.id.card_right_container);
        mImgContainer = (FrameLayout) findViewById(R.id.member_card_left_container);

        if (Build.VERSION.SDK_INT > 23) {
            mNumContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Both containers get the same rounded background, chosen by whether the light theme is
        // active.
        if (JuThemeInitHelper.isLightTheme()) {
            mNumContainer.setBackgroundResource(R.drawable.rights_shape_r12_0dffffff);
        } else {
            mNumContainer.setBackgroundResource(R.drawable.rights_shap_r12_992f3c4c_99283544);
        }
        if (JuThemeInitHelper.isLightTheme()) {
            mImgContainer.setBackgroundResource(R.drawable.rights_shape_r12_0dffffff);
        } else {
            mImgContainer.setBackgroundResource(R.drawable.rights_shap_r12_992f3c4c_99283544);
        }

        mEditInput = (MyEditText) findViewById(R.id.card_input);
        mBtn1 = (Button) findViewById(R.id.button1);
        mBtn2 = (Button) findViewById(R.id.button2);
        mBtn3 = (Button) findViewById(R.id.button3);
        mBtn4 = (Button) findViewById(R.id.button4);
        mBtn5 = (Button) findViewById(R.id.button5);
        mBtn6 = (Button) findViewById(R.id.button6);
        mBtn7 = (Button) findViewById(R.id.button7);
        mBtn8 = (Button) findViewById(R.id.button8);
        mBtn9 = (Button) findViewById(R.id.button9);
        mBtn0 = (Button) findViewById(R.id.button0);
        // Buttons are added in order 0 to 9, so index i holds the button for digit i.
        mBtns.add(mBtn0);
        mBtns.add(mBtn1);
        mBtns.add(mBtn2);
        mBtns.add(mBtn3);
        mBtns.add(mBtn4);
        mBtns.add(mBtn5);
        mBtns.add(mBtn6);
        mBtns.add(mBtn7);
        mBtns.add(mBtn8);
        mBtns.add(mBtn9);
        mBtn_c = (Button) findViewById(R.id.button_confirm);
        mBbtn_d = (Button) findViewById(R.id.button_del);

        for (int i = 0; i < mBtns.size(); i++) {
            TextView mTextView = mBtns.get(i);
            mTextView.setOnClickListener(this);
            // The tag stores the button's visible text, so onClick appends what the button shows
            // rather than anything derived from its id.
            mTextView.setTag(mTextView.getText().toString());
        }
        mCardDescImage = (ImageView) findViewById(R.id.card_desc_image);

        // Hover is bound here for the digits and delete only; the confirm button gets hover
        // binding later, from the watcher, once 18 characters are present.
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn0);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn1);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn2);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn3);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn4);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn5);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn6);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn7);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn8);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtn9);
        JuHoverHelper.bindHoverEventOnView(mContext, mBbtn_d);


    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.rights_mca_layout);

        // When not logged in, this opens the account entrance page for a result. The screen keeps
        // building meanwhile, and onActivityResult closes it if login is still missing.
        if (!RightsAccountApi.getInstance().isHiLogin()) {
            JuUriRequest request = new JuUriRequest(this, "AccountUI", "/lrentrance");
            request.putExtra("isShowHistory", true);
            request.activityRequestCode(REQUESTCODE_ACCOUNT_ISLOGON);
            request.start();
        }
        mContext = this;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The order matters: initView finds the image view that initData loads into, and the input
        // and buttons that initClickListener wires up.
        initView();
        initData(bundle);
        initClickListener();
        // Focus starts on digit 1, and confirm starts dimmed by hand, because the watcher only
        // runs once the text changes.
        mBtn1.requestFocus();
        mBtn_c.setFocusable(false);
        mBtn_c.setOnHoverListener(null);
        mBtn_c.setTextColor(getResources().getColor(R.color.color_30ffffff));

        // Created after the views exist; this also asks the presenter to fetch every third-party
        // account in advance.
        mDialog = new CardInfoDialog(this);
        //预请求所有三方账号的信息
        getPresenter().preAllThirdAccount();
    }

    /**
     * Appends one digit while the trimmed text is shorter than 18 characters. For example, 17
     * characters plus "5" gives 18, and the watcher lights up confirm; the next press only shows a
     * tip toast.
     */
    private void setInputText(String str) {
        LogUtil.d(TAG, "setInputText str is ", str);
        if (mEditInput.getTrimText().length() < 18) {
            mEditInput.setText(mEditInput.getTrimText() + str);
        } else {
            JuToast.showToast(mContext, getString(R.string.rights_card_num_tip), 2000);
        }
    }

    /**
     * Hides the loading dialog and records pId first. Non-super results go straight to
     * handlerCheckResult. For a super result, id "2012" checks a local hidden account
     * synchronously, id "10007" queries the bind status asynchronously, and any other id does
     * nothing further.
     */
    @Override
    public void cardInfoCheck(final CardCheckResp info, boolean isSuper, String pId) {

        showLoadingDialog(false);
        mPlatformId = pId;
        if (isSuper) {
            if ("2012".equals(pId)) { //酷狗三方账号绑定
                boolean isBind = PaymentTools.hasKgHiddenAccount();
                LogUtil.d(TAG, "isBind is ", isBind);
                // Reports the binding state together with the card number before branching.
                RightsReportManager.reportException("081", "032", "isBindKuGou : " + isBind + " cardId : " + mCardId);
                if (isBind) {
                    handlerCheckResult(info, mCardId);
                } else {
                    //未绑定酷狗账号
                    showDialog(getString(R.string.rights_my_pay_consume_failed), getString(R.string.rights_my_pay_btn_know), "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.safeDismiss();
                        }
                    });
                }
            } else if ("10007".equals(pId)) { //视界三方账号绑定
                // mPlatformId was set to pId just above, so isValidResult checks the reply against
                // the same id that was queried.
                PaymentTools.getThirdBindStatus(mContext, new ICallback<ThirdBindInfoReply>() {
                    @Override
                    public void onSuccess(ThirdBindInfoReply reply) {
                        boolean isBindKuGou = PaymentTools.isValidResult(reply, mPlatformId);
                        LogUtil.d(TAG, "isBind is ", isBindKuGou);
                        RightsReportManager.reportException("081", "032", "isBindKuGou : " + isBindKuGou + " cardId : " + mCardId);
                        if (isBindKuGou) {
                            handlerCheckResult(info, mCardId);
                        } else {
                            // When not bound, the bind page opens with type 3 for id "10007" or a
                            // null reply, and 1 otherwise.
                            int type = "10007".equals(pId) ? 3 : 1;
                            if (reply == null) {
                                type = 3;
                            }
                            PaymentTools.jumpThirdBindPage(MemberCardActivity.this, type, pId);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failed status query reports the card number and shows an id-specific
                        // bind prompt for 3.5 seconds; the flow stops there.
                        RightsReportManager.reportException("081", "033", "bind kugou error cardId : " + mCardId);
                        //三方账号绑定信息请求失败
                        String errorMsg = "10007".equals(pId)
                                ? "请绑定咪视界账号后领取"
                                : "请绑定酷狗账号后领取";
                        JuToast.showToast(mContext, errorMsg, 3500);
                    }
                }, pId);
            }
        } else {
            handlerCheckResult(info, mCardId);
        }
    }

    /**
     * Hides the loading dialog. Without gift data a result dialog is shown; with gift data the
     * success page opens and this screen finishes. In both cases a non-null info also sends the
     * success broadcast.
     */
    @Override
    public void sendConsumeMsg(ConsumeCardResult info, PackageGiftInfo packageGiftInfo) {
        showLoadingDialog(false);
        if (packageGiftInfo == null || packageGiftInfo.data == null) {
            showSuccessDialog(info);
        } else {
            //表示认为点卡兑支付换成功
            toSuccessPage(info, packageGiftInfo);
        }

        if (info != null) {
            sendBroadCast();
        }

    }

    /**
     * Passes the gift data, order id and back image URL on, then finishes so that Back does not
     * return to this screen.
     */
    private void toSuccessPage(ConsumeCardResult info, PackageGiftInfo packageGiftInfo) {
        if (info == null || packageGiftInfo == null || packageGiftInfo.data == null) return;

        Intent intent = new Intent(this, PackagePaySuccessActivity.class);
        intent.putExtra("payGiftInfo", packageGiftInfo.data);
        intent.putExtra("orderId", info.orderId);
        intent.putExtra("backImageUrl", info.buyAfterBackImageUrl);
        startActivity(intent);
        this.finish();
    }

    /**
     * Picks the dialog text as follows. A null info keeps the failure text; a delayMsg becomes the
     * content, with the configured consult message as the title; otherwise showMsg, timeTitle and
     * gotoMsg are used, falling back to the defaults when empty. The button opens gotoParams when
     * present, then closes the screen and the dialog.
     */
    private void showSuccessDialog(final ConsumeCardResult info) {
        String content = getString(R.string.rights_card_pay_failed);
        String btnText = getString(R.string.rights_my_pay_btn_know);
        String title = "";

        if (info != null) {
            if (!TextUtils.isEmpty(info.delayMsg)) {
                content = info.delayMsg;
                StaticSceneResp.PageParams.PackageConfig packageConfig = PaymentTools.getSceneParams();
                if (packageConfig != null) {
                    title = packageConfig.consultCSMsg;
                }
            } else {
                content = TextUtils.isEmpty(info.showMsg) ? getString(R.string.rights_card_pay_success) : info.showMsg;
                title = info.timeTitle;
                btnText = TextUtils.isEmpty(info.gotoMsg) ? getString(R.string.rights_card_btn_tip) : info.gotoMsg;
            }
        }
        showDialog(content, btnText, title, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info != null && !TextUtils.isEmpty(info.gotoParams)) {
                    StartAppUtil.startApp(mContext, info.gotoParams);
                }
                finish();
                mDialog.safeDismiss();
            }
        });
    }

    /**
     * Records the start time for the exchange-list screen, shows loading, and passes the card
     * number and product code to the presenter.
     */
    private void getCardInfo(String cardId) {
        mExchangeTime = SystemTime.currentTimeMillis();
        showLoadingDialog(true);
        getPresenter().getCardInfo(cardId, mProductCode);
    }


    /**
     * A null response or a non-zero resultCode shows the error for code 0. Otherwise the first
     * matching branch wins. A vod message opens the confirm dialog, and education products open
     * the list screen. A bos message with isSuper equal to 1 binds all third-party accounts and
     * stores the message for showSVIPCheckSuccess; a bos message without it opens the confirm
     * dialog. If nothing matches, nothing is shown.
     */
    private void handlerCheckResult(CardCheckResp info, String cardId) {
        if (info == null || info.resultCode != 0) {
            sendErrorMsg(0);
            return;
        }

        if (info.vodCardInfo != null && !TextUtils.isEmpty(info.vodCardInfo.showMsg)) {
            String str = info.vodCardInfo.showMsg;
            showCardInfoView(str);
        } else if (info.eduCardInfo != null && info.eduCardInfo.productList != null && info.eduCardInfo.productList.size() > 0) {
            gotoCardExchangeList(info.eduCardInfo.productList, cardId);
        } else if (info.bosCardInfo != null && info.bosCardInfo.notifyMsgs != null && !TextUtils.isEmpty(info.bosCardInfo.notifyMsgs.showMsg)) {
            String str = info.bosCardInfo.notifyMsgs.showMsg;
            if (info.bosCardInfo.isSuper == 1) {
                //是超级会员
                showLoadingDialog(true);
                getPresenter().bindAllThirdAccount();
                mContentMsg = str;
            } else {
                showCardInfoView(str);
            }
        }
    }

    /**
     * The product list is cast to Serializable for the bundle, and the card number is encrypted
     * before it is stored. The target screen is opened by class name, and this screen finishes
     * afterwards.
     */
    private void gotoCardExchangeList(List<CardCheckResp.Product> productList, String cardId) {
        LogUtil.d(TAG, "gotoCardExchangeList");
        if (productList != null && productList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RESPONSE_RESULT, (Serializable) productList);
            bundle.putString(NUM_TEXT_SIGN, EncryptUtils.Encrypt(cardId));
            bundle.putLong(EXCHANGE_TIME, mExchangeTime);
            JumpBuilder jumpBuilder = new JumpBuilder(mContext, "com.ju.edu.ui.activity.CardExchangeListActivity");
            jumpBuilder.putExtras(bundle).toJump();
            finish();
        }
    }

    /**
     * Shows a fixed failure title with value as the description and the configured consult
     * message. When ruleId is non-empty, the exposure is reported twice, through the page-show log
     * and through report_200002, and both reports carry {"ruleid": ruleId} as common params.
     */
    @Override
    public void showErrorInfo(String value, String ruleId) {
        showLoadingDialog(false);
        LogUtil.d(TAG, "showErrorInfo errorInfo is ", value);
        StaticSceneResp.PageParams.PackageConfig packageConfig = PaymentTools.getSceneParams();
        String title = packageConfig != null ? packageConfig.consultCSMsg : "";
        showDialog("点卡激活失败", getString(R.string.rights_my_pay_btn_know), value, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.safeDismiss();
            }
        });
        if (!TextUtils.isEmpty(ruleId)) {
            //上报曝光
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("pagetype", "3");
            // The view becomes null when the dialog or its window is absent, and it is passed on
            // as it is.
            View view = mDialog == null ? null : (mDialog.getWindow() == null ? null : mDialog.getWindow().getDecorView());

            JSONObject jsObj = new JSONObject();
            // The catch exists because the JSON API declares the exception; a non-empty string
            // value is put here.
            try {
                jsObj.put("ruleid", ruleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String commonParams = jsObj.toString();

            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                    .curpagetype("989731")
                    .curpageid("-1")
                    .showduration(0L)
                    .eventresult("1")
                    .productcode("8")
                    .common_params(commonParams)
                    .extra("-1")
                    .parentid("-1")
                    .parenttype("-1")
                    .timeticks("-1")
                    .qrcodeid("-1")
                    .status("-1")
                    .vsessionid("-1")
                    .pageView(view, "CardInfoDialog", extraMap)
                    .build());

            LogReportManager.getInstance().report_200002(Product.SUPERAPP,
                    "989731", "-1", 0L, "1",
                    "-1", "-1", -1L, "-1", "-1", "-1",
                    commonParams, "-1");
        }
    }

    /**
     * Maps the code to a string resource via CardErrorMap and passes an empty ruleId, so no
     * exposure report is sent.
     */
    @Override
    public void sendErrorMsg(int errorCode) {
        String errorText = getString(CardErrorMap.getErrorcode(errorCode));
        showErrorInfo(errorText, "");
    }

    /**
     * The dialog button shows loading and asks the presenter to consume the card held in mCardId.
     */
    private void showCardInfoView(String msg) {
        LogUtil.d(TAG, "showCardInfoView msg is ", msg);
        showDialog(msg, getString(R.string.rights_card_pay_tip), "", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog(true);
                getPresenter().consumeCard(mCardId);
            }
        });
    }

    /**
     * Runs once the third-party binding finishes; it hides loading and offers the message stored
     * by handlerCheckResult.
     */
    @Override
    public void showSVIPCheckSuccess() {
        showLoadingDialog(false);
        showCardInfoView(mContentMsg);
    }


    /**
     * Dismisses any visible dialog before updating it. A null listener keeps the previous button
     * action, because the confirm handler is replaced only when one is given.
     */
    private void showDialog(String content, String btn, String proDesc, String cosMsg, View.OnClickListener listener) {
        if (mDialog == null) return;

        if (mDialog.isShowing()) {
            mDialog.safeDismiss();
        }
        mDialog.setContentTxt(content, proDesc, cosMsg);
        mDialog.setBtnTxt(btn);
        if (listener != null) {
            mDialog.setConfirmButton(listener);
        }
        mDialog.safeShow();
    }

    /**
     * Clears the loading dialog and closes the dialog if it is showing; mDialog is set to null
     * only in that case.
     */
    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        showLoadingDialog(false);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.safeDismiss();
            mDialog = null;

        }
    }

    /**
     * The base class creates the presenter through this method, and getPresenter returns it.
     */
    @Override
    protected IMemberCardContract.IMemberCardPresenter createPresenter(Context context) {
        return new CardExchangePresenter(context, this);
    }

    /**
     * Reacts only to the ten digit ids, and appends the tag only when it is a String.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1 || v.getId() == R.id.button2 || v.getId() == R.id.button3 || v.getId() == R.id.button4 || v.getId() == R.id.button5 || v.getId() == R.id.button6 || v.getId() == R.id.button7 || v.getId() == R.id.button8 || v.getId() == R.id.button9 || v.getId() == R.id.button0) {
            Object object = v.getTag();
            if (object instanceof String) {
                setInputText((String) object);
            }
        }
    }

    /**
     * Handles the result of the login page and of request code 6.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode=", requestCode, "--resultCode=", resultCode);
        if (requestCode == REQUESTCODE_ACCOUNT_ISLOGON) {
            if (!RightsAccountApi.getInstance().isHiLogin()) {
                LogUtil.d(TAG, "no login");
                finish();
            }
        } else if (requestCode == 6) {
            LogUtil.i(TAG, "mCardId is ", mCardId);
            if (!TextUtils.isEmpty(mCardId)) {
                String errorMsg = "10007".equals(mPlatformId)
                        ? "请绑定咪视界账号后领取"
                        : "请绑定酷狗账号后领取";
                // The prompt chosen from mPlatformId is copied to a final local so that the
                // anonymous callback can use it.
                final String finalErrorMsg = errorMsg;
                PaymentTools.getThirdBindStatus(mContext, new ICallback<ThirdBindInfoReply>() {
                    @Override
                    public void onSuccess(ThirdBindInfoReply result) {
                        boolean isBind = PaymentTools.isValidResult(result, mPlatformId);
                        LogUtil.d(TAG, "isBindKuGou is ", isBind);
                        if (isBind) {
                            getCardInfo(mCardId);
                        } else {
                            //未绑定，提示绑定后领取
                            JuToast.showToast(mContext, finalErrorMsg, 3500);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        JuToast.showToast(mContext, finalErrorMsg, 3500);
                    }
                }, mPlatformId);
            }
        }
    }

    /**
     * Broadcasts a fixed action with result "SUCCESS" in its extras, then asks PaymentTools to
     * rebind its SDK.
     */
    private void sendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("com.ju.main.cardexchange.com.fenmevik.tv.vod");
        Bundle bundle = new Bundle();
        bundle.putString("result", "SUCCESS");
        intent.putExtras(bundle);
        sendBroadcast(intent);

        PaymentTools.rebindSdk();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events pass through a tracing interceptor before the normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes are also forwarded to the tracing proxy after the base handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
