/*
 * Binds the type-26 style header of an album page: album name, introduction, a main action button
 * (mCountView) that opens VIP purchase or follows a link, a package purchase button
 * (mPurchasedBtn) and a favorite toggle. updateView casts the data to AlbumBean, fills the texts
 * and calls updateButtons. updateButtons first asks RightsManager whether the user already owns
 * the package or membership; if so, a tip line replaces both buttons, otherwise each button is
 * styled, wired to the shared focus, click and key listeners and given a LogInfo for reporting.
 * The shared clickListener picks the purchase, jump or favorite handler by view id. Favorite state
 * lives in hasCollected, which only AlbumCollectManager callbacks change and refreshButtonUi
 * draws.
 */
package com.ju.component.common.album.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.common.basp.MD5;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.dialog.TransParentDialog;
import com.ju.component.common.album.manager.AlbumCollectManager;
import com.ju.component.common.album.manager.AlbumCommonData;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.bean.SinglePriceBean;
import com.ju.component.common.baseImp.bean.SinglePriceEntity;
import com.ju.component.common.baseImp.bean.SinglePriceParam;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.ExposureLinearLayout;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.baseImp.view.ExposureShadowLinearLayout;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicGradientTextView;
import com.ju.component.common.imp.R;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.Topic;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 专辑区头布局样式-26
 */
public class AlbumTwentySixTitleHolder extends AlbumBaseTitleHolder {

    private static final String TAG = "TitleHolder";

    private final TextView mAlbumName;
    private AlbumActivity mActivity;
    private Context mContext;
    private final MusicGradientTextView mTvCountView;
    private final MusicGradientTextView mTvCountViewSecond;
    private final MusicGradientTextView mTvPurchased;
    private final MusicGradientTextView mTvPurchasedMediaNum;
    private final ExposureLinearLayout mCountView;
    private final ExposureLinearLayout mPurchasedBtn;
    private final TextView mPackageInfo;
    private final TextView mIntroduction;
    private ButtonInfo mButtonInfo;
    /**
     * Holds -1 until the first updateView inside an AlbumActivity, which stores 1 or 0 from
     * isShowCountDownView(). Later binds reuse the stored value rather than asking the activity
     * again.
     */
    private int mShowCountDownType = -1;
    /**
     * Favorite state of this album. Only the three IUserDataCallBack fields change it. It decides
     * the label, width and icon drawn by refreshButtonUi, and whether a click adds or cancels the
     * favorite.
     */
    private boolean hasCollected = false;
    private AlbumBean info;
    private ExposureRelativeLayout mExposureRelativeLayout;
    /**
     * First entry of the goods price list from the latest successful requestPayPrice. It is null
     * until a response arrives, and is not cleared when a new request starts. jumpToSinglePay
     * refuses to open the pay page while it or its price info is null.
     */
    private FeeDetailBean mFeeDetailBean;
    /**
     * Unfocused icon for the collected state, fetched once from the platform drawable service in
     * the constructor. refreshButtonUi reuses it instead of loading a resource each time.
     */
    private final Drawable mCollectedNormal;
    private ExposureShadowLinearLayout mFavoriteBtn;
    private JuExposureButton mFavoriteText;
    /**
     * Result of collectTopic, where 0 means success. On success it sets hasCollected, redraws the
     * button, shows the collected toast and switches the voice tag to the cancel phrase, so the
     * next voice command matches the next action. A null or non-zero result leaves the album
     * uncollected and shows a retry toast, without calling refreshButtonUi.
     */
    private IUserDataCallBack mAddCollectCallBack = new IUserDataCallBack<Integer>() {
        @Override
        public void onHandleResult(Integer result) {
            if (result != null && result == 0) {
                hasCollected = true;
                refreshButtonUi();
                String toastText = mContext.getString(R.string.common_imp_unite_collected);
                ToastHelper.makeText(mContext, toastText, 2000).show();
                VoiceUtils.setVoiceTag(mFavoriteBtn, "取消收藏");
            } else {
                hasCollected = false;
                ToastHelper.makeText(mContext, "收藏遇到问题，请重新尝试", 2000).show();
            }
        }
    };
    /**
     * Result of cancelCollectTopic, where 0 means success. On success hasCollected is cleared and
     * the button is redrawn with the plain favorite label and voice tag. On failure hasCollected
     * keeps its previous value and only a retry toast is shown.
     */
    private IUserDataCallBack mDeleteCollectCallBack = new IUserDataCallBack<Integer>() {
        @Override
        public void onHandleResult(Integer result) {
            if (result != null && result == 0) {
                hasCollected = false;
                ToastHelper.makeText(mContext, "已经取消收藏，再次点击重新收藏", 2000).show();
                refreshButtonUi();
                VoiceUtils.setVoiceTag(mFavoriteBtn, "收藏");
            } else {
                ToastHelper.makeText(mContext, "取消收藏遇到问题，请重新尝试", 2000).show();
            }
        }
    };

    /**
     * Result of selectCollectInfo. A null Topic means the album is not in the favorites, and any
     * non-null Topic counts as collected. Both branches redraw the button and set the matching
     * voice tag.
     */
    private IUserDataCallBack mGetCollectCallBack = new IUserDataCallBack<Topic>() {
        @Override
        public void onHandleResult(Topic topic) {
            if (topic == null) {
                LogUtil.i(TAG, "onHandleResult: topic is null");
                hasCollected = false;
                refreshButtonUi();
                VoiceUtils.setVoiceTag(mFavoriteBtn, "收藏");
            } else {
                hasCollected = true;
                refreshButtonUi();
                VoiceUtils.setVoiceTag(mFavoriteBtn, "取消收藏");
            }
        }
    };

