/*
 * Binds one album record to the title row of an album page, which holds a main action button (the
 * count view) and a favorite button. updateView stores the record in info, then configures the
 * main button and its exposure log in updateButtons. It then shows or hides the favorite button
 * and asks AlbumCollectManager whether the album is already collected. That answer, and every
 * later collect or cancel result, comes back through one of three callbacks that set hasCollected
 * and then call refreshButtonUi. Clicks are routed by view id either to a report-then-jump path or
 * to a report-then-toggle path. Key presses move focus between the two buttons or shake a button
 * at an edge.
 */
package com.ju.component.common.album.holder;

import android.app.Activity;
import android.content.Context;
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

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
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
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.CommonGradientButton;
import com.ju.component.common.baseImp.view.ExposureLinearLayout;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.baseImp.view.ExposureShadowLinearLayout;
import com.ju.component.common.imp.R;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.Topic;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.widget.JuExposureButton;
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

public class TitleHolder extends AlbumBaseTitleHolder {

    private static final String TAG = "TitleHolder";
    //~ 按钮视图
    private final ExposureLinearLayout mCountView;
    //~ 按钮对应文本
    private final CommonGradientButton mTvCountView;
    /**
     * Icon for the collected but unfocused state, fetched once from the platform drawable service
     * when the holder is built and reused on every redraw.
     */
    private final Drawable mCollectedNormal;
    private Context mContext;
    private ButtonInfo mButtonInfo;
    /**
     * Starts at -1, meaning not yet decided; the first updateView that runs inside an
     * AlbumActivity caches 1 or 0, so later binds do not ask the activity again.
     */
    private int mShowCountDownType = -1;
    private ExposureRelativeLayout mExposureRelativeLayout;
    private ExposureShadowLinearLayout mFavoriteBtn;
    private JuExposureButton mFavoriteText;
    private AlbumBean info;
    /**
     * Favorite state shared by the callbacks, refreshButtonUi and onCollectButtonClick; only the
     * three callbacks write it, and the click handler reads it to choose between cancel and
     * collect.
     */
    private boolean hasCollected = false;
    /**
     * A result of 0 counts as success; null or any other value sets hasCollected to false and
     * shows a retry toast, without calling refreshButtonUi. On success the voice tag is switched
     * to the cancel phrase, so a voice command now matches the next action.
     */
    private IUserDataCallBack mAddCollectCallBack = new IUserDataCallBack<Integer>() {
        @Override
        public void onHandleResult(Integer result) {
            if (result != null && result == 0) {
                hasCollected = true;
                refreshButtonUi();
                String collect = mContext.getString(R.string.common_imp_unite_collected);
                ToastHelper.makeText(mContext, collect, 2000).show();
                VoiceUtils.setVoiceTag(mFavoriteBtn, "取消收藏");
            } else {
                hasCollected = false;
                ToastHelper.makeText(mContext, "收藏遇到问题，请重新尝试", 2000).show();
            }
        }
    };
    /**
     * On failure hasCollected is left unchanged, so the button keeps showing the collected state
     * and a retry toast appears.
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
     * A non-null Topic means the album is in the user's collection. Null means it is not, and the
     * button and voice tag fall back to the uncollected state.
     */
    private IUserDataCallBack mGetCollectCallBack = new IUserDataCallBack<Topic>() {
        @Override
        public void onHandleResult(Topic result) {
            if (result == null) {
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
    private AlbumActivity mActivity;

    /**
     * Caches the hosting AlbumActivity when there is one; mActivity stays null otherwise and is
     * passed as null to every ExposureManager call.
     */
    public TitleHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        if (mContext instanceof AlbumActivity) {
            mActivity = (AlbumActivity) mContext;
        }
        ExposureManager.stopTrace(mActivity,mFavoriteBtn);
        ExposureManager.stopTrace(mActivity,mExposureRelativeLayout);
        itemView.setOnTouchListener((v, event) -> {
            // 消费所有触摸事件
            return true;
        });
        // The row itself never takes focus, so focus lands on its buttons only.
        itemView.setFocusable(false);
        //~ 按钮视图
        mCountView = (ExposureLinearLayout) itemView.findViewById(R.id.btn_album_t_third_title);
        //~ 按钮对应文本
        mTvCountView = (CommonGradientButton) itemView.findViewById(R.id.tv_button);
        JuHoverHelper.bindHoverEventOnView(mContext, mCountView);

        mExposureRelativeLayout = (ExposureRelativeLayout) itemView.findViewById(R.id.album_first_title_exposure_layout);
        // Exposure tracing of this layout starts by itself whenever the view attaches;
        // updateButtons also restarts it on each bind.
        mExposureRelativeLayout.setNeedStartTraceWhenAttach(true);

        mFavoriteBtn = (ExposureShadowLinearLayout) itemView.findViewById(R.id.ll_album_collect_btn);
        mFavoriteBtn.setOnKeyListener(keyListener);
        JuHoverHelper.bindHoverEventOnView(mContext, mFavoriteBtn);
        mFavoriteBtn.setOnClickListener(clickListener);
        mFavoriteBtn.setOnFocusChangeListener(onFocusChangeListener);
        mFavoriteBtn.setBackground(CommonStyleHelper.getInstance().getCollectBtnShadowBgSelector(
                mFavoriteBtn.getContext(), mFavoriteBtn.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8)));
        // Replaces the listener set a few lines above, because a view keeps only one focus
        // listener; the wrapper still runs onFocusChangeListener first and then redraws so the
        // icon and the scale follow focus.
        mFavoriteBtn.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChangeListener.onFocusChange(v, hasFocus);
            refreshButtonUi();
        });
        // The favorite button starts unfocusable; setBtnFocusable is the shown way to enable it.
        mFavoriteBtn.setFocusable(false);
        mFavoriteText = (JuExposureButton) mFavoriteBtn.findViewById(R.id.album_favorite_text);
        mCollectedNormal = CommonApiImp.getPlatService(IDrawableService.class).getIcon(IDrawableService.IconEnum.COLLECTION);
    }


    /**
     * Width, icon and label come from hasCollected, and focus picks the icon variant. For example,
     * collected and focused gives width dimen_154 with style_collected_focus, while uncollected
     * and unfocused gives dimen_130 with style_uncollected_normal. Finally the button scales to
     * 1.1 when focused or back to 1 over 250 ms, so this must run after every focus or state
     * change.
     */
    private void refreshButtonUi() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFavoriteText.getLayoutParams();
        if (hasCollected) {
            lp.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_154);
            mFavoriteText.setLayoutParams(lp);
            if (mFavoriteBtn.isFocused()) {
                mFavoriteText.setDrawable(0,
                        mContext.getResources().getDrawable(R.drawable.style_collected_focus));
            } else {
                mFavoriteText.setDrawable(0,
                        mCollectedNormal);
            }
            mFavoriteText.setText("已收藏");
        } else {
            lp.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_130);
            mFavoriteText.setLayoutParams(lp);
            int collectResId = mFavoriteBtn.isFocused() ? R.drawable.style_uncollected_focus : R.drawable.style_uncollected_normal;
            mFavoriteText.setDrawable(0,
                    mContext.getResources().getDrawable(collectResId));
            mFavoriteText.setText("收藏");
        }
        float scale = mFavoriteBtn.isFocused() ? 1.1F : 1;
        ViewCompat.animate(mFavoriteBtn).scaleY(scale).scaleX(scale).setDuration(250).start();
    }

    /**
     * Focus listener for the main button. A VIP button lets the gradient button recolor itself.
     * Any other button gets the same start and end color, which gives a flat text color, and its
     * background alpha switches between 255 and 127. Every view passed in is scale-animated,
     * whatever its id.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mCountView != null && v.getId() == R.id.btn_album_t_third_title) {
                boolean isVipBtn = mButtonInfo != null && mButtonInfo.getIsVipBtn() == 1;
                if (isVipBtn) {
                    setTextGradient(mTvCountView, hasFocus);

                } else {
                    int textId = hasFocus ? CommonStyleHelper.getInstance().getTextColorFocusId()
                            : CommonStyleHelper.getInstance().getTextColorUnFocusId();
                    mTvCountView.setStartBgColor(textId);
                    mTvCountView.setEndBgColor(textId);
                    mCountView.getBackground().setAlpha(hasFocus ? 255 : 127);
                }
            }
            ViewUtils.beginScaleAnimate(v, hasFocus);
        }
    };
    /**
     * Focus listener for the favorite button. On focus it makes the background opaque and
     * smooth-scrolls the parent list to position 0 so the title row is fully shown. The cast
     * assumes the row sits directly in a RecyclerView.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Log.d(TAG, "onFocusChange: ");
                mFavoriteBtn.getBackground().setAlpha(255);
                // 父视图为RecyclerView
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                recyclerView.smoothScrollToPosition(0);

            } else {
                mFavoriteBtn.getBackground().setAlpha(127);
            }
        }
    };
    /**
     * One click listener serves both buttons. The album id is read and formatted for logs on each
     * click, so it reflects the current page data.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long topicId = AlbumCommonDataManager.getInstance().getAlbumId(mContext);
            String topicId2 = CommonUtil.formatLogStr(String.valueOf(topicId));

            String commonparam = getCommonParams();
            int viewId = v.getId();
            if (viewId == R.id.btn_album_t_third_title) {
                //~ 专辑首页按钮点击跳转
                //~ 购买埋点上报
                onButtonClick(v, topicId2, commonparam);
            } else if (viewId == R.id.ll_album_collect_btn) {
                onCollectButtonClick(v, topicId2);
            }
        }
    };

    /**
     * Handles only ACTION_DOWN, so each press is acted on once; key-up events are returned
     * unconsumed.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            boolean consumed = processButtonKeyEvent(v, keyCode);
            if (consumed) {
                return true;
            }
            // Right and up have no target from the favorite button, so it shakes and consumes the
            // key instead of letting focus leave the row.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getId() == R.id.ll_album_collect_btn) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && v.getId() == R.id.ll_album_collect_btn) {
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_y));
                return true;
            }
            // Down or left from the favorite button goes to the main button when it is visible.
            // Otherwise it searches the list downward from a 20 by 200 pixel rectangle at its
            // top-left corner. If nothing is found, it returns false so the system's own focus
            // search runs.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && v.getId() == R.id.ll_album_collect_btn) {
                if (mCountView.getVisibility() == View.VISIBLE) {
                    mCountView.requestFocus();
                } else {
                    RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                    View view = FocusFinder.getInstance().findNextFocusFromRect(recyclerView, new Rect(0, 0, 20, 200), View.FOCUS_DOWN);
                    if (view != null) {
                        view.requestFocus();
                    } else {
                        return false;
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // 父视图为RecyclerView
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                recyclerView.scrollToPosition(0);
            }
            return false;
        }
    };

    /**
     * A null bean is ignored. Otherwise the record must be an AlbumBean, or the cast fails.
     */
    @Override
    public void updateView(IShowInfo bean, int pos) {
        if (bean == null) {
            return;
        }
        info = (AlbumBean) bean;
        LogUtil.d(TAG, "updateView albumName=", info.getAlbumName(), ", introduction=",
                info.getIntroduction(), ", packageVipId=", info.getPackageVipId(), ", mediaNum=",
                info.getMediaNum());
        // The main button is configured before the countdown check, so it is set up even when the
        // favorite button ends up hidden.
        updateButtons();
        if (mContext instanceof AlbumActivity) {
            AlbumActivity albumActivity = (AlbumActivity) mContext;
            if (mShowCountDownType == -1) {
                mShowCountDownType = albumActivity.isShowCountDownView() ? 1 : 0;
            }
            // With the countdown view shown, the favorite button is removed and the method returns
            // before the collect query and before favorite exposure tracing.
            if (mShowCountDownType == 1) {
                LogUtil.i(TAG, "updateData");
                mFavoriteBtn.setVisibility(View.GONE);
                return;
            }
        }

        // Visibility is applied 200 ms later through a Handler on the current thread's looper; the
        // favorite button is shown only when the record reports isCollected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFavoriteBtn.setVisibility(info.isCollected() ? View.VISIBLE : View.GONE);
            }
        }, 200);

        if (info.isCollected()) {
            // The collect status is fetched asynchronously; the answer arrives in
            // mGetCollectCallBack, which sets hasCollected and redraws.
            AlbumCollectManager.getInstance().selectCollectInfo(getTopicData(), mGetCollectCallBack);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFavoriteBtn.setVisibility(info.isCollected() ? View.VISIBLE : View.GONE);
            }
        }, 200);
        AlbumCollectManager.getInstance().selectCollectInfo(getTopicData(), mGetCollectCallBack);
        // Stores the current button info on the favorite label as its tag, so it can be read back
        // from the view.
        mFavoriteText.setTag(mButtonInfo);
        LogUtil.i(TAG, "getTag", mFavoriteText.getTag());
        // Exposure tracing of the favorite button starts only after its visibility and state have
        // been requested.
        ExposureManager.startTrace(mActivity, mFavoriteBtn);
    }

    /**
     * 按钮相关配置
     */
    private void updateButtons() {
        // No button info hides the main button as INVISIBLE, which keeps its layout space.
        // Otherwise updateCountView styles it using the formatted album id.
        mButtonInfo = info.getButtonInfo();
        String topicId = CommonUtil.formatLogStr(String.valueOf(AlbumCommonDataManager.getInstance().getAlbumId(mContext)));
        if (mButtonInfo == null) {
            setButtonVisibility(mCountView, View.INVISIBLE);
        } else {
            LogUtil.d(TAG, "updateView buttonTextPurchased=", info.getButtonTextPurchased(),
                    ", buttonText=", mButtonInfo.getButtonText());
            updateCountView(topicId);
        }
        // Stopping and then starting the trace restarts exposure tracking for the newly bound
        // data.
        ExposureManager.stopTrace(mActivity,mExposureRelativeLayout);
        ExposureManager.startTrace(mActivity,mExposureRelativeLayout);
    }

    /**
     * 主按钮相关配置
     */
    private void updateCountView(String topId) {
        // Empty button text hides the button the same way as missing button info does.
        if (!TextUtils.isEmpty(mButtonInfo.getButtonText())) {
            boolean isVipBtn = mButtonInfo.getIsVipBtn() == 1;
            LogUtil.i(TAG, "updateView isVipBtn=", isVipBtn);
            updateGradientBtnBg(mCountView, isVipBtn ? 1 : 0, mCountView.getContext());
            if (isVipBtn) {
                //~ 渐变文字
                setTextGradient(mTvCountView, mCountView.hasFocus());
            } else {
                //~ 普通文字
                int textId = mCountView.hasFocus() ? CommonStyleHelper.getInstance().getTextColorFocusId()
                        : CommonStyleHelper.getInstance().getTextColorUnFocusId();
                mTvCountView.setStartBgColor(textId);
                mTvCountView.setEndBgColor(textId);
                mCountView.getBackground().setAlpha(mCountView.hasFocus() ? 255 : 127);
            }
            // Listeners are attached on every bind with text, each one replacing the one set
            // before.
            mTvCountView.setText(mButtonInfo.getButtonText());
            mCountView.setOnFocusChangeListener(focusChangeListener);
            mCountView.setOnClickListener(clickListener);
            mCountView.setOnKeyListener(keyListener);
            setButtonVisibility(mCountView, View.VISIBLE);

            // These fixed report codes, the object id choice (package id for VIP, label text
            // otherwise), and the element type and id match the values onButtonClick sends, so the
            // exposure and click records describe the same object.
            String curPageProduct = "8";
            String curPageType = "8001";
            String curPageId = topId;
            String objectType = isVipBtn ? "1010" : "9900";
            String objectId = isVipBtn ? String.valueOf(mButtonInfo.getEducPackageId()) : mTvCountView.getText()
                    .toString();
            String objectName = "-1";
            String elementType = isVipBtn ? "VIP" : "BUTTON";
            String elementId = isVipBtn ? "vip_operate_ele" : "content_recommand_ele";
            String btnName = mTvCountView.getText().toString();
            String contentParams = isVipBtn ? ReporterV2Utils.getButtonContentParams("", btnName) : "-1";
            String commonParams = getCommonParams();
            LogInfo logInfo = new LogInfo();
            logInfo.setCurpageproductcode(curPageProduct);
            logInfo.setCurpagetype(curPageType);
            logInfo.setCurpageid(curPageId);
            logInfo.setObjecttype(objectType);
            logInfo.setObjectid(objectId);
            logInfo.setExtra(objectName);
            logInfo.elementType = elementType;
            logInfo.elementid = elementId;
            logInfo.extendViewMap = null;
            logInfo.common_params = commonParams;
            logInfo.content_params = contentParams;
            // The finished LogInfo is handed to the button as its exposure record; extendViewMap
            // is left null here.
            mTvCountView.setCardExposureLog(logInfo);
        } else {
            setButtonVisibility(mCountView, View.INVISIBLE);
        }
    }

    /**
     * Applies the same layout on every call, whatever the visibility: height dimen_72, top margin
     * dimen_376, bottom margin dimen_0, minimum width dimen_176, and dimen_30 side padding. The
     * top and bottom padding already on the button are kept.
     */
    private void setButtonVisibility(View button, int visibility) {
        RelativeLayout.LayoutParams countParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        countParams.height =
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_72);
        countParams.topMargin =
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_376);
        countParams.bottomMargin =
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_0);

        button.setMinimumWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_176));
        int paddingLeftRight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30);
        button.setPadding(paddingLeftRight, button.getPaddingTop(), paddingLeftRight, button.getPaddingBottom());
        button.setLayoutParams(countParams);
        // Visibility and focusability are only written here when the requested visibility
        // differs from the current one.
        if (button.getVisibility() != visibility) {
            button.setVisibility(visibility);
            button.setFocusable(false);
        }
    }

    /**
     * Lets the owner turn focus on or off for both buttons together; each button is checked for
     * null separately.
     */
    public void setBtnFocusable(boolean isFocusable) {
        if (mCountView != null) {
            mCountView.setFocusable(isFocusable);
        }
        if (mFavoriteBtn != null) {
            mFavoriteBtn.setFocusable(isFocusable);
        }
    }

    /**
     * This holder exposes no card view and always returns null.
     */
    @Override
    public View getCardView() {
        return null;
    }

    /**
     * An isVipBtn value of 1 picks the VIP start and end colors with a final style argument of 1.
     * Any other value picks the focus colors with 2. Both use a dimen_8 size.
     */
    private void updateGradientBtnBg(View btnContainer, int isVipBtn, final Context context) {
        if (isVipBtn == 1) {
            btnContainer.setBackground(
                    CommonStyleHelper.getInstance().getShadowBackgroundSelector(context,
                            IDrawableService.ColorEnum.VIP_START,
                            IDrawableService.ColorEnum.VIP_END,
                            context.getResources().getDimensionPixelOffset(R.dimen.dimen_8), 1));
        } else {
            btnContainer.setBackground(
                    CommonStyleHelper.getInstance().getShadowBackgroundSelector(context,
                            IDrawableService.ColorEnum.FOCUS_START,
                            IDrawableService.ColorEnum.FOCUS_END,
                            context.getResources().getDimensionPixelOffset(R.dimen.dimen_8), 2));
        }
    }

    /**
     * Hands the focus state to the gradient button, which chooses its own colors.
     */
    private void setTextGradient(CommonGradientButton ggBtn, boolean hasFocus) {

        ggBtn.setBgColor(hasFocus);
    }


    /**
     * Reports the click twice, once through SecondPageClickReporter and once through
     * LogReportManager, using the current label as the object id. The label is read before the
     * toggle, so the report carries the state from before the click. The collect or cancel result,
     * and the redraw, arrive later through the callbacks.
     */
    private void onCollectButtonClick(View v, String topicId) {
        String curpageproduct = "8";
        String curpagetype = "8001";
        String curpageid = topicId;
        String objectType = "9900";
        String objectId = mFavoriteText.getText().toString();
        String extra = "";
        String eleType = "BUTTON";
        String elementId = "content_recommand_ele";
        String reportData = null;
        String extendViewMap = "";
        SecondPageClickReporter.reportButtonV2_202000(curpageproduct,
                curpagetype, curpageid, objectType, objectId, extra, v,
                eleType, elementId, reportData, extendViewMap);

        LogReportManager.getInstance(mContext).reportButton_202000(Product.SUPERAPP,
                curpagetype, curpageid, objectType, objectId, extendViewMap);

        if (hasCollected) {
            AlbumCollectManager.getInstance().cancelCollectTopic(getTopicData(), mDeleteCollectCallBack);
        } else {
            AlbumCollectManager.getInstance().collectTopic(getTopicData(), mAddCollectCallBack);
        }
    }

    /**
     * Without button info the click is reported as a non-VIP button with package id 0. The link
     * jump then shows a failure toast.
     */
    private void onButtonClick(View currentView, String albumId, String commonParams) {
        //~ 购买埋点上报
        boolean isVipBtn = mButtonInfo != null && mButtonInfo.getIsVipBtn() == 1;
        long eduPackageId = mButtonInfo != null ? mButtonInfo.getEducPackageId() : 0L;
        String objectType = isVipBtn ? "1010" : "9900";
        String curpagetype = "8001";
        String curpageid = albumId;
        String extra = "-1";
        String elementType = isVipBtn ? "VIP" : "BUTTON";
        String elementId = isVipBtn ? "vip_operate_ele" : "content_recommand_ele";
        String buttonName = mTvCountView.getText().toString();
        String reportData = null;
        String contentParams = isVipBtn ? ReporterV2Utils.getButtonContentParams("", buttonName) : "-1";
        // For a VIP button the extend map and the content params are the same string; otherwise
        // both are "-1".
        String extendViewMap = contentParams;
        String objectId = isVipBtn ? String.valueOf(eduPackageId) : mTvCountView.getText().toString();

        SecondPageClickReporter.reportButtonV2_202000("8", curpagetype, curpageid, objectType, objectId
                , extra, currentView, elementType, elementId, reportData, extendViewMap, commonParams);

        HashMap<String, String> mapExtras = new HashMap<String, String>();
        mapExtras.put("common_params", commonParams);
        mapExtras.put("content_params", contentParams);
        // The same "-1" fills each of the six extra slots of this report call.
        LogReportManager.getInstance(mContext).reportButton_202000(Product.SUPERAPP,
                curpagetype, curpageid, objectType, objectId, extra, extra, extra, extra, extra, extra, mapExtras);

        jumpByLinkInfo();
    }

    /**
     * The link's exParam is parsed as JSON. If parsing fails, jsonObject stays null, startupType
     * stays 0, and the raw string goes to StartAppUtil. Example: exParam
     * {"startupType":1001,"vipAlbumTitle":"A","vipAlbumContent":"B"} opens the transparent dialog
     * with {"A","B"}. Any other startupType launches the app with the raw string.
     */
    private void jumpByLinkInfo() {
        if (mButtonInfo != null) {
            LinkInfo linkInfo = mButtonInfo.getLinkInfo();
            if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getExParam())) {
                Log.d(TAG, "onClick: startParam" + linkInfo.getExParam());
                String exParam = linkInfo.getExParam();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(exParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String vipAlbumTitle = null;
                String vipAlbumContent = null;
                int startJson = 0;
                if (jsonObject != null) {
                    startJson = jsonObject.optInt("startupType");
                    vipAlbumTitle = jsonObject.optString("vipAlbumTitle");
                    // optString returns an empty string for a missing key, so the dialog can
                    // receive empty title or content entries.
                    vipAlbumContent = jsonObject.optString("vipAlbumContent");
                }

                if (startJson == 1001) {
                    String[] elementIds = {vipAlbumTitle, vipAlbumContent};
                    // The context is cast to Activity, so this path requires the holder to live in
                    // an Activity.
                    TransParentDialog.sCreateTransParentDialog(((Activity) mContext), elementIds);
                } else {
                    StartAppUtil.startApp(mContext, linkInfo.getExParam(), false);
                }

            } else if (!TextUtils.isEmpty(mButtonInfo.getToastInfo())) {
                ToastHelper.makeText(mContext, mButtonInfo.getToastInfo(), 1).show();
            } else {
                ToastHelper.makeText(mContext, "跳转遇到问题", 1).show();
            }
        } else {
            ToastHelper.makeText(mContext, "跳转遇到问题", 1).show();
        }
    }

    /**
     * Builds a one-entry map (cashierForm set to "0") and serializes it with CommonUtil. The same
     * string goes into both the exposure and the click reports.
     */
    private String getCommonParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cashierForm", "0");
        return CommonUtil.hashMapToJson(hashMap);
    }

    /**
     * Returns true when the key is consumed. Left or up on the purchased-title view shakes it, and
     * right on the main button shakes it because there is no focus target to its right. Everything
     * else falls back to keyListener's own checks.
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
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getId() == R.id.btn_album_t_third_title) {
            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
            return true;
        }
        return false;
    }

    /**
     * Casts the context to AlbumActivity to read the shared album data. When that data is null,
     * null is passed to AlbumCollectManager. Otherwise it builds a Topic from the album id, the
     * fixed type "8001", picture URL and title, plus the show type and product code.
     */
    private Topic getTopicData() {
        AlbumCommonData albumCommonData = AlbumCommonDataManager.getInstance().getAlbumData(((AlbumActivity) mContext));
        LogUtil.d(TAG, " getTopicData : albumCommonData = ", albumCommonData);
        if (albumCommonData == null) {
            return null;
        }
        String topicId = String.valueOf(albumCommonData.getAlbumId());
        Topic data = new Topic(topicId, "8001", albumCommonData.getAlbumPicUrl(), albumCommonData.getAlbumTitle());
        data.setShow_type(albumCommonData.getAlbumType());
        data.setProduct_code(albumCommonData.getProductCode());
        return data;

    }

    /**
     * Holds the first price entry from the latest successful requestPayPrice call; it stays
     * unchanged when a response is empty or the request fails.
     */
    private FeeDetailBean mFeeDetailBean;

    /**
     * Prepares the price bean and then sends the request. A JuSysException from either step is
     * only printed. On success, a null entity, an empty list or a null first element is logged and
     * ignored. Otherwise the first entry is stored in mFeeDetailBean. A failure is only logged.
     */
    private void requestPayPrice(String album_id, String c1Code,String allPackageContentId) {
        SinglePriceBean homeJumpJuOneBean = new SinglePriceBean();
        try {
            homeJumpJuOneBean.onCreate(mContext);
            SinglePriceParam param = new SinglePriceParam(album_id, c1Code, "","",allPackageContentId);
            homeJumpJuOneBean.request2(param,
                    new AbsRequestBean.ICallback<SinglePriceEntity>() {
                        @Override
                        public void onSuccess(SinglePriceEntity entity) {
                            if (entity == null) {
                                LogUtil.i(TAG, "requestSinglePrice failed,null data");
                                return;
                            }
                            List<FeeDetailBean> goodsPriceList = entity.getGoodsPriceList();
                            if (goodsPriceList == null || goodsPriceList.size() == 0 || goodsPriceList.get(0) == null) {
                                LogUtil.i(TAG, "requestSinglePrice failed,null goodsPriceList");
                                return;
                            }
                            mFeeDetailBean = goodsPriceList.get(0);
                            LogUtil.i(TAG, "requestSinglePrice success mFeeDetailBean:", mFeeDetailBean);
                        }

                        @Override
                        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                            LogUtil.i(TAG, "requestSinglePrice onFailure");
                        }
                    });
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }
}
