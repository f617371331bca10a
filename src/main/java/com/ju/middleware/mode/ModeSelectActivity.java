/*
 * Shows a full-screen chooser of up to four viewing modes read from the mode service, and switches
 * to the chosen mode when a card is clicked. onCustomCreate applies the theme, inflates the
 * layout, binds the four card views and fills them with init. Focus changes drive the rest of the
 * screen: they swap the card poster, cross-fade or replace the background, and slide in the mode
 * title and tips. Each onStart reports a page-show event, and each click reports a button event to
 * two report channels before calling changeMode and finishing.
 */
package com.ju.middleware.mode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.ModeSelectCardView;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.sysonline.homepage.entity.ModeBean;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.List;

public class ModeSelectActivity extends MVPBaseActivity<IPresenter> implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "ModeSelectActivity";

    /**
     * Object types sent with a click report, chosen by mode key in reportButtonClick.
     */
    private static final String OBJECT_TYPE_STANDARD = "98805_00"; //标准
    private static final String OBJECT_TYPE_KIDS = "8003_8003108"; //少儿
    private static final String OBJECT_TYPE_TERSE = "98805_02"; //简约
    private static final String OBJECT_TYPE_EDU = "2004_10024"; //edu

    /**
     * Used as the object id of every click report, and also as the object type when the mode key
     * matches none of the four known keys.
     */
    private static final String OBJECT_ID = "-1";
    private static final String CUR_PAGE_TYPE = "98805";
    private static final String CUR_PAGE_ID = ModeSelectActivity.class.getSimpleName();
    /**
     * Event results passed to both show reports: success when at least two modes exist, fail
     * otherwise.
     */
    private static final String SHOW_SUCCESS = "1";
    private static final String SHOW_FAIL = "0";
    private TextView mTitleTV, mDescriptionTV;
    private IModeService mModeManagerService;
    private ImageView mBgView;
    private LinearLayout mContentLayout, mErrorLayout;
    /**
     * Holds the four layout card slots in left-to-right order. Index i shows modeList entry i, so
     * slot order must match list order.
     */
    private final ArrayList<ModeSelectCardView> mCardViewList = new ArrayList<>();
    /**
     * Target of the latest cross-fade, not the TransitionDrawable itself, so the next fade starts
     * from a plain drawable. Only crossFadeBackground updates it.
     */
    private Drawable mCurrentBgDrawable;
    /**
     * Stays null until the first card focus has been handled, which tells showTextAnimation to
     * skip the slide on first display.
     */
    private ModeSelectCardView mFocusedCardView;
    private Context mContext;
    /**
     * Set at the start of report() and used as the start point for the reported show duration.
     */
    private long mCreateTime;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView so the inflated views pick it up. findViews
        // must run before init, because init changes the visibility and layout of those views.
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.Transparent_Mode_AppTheme, true);
        mContext = this;
        getModeService();
        setContentView(MdUiResourceManager.inflate(mContext, R.layout.mdex_ui_activity_mode_select, null));
        findViews();
        init();
    }

    /**
     * Fetches the service lazily and caches it, so every later call reuses the first instance the
     * middleware returned.
     */
    private IModeService getModeService() {
        if (mModeManagerService == null) {
            mModeManagerService = MiddlewareApiImp.getServiceInternalUse(IModeService.class);
        }
        return mModeManagerService;
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    private void findViews() {
        mBgView = findViewById(R.id.iv_bg);
        mTitleTV = findViewById(R.id.tv_title);
        mDescriptionTV = findViewById(R.id.tv_description);
        mContentLayout = findViewById(R.id.layout_content);
        mErrorLayout = findViewById(R.id.layout_error);
        // The four ids fill the list in slot order. initModeCardViews later indexes slots 1 and 2
        // directly for margins.
        mCardViewList.add(findViewById(R.id.mode_card_view1));
        mCardViewList.add(findViewById(R.id.mode_card_view2));
        mCardViewList.add(findViewById(R.id.mode_card_view3));
        mCardViewList.add(findViewById(R.id.mode_card_view4));
        for (ModeSelectCardView modeSelectCardView : mCardViewList) {
            modeSelectCardView.setOnClickListener(this);
            modeSelectCardView.setOnFocusChangeListener(this);
        }
        // Hover handling is bound to the whole activity. The static sTouchMode flag it reads is
        // switched by the dispatch methods at the end of this class.
        JuHoverHelper.bindHoverEventOnActivity(this, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible, so returning to the screen sends another
        // show report.
        report();
    }

    private void init() {
        List<ModeBean> modeList = getModeService().getViewModeList();
        // One mode gives nothing to choose from. For null or fewer than two modes, only the error
        // layout is shown and no card is filled.
        if (modeList == null || modeList.size() < 2) {
            LogUtil.e(TAG, "init() mode list size less than 2, show error UI");
            mErrorLayout.setVisibility(View.VISIBLE);
            mTitleTV.setVisibility(View.GONE);
            mDescriptionTV.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            return;
        }
        initModeCardViews(modeList);
    }

    private void report() {
        mCreateTime = SystemClock.elapsedRealtime();
        // Queries the mode list again, so the success or fail result follows the same size check
        // that init uses.
        List<ModeBean> modeList = getModeService().getViewModeList();
        if (modeList == null || modeList.size() < 2) {
            LogUtil.e(TAG, "init() mode list size less than 2, show error UI");
            // The duration spans only the time since mCreateTime was set a few lines earlier.
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            MdexReportUtils.report_200002("8", createReportInfo(showDuration, SHOW_FAIL));
            //中间件自定义打点
            LogReportManager.getInstance(this).report_200002(Product.SUPERAPP,
                    CUR_PAGE_TYPE, CUR_PAGE_ID, showDuration, SHOW_FAIL);
        } else {
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            MdexReportUtils.report_200002("8", createReportInfo(showDuration, SHOW_SUCCESS));
            //中间件自定义打点
            LogReportManager.getInstance(this).report_200002(Product.SUPERAPP,
                    CUR_PAGE_TYPE, CUR_PAGE_ID, showDuration, SHOW_SUCCESS);
        }
    }

    private MdexReportUtils.ReportBean200002 createReportInfo(long showDuration, String showState) {
        MdexReportUtils.ReportBean200002 reportBean200002 = new MdexReportUtils.ReportBean200002()
                .addCurPageType(CUR_PAGE_TYPE)
                .addCurPageId(CUR_PAGE_ID)
                .addShowDuration(showDuration)
                .addEventResult(showState);
        // pageId and activity are set as fields in addition to the builder calls.
        reportBean200002.pageId = CUR_PAGE_ID;
        reportBean200002.activity = this;
        return reportBean200002;
    }

    private void initModeCardViews(List<ModeBean> modeList) {
        // Repeats init's guard, so the method can be called with any list without risking an index
        // error on slots 0 and 1.
        if (modeList == null || modeList.size() < 2) {
            LogUtil.e(TAG, "updateModeCardViews: less than 2, return");
            return;
        }
        // Parks focus on the title while the cards are being filled. The delayed task below then
        // moves focus to a card and makes the title unfocusable.
        mTitleTV.requestFocus();
        final int currentMode = getModeService().getModeType();
        final int size = modeList.size();
        final int cardViewSize = mCardViewList.size();
        // Extra modes beyond four are ignored, and slots beyond the list size are left as the
        // layout defines them. For example, 6 modes give min 4, and 3 modes give min 3.
        int min = Math.min(size, cardViewSize);
        // For two cards, the title, description and second card get wider left margins. For three
        // cards, the second and third cards get dimen_243 margins. Four cards keep the layout
        // margins.
        if (min == 2) {
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mTitleTV.getLayoutParams();
            titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_386);
            mTitleTV.setLayoutParams(titleLayoutParams);
            RelativeLayout.LayoutParams descriptionLayoutParams = (RelativeLayout.LayoutParams) mDescriptionTV.getLayoutParams();
            descriptionLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_386);
            mDescriptionTV.setLayoutParams(descriptionLayoutParams);
            LinearLayout.LayoutParams cardViewParam = (LinearLayout.LayoutParams) mCardViewList.get(1).getLayoutParams();
            cardViewParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_456);
            mCardViewList.get(1).setLayoutParams(cardViewParam);
        } else if (min == 3) {
            LinearLayout.LayoutParams cardViewParam1 = (LinearLayout.LayoutParams) mCardViewList.get(1).getLayoutParams();
            cardViewParam1.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_243);
            mCardViewList.get(1).setLayoutParams(cardViewParam1);
            LinearLayout.LayoutParams cardViewParam = (LinearLayout.LayoutParams) mCardViewList.get(2).getLayoutParams();
            cardViewParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_243);
            mCardViewList.get(2).setLayoutParams(cardViewParam);
        }
        // Defaults to slot 0 when no card matches the current mode. If several cards map to the
        // current mode type, the last match wins.
        int focusIndex = 0;
        for (int i = 0; i < min; i++) {
            ModeBean modeBean = modeList.get(i);
            ModeSelectCardView cardView = mCardViewList.get(i);
            cardView.setVisibility(View.VISIBLE);
            cardView.setModeBean(modeBean);
            VoiceUtils.setVoiceTag(cardView, getTitleString(modeBean));
            // Compares mode types rather than keys, because getModeType returns a type and each
            // bean carries only a key.
            int showingModeType = getModeService().getModeTypeByKey(modeBean.getKey());
            if (currentMode == showingModeType) {
                focusIndex = i;
            }
        }

        final ModeSelectCardView focusCardView = mCardViewList.get(focusIndex);
        // Focus is handed over 100 ms later. Listeners and focusable/clickable are set again on
        // all four slots, including hidden ones, before focus is requested.
        focusCardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ModeSelectCardView cardView : mCardViewList) {
                    cardView.setFocusable(true);
                    cardView.setClickable(true);
                    cardView.setOnClickListener(ModeSelectActivity.this);
                    cardView.setOnFocusChangeListener(ModeSelectActivity.this);
                }
                boolean tookFocus = focusCardView.requestFocusFromTouch();
                if (!tookFocus) {
                    // If the current-mode card refuses focus, slot 0 gets it instead, so a card
                    // always receives the request.
                    mCardViewList.get(0).requestFocusFromTouch();
                }
                mTitleTV.setFocusable(false);
                LogUtil.d(TAG, "initModeCardViews: currentMode=", currentMode, ", tookFocus=", tookFocus, ",focusCardView=", focusCardView);
            }
        }, 100);

        // Loads the normal poster only for cards that do not hold focus. A focused card gets its
        // focus image from onFocusChange.
        for (int i = 0; i < min; i++) {
            final ModeSelectCardView cardView = mCardViewList.get(i);
            boolean hasFocus = cardView.hasFocus();
            if (hasFocus) {
                continue;
            }
            final ModeBean modeBean = cardView.getModeBean();
            GlideUtils.loadImageWithListener(this, modeBean.getImage(), R.drawable.mdex_ui_mode_card_view_place_holder, cardView.getPosterView(),
                    GlideUtils.CornerType.ALL, getResources().getDimensionPixelSize(R.dimen.dimen_32),
                    new IRequestListener<String, Drawable>() {
                        @Override
                        public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                            LogUtil.e(TAG, "onException: e=", e);
                            // On load failure the card shows its title as text. On success the
                            // text is hidden, so a poster and the text never show together.
                            cardView.showModeName(true, getTitleString(modeBean));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            cardView.showModeName(false, null);
                            return false;
                        }
                    }, new ITransformation[0]);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast is safe only because this listener is registered on ModeSelectCardView
        // instances alone.
        ModeSelectCardView cardView = (ModeSelectCardView) view;
        ModeBean modeBean = cardView.getModeBean();

        LogUtil.i(TAG, "onClick: modeBean=", modeBean, ", view=", view);
        // The click is reported before changeMode and finish, so the report is sent while the
        // activity is still alive.
        reportButtonClick(view, modeBean.getKey());
        getModeService().changeMode(getModeService().getModeTypeByKey(modeBean.getKey()), new ModeChangeExtParam(false));
        finish();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogUtil.d(TAG, "onFocusChange: view=", view, ", hasFocus=", hasFocus);
        // Runs for both gaining and losing focus. A losing card reloads its normal poster and
        // re-runs the background and text steps with its own bean. Its text is already shown, so
        // no slide starts.
        if (view instanceof ModeSelectCardView) {
            LogUtil.d(TAG, "onFocusChange: mFocusedCardView is ", mFocusedCardView);
            final ModeSelectCardView cardView = (ModeSelectCardView) view;
            final ModeBean modeBean = cardView.getModeBean();
            // Focused cards load focusImage and others load the normal image. The placeholder is
            // the poster currently shown, so the card does not flash empty while the new image
            // loads.
            GlideUtils.loadImageWithListener(ModeSelectActivity.this, hasFocus ? modeBean.focusImage : modeBean.getImage(),
                    getPlaceHolder(hasFocus, cardView.getPosterView()), cardView.getPosterView(), GlideUtils.CornerType.ALL,
                    getResources().getDimensionPixelSize(R.dimen.dimen_32),
                    new IRequestListener<String, Drawable>() {
                        @Override
                        public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                            LogUtil.e(TAG, "onException: e=", e);
                            cardView.showModeName(true, getTitleString(modeBean));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            cardView.showModeName(false, null);
                            return false;
                        }
                    }, new ITransformation[0]);
            // Only high-performance devices load a background image and cross-fade. Other devices
            // get the key's gradient set directly, with no animation and no update of
            // mCurrentBgDrawable.
            if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() ==
                    DeviceCompatibilityHelper.DevicePerformance.high) {
                if (!TextUtils.isEmpty(modeBean.bgImage)) {
                    GlideUtils.loadImageWithTarget(mContext, modeBean.bgImage, 0, 0, 0,
                            new ICustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> animation) {
                                    crossFadeBackground(mBgView, drawable);
                                }

                                @Override
                                public void onLoadCleared(Drawable drawable) {
                                    LogUtil.e(TAG, "onLoadCleared", drawable);
                                    // When the loaded background is cleared, the gradient replaces
                                    // it directly rather than through a cross-fade.
                                    mBgView.setImageDrawable(getBackgroundColorDrawable(modeBean));
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // A failed background load still fades to the key's gradient,
                                    // so the background always changes with the focused mode.
                                    crossFadeBackground(mBgView, getBackgroundColorDrawable(modeBean));
                                }
                            });
                } else {
                    crossFadeBackground(mBgView, getBackgroundColorDrawable(modeBean));
                }
            } else {
                mBgView.setImageDrawable(getBackgroundColorDrawable(modeBean));
            }

            // set text
            showTextAnimation(modeBean);
            // Set after showTextAnimation, so the first focused card is seen there as the first
            // set and is not slid in.
            mFocusedCardView = cardView;
        }
    }

    private void showTextAnimation(ModeBean modeBean) {
        String title = getTitleString(modeBean);
        String description = modeBean.getModeTips();
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() ==
                DeviceCompatibilityHelper.DevicePerformance.high) {
            // Animates only when both the title and the description differ from the shown text. If
            // either matches, the text is replaced without animation.
            if (!TextUtils.equals(title, mTitleTV.getText()) && !TextUtils.equals(description, mDescriptionTV.getText())) {
                int animationTranslationXDistance = getResources().getDimensionPixelSize(R.dimen.dimen_120);
                if (mFocusedCardView == null) { // first set, should not shown animation
                    mTitleTV.setTranslationX(0f);
                    mDescriptionTV.setTranslationX(0f);
                } else {
                    // Later focus changes start the text dimen_120 pixels to the right and slide
                    // it back to 0 over 350 ms while fading from 0 to 1 alpha.
                    mTitleTV.setTranslationX(animationTranslationXDistance);
                    mDescriptionTV.setTranslationX(animationTranslationXDistance);
                }
                mTitleTV.setAlpha(0);
                mDescriptionTV.setAlpha(0);

                ViewCompat.animate(mTitleTV)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .translationX(0)
                        .alpha(1f)
                        .setDuration(350)
                        .start();
                ViewCompat.animate(mDescriptionTV)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .translationX(0)
                        .alpha(1f)
                        .setDuration(350)
                        .start();
            }
        }
        // The text is set on every call and every device class, after the animation has started,
        // so the new text is what fades in.
        mTitleTV.setText(title);
        mDescriptionTV.setText(description);
    }

    /**
     * Reusing the poster's current drawable as the placeholder keeps the old image visible until
     * the new one arrives. The resource placeholders are used only when the poster is empty.
     */
    private Drawable getPlaceHolder(boolean hasFocus, ImageView posterView) {
        Drawable drawable = posterView.getDrawable();
        LogUtil.d(TAG, "getPlaceHolder: drawable=", drawable);
        if (drawable != null) {
            return drawable;
        } else {
            int placeHolder = hasFocus ? R.drawable.mdex_ui_mode_card_view_focused_place_holder
                    : R.drawable.mdex_ui_mode_card_view_place_holder;
            return getResources().getDrawable(placeHolder);
        }
    }

    /**
     * A non-empty title from the bean wins. Otherwise a default name is picked by key. For an
     * unknown key the bean's own empty or null title is returned unchanged.
     */
    private String getTitleString(ModeBean modeBean) {
        String title = modeBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        String key = modeBean.getKey();
        if ("standardModel".equals(key)) {
            title = getResources().getString(R.string.standard_default_name);
        } else if ("educModel".equals(key)) {
            title = getResources().getString(R.string.kids_default_name);
        } else if ("conciseModel".equals(key)) {
            title = getResources().getString(R.string.terse_default_name);
        } else if ("studyModel".equals(key)) {
            title = getResources().getString(R.string.edubox_default_name);
        }
        return title;
    }

    private void reportButtonClick(View view, String modeKey) {
        String objectType;

        // Maps the mode key to its click-report object type. Any other key, including null, falls
        // back to OBJECT_ID.
        if ("standardModel".equals(modeKey)) {
            objectType = OBJECT_TYPE_STANDARD;
        } else if ("educModel".equals(modeKey)) {
            objectType = OBJECT_TYPE_KIDS;
        } else if ("conciseModel".equals(modeKey)) {
            objectType = OBJECT_TYPE_TERSE;
        } else if ("studyModel".equals(modeKey)) {
            objectType = OBJECT_TYPE_EDU;
        } else {
            objectType = OBJECT_ID;
        }
        LogUtil.i(TAG, "reportButtonClick() modeKey = ", modeKey, ", objectType = ", objectType);
        MdexReportUtils.report_202000(view,
                "8", new MdexReportUtils.ReportBean202000().addCurPageType(CUR_PAGE_TYPE)
                        .addCurPageId(CUR_PAGE_ID)
                        .addObjectType(objectType)
                        .addObjectID(OBJECT_ID)
        );
        LogReportManager.getInstance(this).reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE,
                CUR_PAGE_ID, objectType, OBJECT_ID, "");
    }

    /**
     * Chooses a left-to-right two-color gradient per key. standardModel and any unknown key share
     * the last branch.
     */
    private Drawable getBackgroundColorDrawable(ModeBean modeBean) {
        final int[] colors;
        String key = modeBean.getKey();
        if ("educModel".equals(key)) {
            colors = new int[]{0xFF494742, 0xFF39301A};
        } else if ("conciseModel".equals(key)) {
            colors = new int[]{0xFF246954, 0xFF122E30};
        } else if ("studyModel".equals(key)) {
            colors = new int[]{0xFF413F3F, 0xFF432623};
        } else {
            colors = new int[]{0xFF3A627B, 0xFF16232F};
        }

        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    private void crossFadeBackground(ImageView imageView, Drawable drawable) {
        Drawable currentDrawable = mCurrentBgDrawable;
        LogUtil.i(TAG, "crossFadeBackground: currentDrawable=", currentDrawable);
        // The first background is set directly with nothing to fade from, and it becomes the
        // starting layer for the next fade.
        if (currentDrawable == null) {
            mCurrentBgDrawable = drawable;
            imageView.setImageDrawable(drawable);
            return;
        }

        Drawable[] layers = new Drawable[]{
                currentDrawable,
                drawable
        };

        // Layer 0 is the previous target and layer 1 the new one. startTransition(500) fades from
        // the first to the second over 500 ms.
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
        this.mCurrentBgDrawable = drawable;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Hover enter or move switches the shared hover helper into touch mode. Any key event
        // below switches it back, so the last input type decides the mode.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes the key event to a tracing hook before the normal dispatch, which still runs and
        // decides the return value.
        AOPInterceptor.dKey(this,event);
        JuHoverHelper.sTouchMode = false;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the window-focus change to a tracing hook after the normal handling.
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