    /**
     * Caches the context, and keeps mActivity only when that context is an AlbumActivity, so
     * mActivity is null anywhere else. It then looks up every child view once and wires the
     * favorite button's listeners and background, so the views and listeners are in place before
     * any updateView call.
     */
    public AlbumTwentySixTitleHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        if (mContext instanceof AlbumActivity) {
            mActivity = (AlbumActivity) mContext;
        }
        ExposureManager.stopTrace(mActivity, mFavoriteBtn);
        ExposureManager.stopTrace(mActivity, mExposureRelativeLayout);
        // 拦截触摸事件
        itemView.setOnTouchListener((v, event) -> true);
        mAlbumName = itemView.findViewById(R.id.album_name);
        mIntroduction = itemView.findViewById(R.id.album_introduction);
        mCountView = itemView.findViewById(R.id.btn_album_t_third_title);
        mTvCountView = itemView.findViewById(R.id.tv_button);
        mTvCountViewSecond = itemView.findViewById(R.id.tv_button_second);
        JuHoverHelper.bindHoverEventOnView(mContext, mCountView);
        mPurchasedBtn = itemView.findViewById(R.id.btn_album_t_third_title_purchased);
        mTvPurchased = itemView.findViewById(R.id.tv_purchased);
        mTvPurchasedMediaNum = itemView.findViewById(R.id.tv_purchased_media_num);
        JuHoverHelper.bindHoverEventOnView(mContext, mPurchasedBtn);
        mExposureRelativeLayout = itemView.findViewById(R.id.album_first_title_exposure_layout);
        // Exposure tracing of the header starts on its own when the layout is attached to a
        // window; updateButtons also restarts it after each bind.
        mExposureRelativeLayout.setNeedStartTraceWhenAttach(true);
        // 收藏按钮
        mFavoriteBtn = itemView.findViewById(R.id.ll_album_collect_btn);
        // The favorite button shares keyListener and clickListener with the two purchase buttons,
        // so both listeners branch on the view id.
        mFavoriteBtn.setOnKeyListener(keyListener);
        JuHoverHelper.bindHoverEventOnView(mContext, mFavoriteBtn);
        mFavoriteBtn.setOnClickListener(clickListener);
        mFavoriteBtn.setOnFocusChangeListener(onFocusChangeListener);
        // The background selector's corner uses dimen_12. It sets mFavoriteBtn's background, whose
        // alpha onFocusChangeListener later changes between 255 and 127.
        mFavoriteBtn.setBackground(CommonStyleHelper.getInstance().getCollectBtnShadowBgSelector(mFavoriteBtn.getContext(), mFavoriteBtn.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12)));
        // Replaces the focus listener set two lines above. It still calls onFocusChangeListener
        // first, for background alpha and scroll, and then refreshButtonUi, so the icon and the
        // 1.1 scale follow focus.
        mFavoriteBtn.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChangeListener.onFocusChange(v, hasFocus);
            refreshButtonUi();
        });
        mFavoriteText = (JuExposureButton) mFavoriteBtn.findViewById(R.id.album_favorite_text);
        mPackageInfo = itemView.findViewById(R.id.tv_package_info);
        // The service returns the collected icon by enum rather than by resource id; it is stored
        // once and used for the unfocused collected state.
        mCollectedNormal = CommonApiImp.getPlatService(IDrawableService.class).getIcon(IDrawableService.IconEnum.COLLECTION);
    }

    /**
     * Draws the favorite button from hasCollected and the current focus. When collected, the label
     * is widened to dimen_148 and uses a focused resource or the cached normal icon. When not
     * collected, it uses dimen_124 and a focused or normal uncollected resource. Finally it
     * animates the button's scale to 1.1 when focused or 1.0 otherwise over 250 ms. It runs after
     * every favorite callback and every focus change of the button.
     */
    private void refreshButtonUi() {
        if (hasCollected) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFavoriteText.getLayoutParams();
            params.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_148);
            mFavoriteText.setLayoutParams(params);
            if (mFavoriteBtn.isFocused()) {
                mFavoriteText.setDrawable(0, mContext.getResources().getDrawable(R.drawable.style_collected_focus));
            } else {
                mFavoriteText.setDrawable(0, mCollectedNormal);
            }
            mFavoriteText.setText("已收藏");
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFavoriteText.getLayoutParams();
            params.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_124);
            mFavoriteText.setLayoutParams(params);
            int resId = mFavoriteBtn.isFocused() ? R.drawable.style_uncollected_focus : R.drawable.style_uncollected_normal;
            mFavoriteText.setDrawable(0, mContext.getResources().getDrawable(resId));
            mFavoriteText.setText("收藏");
        }
        float scale = mFavoriteBtn.isFocused() ? 1.1f : 1.0f;
        ViewCompat.animate(mFavoriteBtn).scaleY(scale).scaleX(scale).setDuration(250).start();
    }

    /**
     * Entry point for binding. Null data returns with every view unchanged. Non-null data is cast
     * to AlbumBean, so any other IShowInfo type throws ClassCastException.
     */
    @Override
    public void updateView(IShowInfo data, int position) {
        if (data == null) {
            return;
        }
        info = (AlbumBean) data;
        LogUtil.d(TAG,
                "updateView albumName=", info.getAlbumName(),
                ", introduction=", info.getIntroduction(),
                ", packageVipId=", info.getPackageVipId(),
                ", mediaNum=", info.getMediaNum());
        // Name and introduction are filled only for type 26 with non-empty text. Otherwise their
        // visibility is left at whatever the layout or an earlier bind set.
        if (info.getType() == 26 && !TextUtils.isEmpty(info.getAlbumName())) {
            mAlbumName.setText(info.getAlbumName());
            mAlbumName.setVisibility(View.VISIBLE);
        }
        if (info.getType() == 26 && !TextUtils.isEmpty(info.getIntroduction())) {
            mIntroduction.setText(info.getIntroduction());
            mIntroduction.setVisibility(View.VISIBLE);
        }

        // Buttons are bound before the favorite logic below, so the early returns for the
        // count-down case and for type 26 do not skip them.
        updateButtons();

        if (mContext instanceof AlbumActivity) {
            AlbumActivity albumActivity = (AlbumActivity) mContext;
            // Read only on the first bind. A later change of the activity's count-down flag is not
            // picked up by this holder.
            if (mShowCountDownType == -1) {
                mShowCountDownType = albumActivity.isShowCountDownView() ? 1 : 0;
            }
            // Inside an AlbumActivity the favorite button is hidden and the method returns,
            // skipping the collect query and the tracing, in two cases: when the count-down view
            // is shown, or when the type is 26. Example: type 26 with isShowCountDownView() false
            // gives 0, takes the else branch, and still hides and returns.
            if (mShowCountDownType == 1) {
                LogUtil.i(TAG, "updateData");
                mFavoriteBtn.setVisibility(View.GONE);
                return;
            } else {
                if (info.getType() == 26) {
                    mFavoriteBtn.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // A Handler made with no arguments posts to the current thread's looper. After 200 ms the
        // favorite button is shown only when the album bean is flagged collected; otherwise it is
        // GONE.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFavoriteBtn.setVisibility(info.isCollected() ? View.VISIBLE : View.GONE);
            }
        }, 200);

        // For an album flagged collected, the favorite manager is asked for the stored topic.
        // mGetCollectCallBack then sets hasCollected and redraws.
        if (info.isCollected()) {
            AlbumCollectManager.getInstance().selectCollectInfo(getTopicData(), mGetCollectCallBack);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFavoriteBtn.setVisibility(info.isCollected() ? View.VISIBLE : View.GONE);
            }
        }, 200);

        // This query runs for every album that reaches this point, whatever isCollected says, so
        // hasCollected always gets refreshed from AlbumCollectManager.
        AlbumCollectManager.getInstance().selectCollectInfo(getTopicData(), mGetCollectCallBack);
        // The current ButtonInfo is kept as the tag of the favorite label; it is null when the
        // bean has none.
        mFavoriteText.setTag(mButtonInfo);
        LogUtil.i(TAG, "getTag", mFavoriteText.getTag());
        // Favorite exposure tracing starts only on this path, after visibility and the collect
        // query have been set up.
        ExposureManager.startTrace(mActivity, mFavoriteBtn);
    }

    /**
     * mButtonInfo is assigned before the ownership check because checkIsMemberOrHasPurchased reads
     * its education package id. For type 26, an owned package or membership returns early, so
     * neither button is styled and exposure tracing is not restarted.
     */
    private void updateButtons() {
        mButtonInfo = info.getButtonInfo();
        if (info.getType() == 26 && checkIsMemberOrHasPurchased()) {
            return;
        }

        // The page id is derived from the album id through formatLogStr. Both buttons store it in
        // their LogInfo.
        String currentPageId = CommonUtil.formatLogStr(String.valueOf(AlbumCommonDataManager.getInstance().getAlbumId(mContext)));

        if (mButtonInfo == null) {
            // With no ButtonInfo, the main button is INVISIBLE so it keeps its layout space, while
            // the purchase button is GONE.
            setButtonVisibility(mCountView, View.INVISIBLE);
            setButtonVisibility(mPurchasedBtn, View.GONE);
        } else {
            // The purchase button is bound before the main button. Both use the same page id.
            LogUtil.d(TAG,
                    "updateView buttonTextPurchased=", info.getButtonTextPurchased(),
                    ", buttonText=", mButtonInfo.getButtonText());
            // set purchased view
            updatePurchaseBtn(currentPageId);
            // set jump view
            updateCountView(currentPageId);
        }
        // Tracing is stopped and then started, so exposure of the header is measured again after
        // the button visibility changes above.
        ExposureManager.stopTrace(mActivity, mExposureRelativeLayout);
        ExposureManager.startTrace(mActivity, mExposureRelativeLayout);
    }

    /**
     * Binds the main button from mButtonInfo, which the caller guarantees is non-null. Empty
     * button text makes it INVISIBLE. Otherwise isVipBtn is true for every type-26 album, and for
     * other types only when getIsVipBtn() is 1. Example: type 12 with flag 0 gets the focus
     * colors, solid text and a half-transparent background while unfocused.
     */
    private void updateCountView(String currentPageId) {
        if (!TextUtils.isEmpty(mButtonInfo.getButtonText())) {
            boolean isVipBtn = info.getType() == 26 || mButtonInfo.getIsVipBtn() == 1;
            LogUtil.i(TAG, "updateView isVipBtn=", isVipBtn);
            updateGradientBtnBg(mCountView, isVipBtn, mCountView.getContext());
            if (isVipBtn) {
                // 如果是会员购买按钮，渐变色
                setTextGradient(mTvCountView, mCountView.hasFocus());
                // The gradient or solid color is chosen from the focus at bind time; later focus
                // changes are handled by focusChangeListener with the same rules.
                setTextGradient(mTvCountViewSecond, mCountView.hasFocus());
            } else {
                // 否则，纯色
                int focusId = mCountView.hasFocus() ? CommonStyleHelper.getInstance().getTextColorFocusId() : CommonStyleHelper.getInstance().getTextColorUnFocusId();
                // The same color id is passed as both gradient ends, which draws the text in one
                // solid color.
                mTvCountView.setBgColor(focusId, focusId);
                mTvCountViewSecond.setBgColor(focusId, focusId);
                mCountView.getBackground().setAlpha(mCountView.hasFocus() ? 255 : 127);
            }
            // set text
            mTvCountView.setText(mButtonInfo.getButtonText());
            // The second text line is shown only for type 26 with non-empty text. It is not hidden
            // again here when that text is empty.
            if (info.getType() == 26 && !TextUtils.isEmpty(mButtonInfo.getButtonTextSecond())) {
                mTvCountViewSecond.setText(mButtonInfo.getButtonTextSecond());
                mTvCountViewSecond.setVisibility(View.VISIBLE);
            }

            // set listener
            mCountView.setOnFocusChangeListener(focusChangeListener);
            mCountView.setOnClickListener(clickListener);
            mCountView.setOnKeyListener(keyListener);
            //set visibility
            setButtonVisibility(mCountView, View.VISIBLE);

            // Report codes depend only on isVipBtn. For type 26, elementText joins both text
            // lines; for example "A" and "B" give "AB". Other types use only the first line.
            String objectType = isVipBtn ? "1010" : "9900";
            String elementText = info.getType() == 26 ? mTvCountView.getText().toString() + mTvCountViewSecond.getText() : mTvCountView.getText().toString();
            String content_params = isVipBtn ? ReporterV2Utils.getButtonContentParams("", elementText) : "-1";
            String common_params = getCommonParams();

            LogInfo logInfo = new LogInfo();
            logInfo.setCurpageproductcode("8");
            logInfo.setCurpagetype("8001");
            logInfo.setCurpageid(currentPageId);
            logInfo.setObjecttype(objectType);
            // For a VIP button the object id is the education package id; otherwise it is the two
            // labels joined, the same rule onButtonClick uses when reporting a click.
            logInfo.setObjectid(isVipBtn ? String.valueOf(mButtonInfo.getEducPackageId()) : mTvCountView.getText().toString() + mTvCountViewSecond.getText().toString());
            logInfo.setExtra("-1");
            logInfo.elementType = isVipBtn ? "VIP" : "BUTTON";
            logInfo.elementid = isVipBtn ? "vip_operate_ele" : "content_recommand_ele";
            logInfo.extendViewMap = null;
            logInfo.common_params = common_params;
            logInfo.content_params = content_params;
            // The LogInfo built above is stored on the first text view; it is rebuilt on every
            // bind.
            mTvCountView.setLogInfo(logInfo);
        } else {
            setButtonVisibility(mCountView, View.INVISIBLE);
        }
    }

    /**
     * The purchase button exists only for type 26 with non-empty purchased text; every other case
     * makes it GONE. Each bind starts a price request with resource type "27", the package VIP id
     * and product code "21". The reply arrives later into mFeeDetailBean.
     */
    private void updatePurchaseBtn(String currentPageId) {
        if (info.getType() == 26 && !TextUtils.isEmpty(info.getButtonTextPurchased())) {
            //通过接口请求商品信息
            requestPayPrice("27", String.valueOf(info.getPackageVipId()), "21");

            // set background 渐变色
            updateGradientBtnBg(mPurchasedBtn, true, mPurchasedBtn.getContext());
            // The purchase button always uses the VIP gradient, and its text colors follow its
            // focus at bind time.
            setTextGradient(mTvPurchased, mPurchasedBtn.hasFocus());
            setTextGradient(mTvPurchasedMediaNum, mPurchasedBtn.hasFocus());
            // set text
            mTvPurchased.setText(info.getButtonTextPurchased());
            // The media count line is filled and shown only for a count above 0. With 0 it is left
            // as the layout or an earlier bind set it.
            if (info.getMediaNum() > 0) {
                mTvPurchasedMediaNum.setText(mContext.getResources().getString(R.string.common_imp_purchased_media_num, info.getMediaNum()));
                mTvPurchasedMediaNum.setVisibility(View.VISIBLE);
            }

            // set listener
            mPurchasedBtn.setOnFocusChangeListener(focusChangeListener);
            // Listeners are shared with the main button; focusChangeListener and keyListener pick
            // their behaviour by this view's id.
            mPurchasedBtn.setOnClickListener(clickListener);
            mPurchasedBtn.setOnKeyListener(keyListener);
            // set visibility
            setButtonVisibility(mPurchasedBtn, View.VISIBLE);

            // Reporting for the purchase button uses fixed codes, with the package VIP id as
            // object id.
            String common_params = getCommonParams();
            LogInfo logInfo = new LogInfo();
            logInfo.setCurpageproductcode("8");
            logInfo.setCurpagetype("8001");
            logInfo.setCurpageid(currentPageId);
            logInfo.setObjecttype("982114");
            logInfo.setObjectid(String.valueOf(info.getPackageVipId()));
            logInfo.setExtra("-1");
            logInfo.elementType = "VIP";
            logInfo.elementid = "Package_buy_button_ele";
            logInfo.extendViewMap = null;
            logInfo.common_params = common_params;
            // The content params join the purchased text and the media count text, the same string
            // onPurchaseButtonClick reports.
            logInfo.content_params = ReporterV2Utils.getButtonContentParams("", mTvPurchased.getText().toString() + mTvPurchasedMediaNum.getText().toString());
            mTvPurchased.setLogInfo(logInfo);
        } else {
            setButtonVisibility(mPurchasedBtn, View.GONE);
        }
    }

    /**
     * Makes two checks in order. If the package was bought as a combination, the tip shows its
     * expiry date. Otherwise, if the user is a kid VIP for the education package id (0 when there
     * is no ButtonInfo), a membership tip is shown. Either case makes both buttons GONE directly,
     * without setButtonVisibility, so their margins and focusable flag stay as they were, and
     * returns true. Otherwise the tip is hidden and false is returned.
     */
    private boolean checkIsMemberOrHasPurchased() {
        if (RightsManager.getInstance().checkCombinationPurchase(info.getPackageVipId())) {
            mPackageInfo.setText(mContext.getResources().getString(R.string.common_imp_purchased_tips, RightsManager.getInstance().getExpireDate(info.getPackageVipId())));
            mPackageInfo.setVisibility(View.VISIBLE);
            mPurchasedBtn.setVisibility(View.GONE);
            mCountView.setVisibility(View.GONE);
            return true;
        } else if (RightsManager.getInstance().isKidVipByCheckMember(mButtonInfo == null ? 0 : mButtonInfo.getEducPackageId())) {
            mPackageInfo.setText(mContext.getResources().getString(R.string.common_imp_vip_tips));
            mPackageInfo.setVisibility(View.VISIBLE);
            mPurchasedBtn.setVisibility(View.GONE);
            mCountView.setVisibility(View.GONE);
            return true;
        }
        mPackageInfo.setVisibility(View.GONE);
        return false;
    }

    /**
     * Lays out a button before changing its visibility. The cast needs the button's parent to be a
     * RelativeLayout.
     */
    private void setButtonVisibility(View view, int visibility) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // For type 26, the top margin is dimen_307 when visible and dimen_317 when hidden, with a
        // bottom margin of dimen_47.
        if (info.getType() == 26) {
            layoutParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_47);
            if (visibility == View.VISIBLE) {
                layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_307);
            } else {
                layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_317);
            }
        } else {
            // Other types use a fixed height, top margin dimen_376, zero bottom margin, a minimum
            // width of dimen_176 and equal left and right padding of dimen_30.
            layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_72);
            layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_376);
            layoutParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_0);
            view.setMinimumWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_176));
            int leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30);
            view.setPadding(leftMargin, view.getPaddingTop(), leftMargin, view.getPaddingBottom());
        }
        view.setLayoutParams(layoutParams);

        // The new visibility is always applied. A shown view is made focusable and a hidden one
        // non-focusable. setBtnFocusable() can still change focus afterwards.
        view.setVisibility(visibility);
        view.setFocusable(visibility == View.VISIBLE);
    }

    /**
     * Sets focusability on both purchase-area buttons together. It overrides what
     * setButtonVisibility chose, so a hidden button made focusable here can still take focus.
     */
    public void setBtnFocusable(boolean focusable) {
        if (mCountView != null) {
            mCountView.setFocusable(focusable);
        }
        if (mPurchasedBtn != null) {
            mPurchasedBtn.setFocusable(focusable);
        }
    }

    /**
     * The VIP background uses the VIP color pair with corner dimen_8. Any other button uses the
     * focus color pair with corner dimen_12. The last argument differs between the two calls (1
     * and 2).
     */
    private void updateGradientBtnBg(View btn, boolean isVip, Context context) {
        if (isVip) {
            btn.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(context, IDrawableService.ColorEnum.VIP_START, IDrawableService.ColorEnum.VIP_END, context.getResources().getDimensionPixelOffset(R.dimen.dimen_8), 1));
        } else {
            btn.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(context, IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END, context.getResources().getDimensionPixelOffset(R.dimen.dimen_12), 2));
        }
    }

    /**
     * Passes the focus state on to the text view, which draws its gradient colors from it.
     */
    private void setTextGradient(MusicGradientTextView textView, boolean isFocused) {
        textView.setBgColor(isFocused);
    }

    /**
     * Shared by the main and purchase buttons. It repeats updateCountView's color rules so the
     * text and alpha follow focus after binding. The cast-free mButtonInfo read relies on this
     * listener being set only from updateCountView, which runs only with a non-null ButtonInfo.
     * For every view it also runs the shared scale animation.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mCountView != null && v.getId() == R.id.btn_album_t_third_title) {
                boolean isVipBtn = info.getType() == 26 || mButtonInfo.getIsVipBtn() == 1;
                if (isVipBtn) {
                    // 如果是会员购买按钮，渐变色
                    setTextGradient(mTvCountView, hasFocus);
                    setTextGradient(mTvCountViewSecond, hasFocus);
                } else {
                    // 否则，纯色
                    int focusId = hasFocus ? CommonStyleHelper.getInstance().getTextColorFocusId() : CommonStyleHelper.getInstance().getTextColorUnFocusId();
                    mTvCountView.setBgColor(focusId, focusId);
                    mTvCountViewSecond.setBgColor(focusId, focusId);
                    mCountView.getBackground().setAlpha(hasFocus ? 255 : 127);
                }
            }
            // The purchase button always uses the gradient text, so only focus is passed on.
            if (mPurchasedBtn != null && v.getId() == R.id.btn_album_t_third_title_purchased) {
                setTextGradient(mTvPurchased, hasFocus);
                setTextGradient(mTvPurchasedMediaNum, hasFocus);
            }

            ViewUtils.beginScaleAnimate(v, hasFocus);
        }
    };

    /**
     * Favorite button focus, called from the lambda set in the constructor. Focus sets full
     * background alpha and smooth-scrolls the list to its first item, so the header is fully
     * visible. Losing focus sets alpha to 127. It needs the item view's parent to be a
     * RecyclerView.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focus) {
            if (focus) {
                Log.d(TAG, "onFocusChange: ");
                mFavoriteBtn.getBackground().setAlpha(255);
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                recyclerView.smoothScrollToPosition(0);
            } else {
                mFavoriteBtn.getBackground().setAlpha(127);
            }
        }
    };

    /**
     * The page id and common params are computed at click time, so they reflect the album that is
     * current then. A view with any other id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String currentPageId = CommonUtil.formatLogStr(String.valueOf(AlbumCommonDataManager.getInstance().getAlbumId(mContext)));
            String common_params = getCommonParams();

            if (v.getId() == R.id.btn_album_t_third_title) {
                // 专辑购买、跳转
                onButtonClick(v, currentPageId, common_params);
            } else if (v.getId() == R.id.btn_album_t_third_title_purchased) {
                //没有购买时 购买按钮
                onPurchaseButtonClick(v, currentPageId, common_params);
            } else if (v.getId() == R.id.ll_album_collect_btn) {
                onCollectButtonClick(v, currentPageId);
            }
        }
    };

    /**
     * Handles only key-down events; key-up is left to the system. processButtonKeyEvent runs first
     * for the two purchase-area buttons. The favorite button then shakes on right and up, which
     * keeps focus where it is. Any other up key scrolls the list to the top and returns false, so
     * the default focus search still runs.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (processButtonKeyEvent(v, keyCode)) {
                return true;
            }
            if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && v.getId() == R.id.ll_album_collect_btn) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                return true;
            }
            if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && v.getId() == R.id.ll_album_collect_btn) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_y));
                return true;
            }

            // On down or left, the favorite button hands focus to the purchase button first and to
            // the main button second, whichever is visible.
            if (((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) && v.getId() == R.id.ll_album_collect_btn) {
                if (mPurchasedBtn.getVisibility() == View.VISIBLE) {
                    mPurchasedBtn.requestFocus();
                    return true;
                }
                if (mCountView.getVisibility() == View.VISIBLE) {
                    mCountView.requestFocus();
                    return true;
                }
                FocusFinder focusFinder = FocusFinder.getInstance();
                // With neither button visible, it searches downward within the RecyclerView
                // starting from a 20 by 200 pixel rectangle at its top-left corner. Finding
                // nothing returns false, so the system's own focus handling goes on.
                View focusView = focusFinder.findNextFocusFromRect((RecyclerView) itemView.getParent(), new Rect(0, 0, 20, 200), View.FOCUS_DOWN);
                if (focusView == null) {
                    return false;
                } else {
                    focusView.requestFocus();
                    return true;
                }
            }

            // 如果是上键，滚动到列表第一个位置
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                recyclerView.scrollToPosition(0);
            }

            return false;
        }
    };

    /**
     * Reports the click through both reporters with the current label, then adds or cancels the
     * favorite according to hasCollected. The state changes only when the matching callback
     * reports success.
     */
    private void onCollectButtonClick(View v, String currentPageId) {
        //收藏以下逻辑
        SecondPageClickReporter.reportButtonV2_202000("8", "8001", currentPageId, "9900", mFavoriteText.getText().toString(), "", v, "BUTTON", "content_recommand_ele", null, "");
        LogReportManager.getInstance(mContext).reportButton_202000(Product.SUPERAPP, "8001",
                currentPageId, "9900",
                mFavoriteText.getText().toString(), "");
        if (hasCollected) {
            AlbumCollectManager.getInstance().cancelCollectTopic(getTopicData(), mDeleteCollectCallBack);
        } else {
            AlbumCollectManager.getInstance().collectTopic(getTopicData(), mAddCollectCallBack);
        }
    }

    /**
     * Reports the click, then opens the single-pay page. It uses resource type "27" and the
     * package VIP id, the same values requestPayPrice was called with, so the stored price belongs
     * to this package.
     */
    private void onPurchaseButtonClick(View v, String currentPageId, String common_params) {
        //跳转支付
        String object_id = String.valueOf(info.getPackageVipId());

        SecondPageClickReporter.reportButtonV2_202000("8",
                "8001",
                currentPageId,
                "982114",
                object_id, "-1", v,
                "VIP",
                "Package_buy_button_ele",
                null,
                ReporterV2Utils.getButtonContentParams("", mTvPurchased.getText().toString() + mTvPurchasedMediaNum.getText().toString()),
                common_params);

        //jhk  Adapter  上报
        HashMap<String, String> extendViewMap = new HashMap<>();
        // The second reporter gets the same common and content params through extendViewMap; the
        // other fields are fixed to "-1".
        extendViewMap.put("common_params", common_params);
        extendViewMap.put("content_params", ReporterV2Utils.getButtonContentParams("",
                mTvPurchased.getText().toString()
                        + mTvPurchasedMediaNum.getText().toString()));
        LogReportManager.getInstance(mContext).reportButton_202000(Product.SUPERAPP, "8001",
                currentPageId, "982114", String.valueOf(info.getPackageVipId()),
                "-1", "-1", "-1",
                "-1", "-1", "-1", extendViewMap);

        // payEntryParams carries the same event, page, object type and id as the report, and is
        // passed on to the pay page.
        String payEntryParams = CommonUtil.getPayEntryParams(202000, "8001", currentPageId, "982114", String.valueOf(info.getPackageVipId()), "-1", "-1", "-1",
                "-1", "-1", common_params);
        jumpToSinglePay(mContext, "27", String.valueOf(info.getPackageVipId()), payEntryParams, AlbumCommonDataManager.getInstance().getAlbumId(mContext));
    }

    /**
     * Main button click. isVipBtn is null-safe here, and vipId stays 0 without a ButtonInfo.
     * Reporting always happens first. Type 26 then goes to VIP pay unless vipId is 0, which shows
     * the delisted toast. Example: type 26 with no ButtonInfo reports object id "0" and then only
     * toasts. Other types follow the link info.
     */
    private void onButtonClick(View v, String currentPageId, String common_params) {
        boolean isVipBtn = info.getType() == 26 || (mButtonInfo != null && mButtonInfo.getIsVipBtn() == 1);
        long vipId = 0;
        if (mButtonInfo != null) {
            vipId = mButtonInfo.getEducPackageId();
        }

        //购买按钮点击
        String object_type = "9900";
        if (isVipBtn) {
            object_type = "1010";

        }
        // Content params are built only for VIP buttons, from both labels joined; otherwise "-1"
        // is reported.
        String content_params = "-1";
        if (isVipBtn) {
            String elements = mTvCountView.getText().toString() + mTvCountViewSecond.getText().toString();
            content_params = ReporterV2Utils.getButtonContentParams("", elements);
        }
        String object_id;
        String elementid;
        String elementType;
        if (isVipBtn) {
            object_id = String.valueOf(vipId);
            elementid = "vip_operate_ele";
            elementType = "VIP";
        } else {
            object_id = mTvCountView.getText().toString() + mTvCountViewSecond.getText().toString();
            elementid = "content_recommand_ele";
            elementType = "BUTTON";

        }
        SecondPageClickReporter.reportButtonV2_202000("8", "8001", currentPageId,
                object_type,
                object_id,
                "-1", v, elementType, elementid
                , null, content_params, common_params);

        //jhk Adapter 上报

        HashMap<String, String> extendViewMap = new HashMap<>();
        extendViewMap.put("common_params", common_params);
        extendViewMap.put("content_params", content_params);
        // Recomputed with the same expression as above, so the second reporter gets the same
        // object id as the first.
        object_id = isVipBtn ? String.valueOf(vipId) : mTvCountView.getText().toString() + mTvCountViewSecond.getText().toString();
        LogReportManager.getInstance(mContext).reportButton_202000(Product.SUPERAPP, "8001",
                currentPageId, object_type, object_id,
                "-1", "-1", "-1",
                "-1", "-1", "-1", extendViewMap);

        if (info.getType() == 26) {
            // The pay entry params are built before the vipId check, but they are only used when
            // vipId is not 0.
            String payEntryParams = CommonUtil.getPayEntryParams(202000, "8001", currentPageId, object_type, String.valueOf(vipId), "-1", "-1", "-1",
                    "-1", "-1", common_params);
            if (vipId == 0) {
                LogUtil.e(TAG, "vipId=0, cannot jump to vip pay");
                ToastHelper.makeText(mContext, "套餐已下架，请稍后再试", Toast.LENGTH_LONG).show();
                return;
            }
            jumpToVipPay(mContext, String.valueOf(vipId), payEntryParams);
        } else {
            jumpByLinkInfo();
        }
    }

    /**
     * Follows the button's link. A missing ButtonInfo, link or exParam shows a toast: the server's
     * toast text when present, otherwise a default message. When exParam is present, it is parsed
     * as JSON. startupType 1001 opens a transparent dialog with the title and content from that
     * JSON; any other value starts an app with the raw exParam.
     */
    private void jumpByLinkInfo() {
        if (mButtonInfo != null) {
            LinkInfo linkInfo = mButtonInfo.getLinkInfo();
            if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getExParam())) {
                Log.d(TAG, "onClick: startParam" + linkInfo.getExParam());
                String startParam = linkInfo.getExParam();
                String vipAlbumTitle = null;
                String vipAlbumContent = null;
                int startType = 0;
                JSONObject jsonObject = null;
                // Invalid JSON only prints the stack trace. jsonObject stays null and startType
                // stays 0, so the raw exParam is still passed to startApp.
                try {
                    jsonObject = new JSONObject(startParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString returns an empty string for a missing key, so the dialog gets ""
                // rather than null when the JSON lacks a title or content.
                if (jsonObject != null) {
                    startType = jsonObject.optInt("startupType");
                    vipAlbumTitle = jsonObject.optString("vipAlbumTitle");
                    vipAlbumContent = jsonObject.optString("vipAlbumContent");
                }
                if (startType == 1001) {
                    String[] params = new String[2];
                    params[0] = vipAlbumTitle;
                    params[1] = vipAlbumContent;
                    // The cast requires mContext to be an Activity.
                    TransParentDialog.sCreateTransParentDialog((Activity) mContext, params);
                } else {
                    StartAppUtil.startApp(mContext, linkInfo.getExParam(), false);
                }
            } else {
                if (TextUtils.isEmpty(mButtonInfo.getToastInfo())) {
                    ToastHelper.makeText(mContext, "跳转遇到问题", Toast.LENGTH_LONG).show();
                } else {
                    ToastHelper.makeText(mContext, mButtonInfo.getToastInfo(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            ToastHelper.makeText(mContext, "跳转遇到问题", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a new JSON string holding the single key cashierForm set to "0" on every call. Clicks
     * and LogInfo objects use it as the common params.
     */
    private String getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cashierForm", "0");
        return CommonUtil.hashMapToJson(params);
    }

    /**
     * This header provides no card view.
     */
    @Override
    public View getCardView() {
        return null;
    }


    /**
     * Key rules for the purchase-area buttons; true means the key was consumed. The purchase
     * button shakes on left and up. The main button shakes on right, and on up only for type 26.
     * On left it shakes only when the purchase button is not visible; otherwise false is returned,
     * so focus can move left to it.
     */
    private boolean processButtonKeyEvent(View v, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && v.getId() == R.id.btn_album_t_third_title_purchased) {
            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && v.getId() == R.id.btn_album_t_third_title_purchased) {
            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_y));
            return true;
        }
        // 处理右键
        if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && v.getId() == R.id.btn_album_t_third_title) {
            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
            return true;
        }
        // 处理上键
        if (info.getType() == 26 && keyCode == KeyEvent.KEYCODE_DPAD_UP && v.getId() == R.id.btn_album_t_third_title) {
            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_y));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && v.getId() == R.id.btn_album_t_third_title) {
            if (mPurchasedBtn != null && mPurchasedBtn.getVisibility() != View.VISIBLE) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                return true;
            }
        }
        return false;
    }

    /**
     * A null topic gives product code "8"; otherwise the topic's own code is returned, which may
     * itself be null.
     */
    private static String getProductCode(Topic topic) {
        if (topic == null) {
            return "8";
        }

        return topic.getProduct_code();
    }

    /**
     * Builds the Topic used by every favorite call from the activity's shared album data. It
     * returns null when no album data exists. The cast needs mContext to be an AlbumActivity.
     */
    private Topic getTopicData() {
        AlbumCommonData albumCommonData = AlbumCommonDataManager.getInstance().getAlbumData((AlbumActivity) mContext);
        LogUtil.d(TAG, " getTopicData : albumCommonData = ", albumCommonData);
        if (albumCommonData == null) {
            return null;
        } else {
            // The Topic gets the album id as a string, a fixed type "8001", the picture URL and
            // the title, then the album type and product code.
            Topic topic = new Topic(String.valueOf(albumCommonData.getAlbumId()), "8001", albumCommonData.getAlbumPicUrl(), albumCommonData.getAlbumTitle());
            topic.setShow_type(albumCommonData.getAlbumType());
            topic.setProduct_code(albumCommonData.getProductCode());
            return topic;
        }
    }

    /**
     * Fetches the price of one resource asynchronously, with a new SinglePriceBean on each call.
     * onCreate or request2 may throw JuSysException, which is only printed, and then no request is
     * made.
     */
    private void requestPayPrice(String resourceType, String resourceId, String productCode) {
        SinglePriceBean singlePriceBean = new SinglePriceBean();
        try {
            singlePriceBean.onCreate(mContext);
            SinglePriceParam param = new SinglePriceParam(resourceType, resourceId, "", "", productCode);
            singlePriceBean.request2(param, new AbsRequestBean.ICallback<SinglePriceEntity>() {
                @Override
                public void onSuccess(SinglePriceEntity singlePriceEntity) {
                    if (singlePriceEntity == null) {
                        LogUtil.i(TAG, "requestSinglePrice failed,null data");
                        return;
                    }
                    List<FeeDetailBean> goFeeDetailList = singlePriceEntity.getGoodsPriceList();
                    // A null entity, an empty list or a null first entry only logs. mFeeDetailBean
                    // keeps any value from an earlier response.
                    if (goFeeDetailList == null || goFeeDetailList.size() == 0 || goFeeDetailList.get(0) == null) {
                        LogUtil.i(TAG, "requestSinglePrice failed,null goodsPriceList");
                        return;
                    }
                    // Only the first price entry is kept; any other entries are ignored.
                    mFeeDetailBean = goFeeDetailList.get(0);
                    LogUtil.i(TAG, "requestSinglePrice success mFeeDetailBean:", mFeeDetailBean);
                }

                // A failed request only logs, so mFeeDetailBean stays as it was.
                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "requestSinglePrice onFailure");
                }
            });
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the single-purchase page through the router. Without a fee bean or its price info, the
     * method shows the delisted toast and returns. The Intent serves only to collect extras; it is
     * never started itself. Its extras go to the router path with request code 1201. Any Throwable
     * while building or starting is logged and shows the same toast.
     */
    public void jumpToSinglePay(Context context, String resourceType, String resourceId, String payEntryParams, long topicId) {
        if (mFeeDetailBean == null) {
            LogUtil.w(TAG, "jumpToSinglePay mFeeDetailBean=null");
            ToastHelper.makeText(context, "套餐已下架，请稍后再试", Toast.LENGTH_LONG).show();
            return;
        }
        FeeDetailBean.PriceInfoBean priceInfoBean = mFeeDetailBean.getPriceInfo();
        if (priceInfoBean == null) {
            LogUtil.w(TAG, "jumpToSinglePay priceInfoBean=null");
            ToastHelper.makeText(context, "套餐已下架，请稍后再试", Toast.LENGTH_LONG).show();
            return;
        }
        FeeDetailBean.DiscountInfoBean discountInfoBean = mFeeDetailBean.getDiscountInfo();

        LogUtil.i(TAG, "jumpToSinglePay start");
        try {
            // The package name is sent as is and also used as input for paymentMD5Key.
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setAction("com.zalmevik.hitv.payment.superApp.singlepay");
            intent.putExtra("pageType", 1);

            //必选字段
            intent.putExtra("goodsName", priceInfoBean.getGoodsPriceTitle());
            intent.putExtra("productCode", "21");
            intent.putExtra("typeCode", "8001");
            intent.putExtra("sourceType", "8001");
            intent.putExtra("isPackagePay", true);
            intent.putExtra("topicType", 26);
            intent.putExtra("topicId", topicId);
            intent.putExtra("packageName", packageName);
            // The key is the MD5 of the package name followed by a secret from EncryptionManager.
            intent.putExtra("paymentMD5Key", MD5.md5(packageName + EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD)));
            intent.putExtra("scene", "INDUSTRY|TV");
            intent.putExtra("productType", "HIVOD");

            //接口获取字段
            if (discountInfoBean != null && discountInfoBean.getDiscountPrice() > 0) {
                // A discount price above 0 becomes the fee. Otherwise the regular price is used.
                // Example: price 30 with discount 20 sends fee "20" and goodPrePrice "30"; a
                // discount of 0 sends fee "30".
                intent.putExtra("fee", String.valueOf(discountInfoBean.getDiscountPrice()));
            } else {
                intent.putExtra("fee", String.valueOf(priceInfoBean.getPrice()));
            }
            intent.putExtra("goodPrePrice", String.valueOf(priceInfoBean.getPrice()));
            intent.putExtra("singleTitle", priceInfoBean.getGoodsPriceTitle());
            intent.putExtra("vVideoPicUrl", priceInfoBean.getGoodsBgUrl());
            intent.putExtra("resourceType", resourceType);
            intent.putExtra("resourceId", resourceId);
            // The discount id and subtitle are sent only when discount info exists, even if its
            // price is 0.
            if (discountInfoBean != null) {
                intent.putExtra("discountId", discountInfoBean.getDiscountId());
                intent.putExtra("singleSubTitle", discountInfoBean.getDisVipPromotionDesc());
            }
            intent.putExtra("leftTopCornerPic", priceInfoBean.getGoodsScript());
            intent.putExtra("priceId", priceInfoBean.getPriceId());
            intent.putExtra("productAvailDays", priceInfoBean.getPriceDesc());
            intent.putExtra("availDaysTxt", priceInfoBean.getRenewDesc());
            intent.putExtra("venderId", priceInfoBean.getVenderProductId());
            intent.putExtra("checkPermission", "jhk_app");

            //上报字段
            intent.putExtra("payEntryParams", payEntryParams);
            // The route request gets the Intent's extras and starts the page for a result.
            new JuUriRequest(context, "RightsUI", "/vipSingle")
                    .putExtras(intent.getExtras())
                    .activityRequestCode(1201)
                    .start();
        } catch (Throwable e) {
            LogUtil.e(TAG, "jumpToPay error\n", Log.getStackTraceString(e));
            ToastHelper.makeText(context, "套餐已下架，请稍后再试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the package selection activity by class name with CLEAR_TOP, passing the VIP id under
     * both "vipId" and "package_vip_id", and starts it for a result with request code 1.
     */
    public void jumpToVipPay(Context context, String vipId, String payEntryParams) {
        JumpBuilder jumpImp = new JumpBuilder(context, "com.ju.vod.ui.PackageSelectionActivity");
        jumpImp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("productCode", "21")
                .putExtra("resource", "3")
                .putExtra("vipId", vipId)
                .putExtra("package_vip_id", String.valueOf(vipId))
                .putExtra("payEntryParams", payEntryParams);
        jumpImp.toJumpForResult(1);
    }
}
