/*
 * Wraps a guess-support button in a focusable container. The inner JuButton is stripped of focus,
 * click and hover, so focus changes on this container drive its icon. updateSupportBtn picks
 * between the normal support icon and the praise icon, judged by whether the button text equals
 * the "already supported" string. playAnimation runs a Lottie animation in place of the icon on
 * high-performance devices; the animator listener hides the icon while it plays and restores it at
 * the end. Draw, layout and focus callbacks are forwarded to an AnimationDrawHelper, and exposure
 * lookup is handed to the container layout.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.control.button.JuButton;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.VodExposureRelativeLayout;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.VodDeviceUtils;

import java.util.ArrayList;

/**
 * 竞猜支持按钮
 */
public class SportMatchGuessSupportBtn extends FrameLayout implements IViewAnimation, View.OnFocusChangeListener, IExposureViewGroup {

    //log
    private static final String TAG = "SportMatchGuessSupportBtn";

    // 背景Layout
    private VodExposureRelativeLayout mSupportBtnContainer;
    // 竞猜支持按钮
    private JuExposureButton mSupportBtn;

    /**
     * Lottie view laid over the button icon; the listener makes it visible while playing and GONE
     * at the end.
     */
    private LottieAnimationView mSupportBtnAnim;

    /**
     * Platform drawable service fetched in initView and used there to obtain the praise icon.
     */
    private IDrawableService mDrawableService;
    // 竞猜支持icon(已经支持状态)
    private Drawable          mPraiseIcon;
    private IExposureReporter mReporter;
    private Context  mContext;
    /**
     * Last text passed to setText; getText returns this, not the button's current text.
     */
    private String   mText;

    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() already returns
     * the view's context here.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);

    public SportMatchGuessSupportBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SportMatchGuessSupportBtn(Context context) {
        this(context, null);
    }

    public SportMatchGuessSupportBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initLottie needs mSupportBtnAnim already found, and the praise icon needs the
     * drawable service already fetched.
     */
    private void initView(Context context){
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_guess_support_btn, this, true);
        // Clipping is turned off so children and helper drawing may extend past their bounds.
        setClipChildren(false);
        setClipToPadding(false);
        mSupportBtnContainer = findViewById(R.id.sport_guess_winner_continer);
        mSupportBtn = findViewById(R.id.sport_guess_winner_team);
        mSupportBtnAnim = findViewById(R.id.sport_guess_winner_anim_iv);

        setChildbuttonNoFocus(mSupportBtn);

        setOnFocusChangeListener(this);
        initLottie();
        mDrawableService = VodApiImp.getPlatService(IDrawableService.class);

        mPraiseIcon = VodUtils.getPraiSedDrawable(mDrawableService);
    }

    /**
     * With focus, click and hover removed from the inner button, key focus and clicks land on this
     * container instead.
     */
    private void setChildbuttonNoFocus(View button){
        if (button != null) {
            button.setFocusable(false);
            button.setFocusableInTouchMode(false);
            button.setClickable(false);
            button.setOnHoverListener(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateSupportBtn();
    }

    /**
     * When focused, the normal support drawable is always used at drawable index 0. When
     * unfocused, the praise icon is used only if the text equals the "already supported" string.
     * setText does not call this, so a text change shows on the next focus change or an explicit
     * call.
     */
    public void updateSupportBtn() {
        if (mContext == null || mSupportBtn == null) {
            return;
        }

        boolean isHasSupport = false;
        String buttonText = mSupportBtn.getText() != null ? mSupportBtn.getText().toString(): "";

        if (TextUtils.equals(buttonText, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already))) {
            isHasSupport = true;
        }

        if (hasFocus()) {
            mSupportBtn.setDrawable(0, getResources().getDrawable(R.drawable.vod_imp_sport_match_support));
        }else {
            mSupportBtn.setDrawable(0, isHasSupport? mPraiseIcon: getResources().getDrawable(R.drawable.vod_imp_sport_match_support));
        }
    }

    /**
     * On other devices this does nothing: no animation plays and the icon stays visible.
     */
    public void playAnimation(){
        if (VodDeviceUtils.isHighPerformanceDevice()) {
            mSupportBtnAnim.setVisibility(VISIBLE);
            mSupportBtn.setDrawableVisible(0, INVISIBLE);
            mSupportBtnAnim.playAnimation();
        }
    }

    /**
     * The text is stored even when the button view is missing, so getText still returns it.
     */
    public void setText(String text){
        mText = text;
        if(mSupportBtn != null){
            mSupportBtn.setText(text);
        }
    }

    public String getText(){
        return mText;
    }

    public JuButton getBtnView(){
        return mSupportBtn;
    }


    /**
     * Start hides icon 0 of the button and shows the animation; end reverses this so the static
     * icon comes back.
     */
    private void initLottie(){
        mSupportBtnAnim.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                mSupportBtnAnim.setVisibility(View.VISIBLE);
                mSupportBtn.setDrawableVisible(0, INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                mSupportBtnAnim.setVisibility(View.GONE);
                mSupportBtn.setDrawableVisible(0, VISIBLE);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper draws before and after the children, so its effects can sit both under and
        // over them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    /**
     * Returns null when the container is not an IExposureViewGroup, so callers must handle a null
     * list.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        if (mSupportBtnContainer instanceof IExposureViewGroup) {
            return mSupportBtnContainer.findExposeViewList();
        }
        return null;
    }
}
