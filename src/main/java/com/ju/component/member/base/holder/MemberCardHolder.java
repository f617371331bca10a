/*
 * Binds one MemberCardInfo to a list card that shows a poster image, corner marks, a title, a
 * watch date, a progress bar, and delete or live-finished covers. updateView stores the info, mode
 * and ids, sizes the layout and fills the text. preloadPicView and loadPicView then draw the
 * placeholder and, from the stored mInfo, the background and marks, so they depend on updateView
 * having run first. The listeners set in the constructor make three other paths. Focus recolours
 * the bottom strip, deferred through a main-thread Handler during long scrolls. Clicks go to
 * delete handling, a toast, a fitness-tab jump or the shared card click listener. D-pad up/down
 * keys are handed to the list.
 */
package com.ju.component.member.base.holder;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.homepage.entity.HomePageTabInfo;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.router.JuUriRequest;
import com.ju.view.round.CornerManager;

/**
 * A RecyclerView-style holder, so every view state set in updateView or buildMarks has to be set
 * on both branches; otherwise a recycled card keeps the previous item's state.
 */
public class MemberCardHolder extends MemberCardBaseHolder {

    private static final String TAG = "MemberCardHolder";
    private ImageView mCardImg;
    private ImageView mLeftMark;
    private ImageView mRightMark;
    private TextView mBottomMark;
    private ImageView mRightAiMark;
    private TextView mMarkFloat;
    private TextView mMovieTitle;  //影视名称
    private TextView mMovieDate; //影视最近观看信息
    private TextView mProgress; //已观看比例
    private ImageView mDeleteCover; //删除layer
    private ImageView mLiveFinishCover; //直播结束layer
    //卡片内容容器及底部文本容器
    private RelativeLayout mCardContainer;
    private LinearLayout mBottomContainer;

    private TextView mUpdateMarkSimple;//底部角标左侧文字
    private final CardViewOnclickListener mCardViewOnclickListener;
    /**
     * Ids of the bound tile, passed to click and delete callbacks; both are reset to null at the
     * start of every bind.
     */
    private String mId;
    private String mThirdId;
    /**
     * Last bound item; click handling, loadPicView and the right-mark alignment read it after
     * updateView has returned.
     */
    private MemberCardInfo mInfo;
    /**
     * Read once at construction and reused by buildBg and preloadPicView to choose between the two
     * shape drawables.
     */
    private boolean canClipCorner;
    private int mMode;//记录当前模式（显示模式  | 删除模式）

    /**
     * The only message code this holder's Handler handles.
     */
    private static final int MSG_UPDATE_FOCUS = 0;
    /**
     * Bound to the main looper so a deferred focus update runs on the UI thread. The
     * hasFocus/isSelected check at delivery time drops the update if the card lost focus during
     * the delay.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_UPDATE_FOCUS){
                if(itemView.hasFocus() || itemView.isSelected()){
                    LogUtil.d(TAG, "handleMessage, onFocusChanged");
                    updateFocusStatus(true);
                }
            }
        }
    };

    /**
     * isBigItem only picks which focus animation config is applied. The layout must contain every
     * id looked up below, because the fields are used later without null checks.
     */
    public MemberCardHolder(View v,final IHolderBaseListener holderBaseListener,
                            final MemberCardAdapter.ICardClickListener listener,boolean isBigItem) {
        super(v);
        // Kept in the base class field, so listener-based logic there sees the same instance
        // passed to setViewListener.
        mHolderBaseListener = holderBaseListener;
        initHoverListener();
        mCardImg = (ImageView) v.findViewById(R.id.single_movie_img);
        mLeftMark = (ImageView) v.findViewById(R.id.left_mark);
        mRightMark  = (ImageView) v.findViewById(R.id.right_mark);
        mBottomMark = (TextView) v.findViewById(R.id.bottom_mark);
        mRightAiMark = (ImageView) v.findViewById(R.id.right_ai_mark);
        mMarkFloat = (TextView) v.findViewById(R.id.mark_float);
        mMovieTitle = (TextView) v.findViewById(R.id.single_movie_title);
        mMovieDate = (TextView) v.findViewById(com.ju.component.member.ui.history.R.id.single_movie_date);
        mProgress = (TextView) v.findViewById(R.id.history_progress);
        mDeleteCover = (ImageView) v.findViewById(R.id.record_delete_cover);
        mLiveFinishCover = (ImageView) v.findViewById(R.id.live_finish_cover);
        mCardContainer = (RelativeLayout) v.findViewById(R.id.card_info_container);
        mBottomContainer = (LinearLayout) v.findViewById(R.id.member_card_bottom_container);
        mUpdateMarkSimple = (TextView) v.findViewById(R.id.bottom_update_mark_simple);

        // This sets the unfocused bottom-strip background by theme; updateFocusStatus(false)
        // restores the same pair when focus leaves.
        if (JuThemeInitHelper.isLightTheme()) {
            mBottomContainer.setBackgroundResource(R.drawable.composite_card_view_title_bg_light);
        } else {
            mBottomContainer.setBackgroundResource(R.drawable.member_shape_r0_1affffff);
        }
        canClipCorner = DefaultDrawable.canClipCorner();
        // The container background uses the same canClipCorner choice, so its corners match the
        // image placeholder.
        mCardContainer.setBackgroundResource(canClipCorner ? R.drawable.member_shape_r12_1affffff : R.drawable.member_shape_r0_1affffff);

        // One instance per holder, used as the fallback jump in dealClickAction when no special
        // case applies.
        mCardViewOnclickListener = new CardViewOnclickListener();

        // Only views that implement IMemberFocusContainer get a focus animation config; other
        // views are left unchanged.
        if (v instanceof IMemberFocusContainer) {
            IMemberFocusContainer fc = (IMemberFocusContainer) v;
            if (isBigItem) {
                MemberFocusAnimUtils.setBigItemConfig(v.getContext(), fc.getAnimationHelper());
            } else {
                MemberFocusAnimUtils.setDetailItemConfig(v.getContext(), fc.getAnimationHelper());
            }
        }
        // Listeners are attached last, after every view field is assigned, because their callbacks
        // touch those fields.
        setViewListener(v, holderBaseListener, listener);
    }

    /**
     * Click, focus, key and optional touch listeners go on the root item view; all of them read
     * the position at event time through getLayoutPosition rather than capturing it at bind time.
     */
    private void setViewListener(View v, final IHolderBaseListener holderBaseListener, final MemberCardAdapter.ICardClickListener listener) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealClickAction(v, holderBaseListener, listener);
            }
        });

        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener is told about both gaining and losing focus, with the current
                // adapter position.
                int pos = getLayoutPosition();
                if (listener != null) {
                    listener.onFirstLineCard(hasFocus, pos);
                }
                LogUtil.d(TAG, "isLongScroll = ", ScrollStatusUtils.isLongScrollStatus());
                if(hasFocus){
                    // During a long scroll the recolour is deferred by the controller's focus
                    // delay, so cards that focus only briefly while scrolling past are not
                    // repainted.
                    if(ScrollStatusUtils.isLongScrollStatus()){
                        int delay = AnimationController.instance().getFocusDelay();
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_FOCUS, delay);
                    }else{
                        updateFocusStatus(hasFocus);
                    }
                }else{
                    // A null token removes every pending message, so a deferred focus update
                    // queued earlier cannot repaint this card after it has lost focus.
                    mHandler.removeCallbacksAndMessages(null);
                    updateFocusStatus(hasFocus);
                }
            }
        });

        // Returning true consumes the key; false lets the default focus search move to the next
        // view.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /**
                 * 历史列表/收藏列表中，按下键或焦点处于首行时按上键（已登录），交由列表处理
                 */
                if(isKeyDownEvent(event) && holderBaseListener instanceof IUserRecordAdapterListener){
                    // Any DPAD_DOWN press is delegated whatever the position, and the list's
                    // currentPos result decides whether the key is consumed.
                    return ((IUserRecordAdapterListener)holderBaseListener).currentPos(getLayoutPosition());
                }else if(isKeyUpEvent(event) && holderBaseListener instanceof IUserRecordAdapterListener){
                    // The up key is delegated only when logged in; otherwise the method falls
                    // through to false and normal focus movement happens.
                    if(PlatformContext.getInstance().isHiLogin()){
                        return ((IUserRecordAdapterListener)holderBaseListener).btnRequest(false);
                    }
                }
                return false;
            }
        });

        // The touch listener is added only where touch is supported. It always returns false, so
        // the click listener still receives the gesture.
        if (MemberUtils.supportTouch()) {
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.i(TAG, "itemView onTouch");
                    // Only ACTION_DOWN notifies, giving one onTouchEvent call per gesture instead
                    // of one per move or up event.
                    if(event != null && event.getAction() == MotionEvent.ACTION_DOWN){
                        if(listener != null) {
                            listener.onTouchEvent();
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Focused cards get a filled bottom background with dark title and date text; unfocused cards
     * get the theme background with light text. Only the strip and the two text views change.
     */
    private void updateFocusStatus(boolean hasFocus){
        if (hasFocus) {
            mBottomContainer.setBackgroundResource(R.drawable.member_shape_r0_ffffffff);
            mMovieTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ff232323));
            mMovieDate.setTextColor(itemView.getContext().getResources().getColor(R.color.color_99232323));
        } else {
            if (JuThemeInitHelper.isLightTheme()) {
                mBottomContainer.setBackgroundResource(R.drawable.composite_card_view_title_bg_light);
            } else {
                mBottomContainer.setBackgroundResource(R.drawable.member_shape_r0_1affffff);
            }

            mMovieTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffffff));
            mMovieDate.setTextColor(itemView.getContext().getResources().getColor(R.color.color_99ffffff));
        }
    }

    /**
     * In delete mode the card only reports itself to the list and never navigates. Otherwise
     * onCardClick is called first, so the callback fires even when the click then ends in a toast
     * or a tab jump.
     */
    private void dealClickAction(View view, IHolderBaseListener holderBaseListener, MemberCardAdapter.ICardClickListener listener) {
        if (mMode == 2) {//删除模式下不进行跳转
            if (holderBaseListener instanceof IUserRecordAdapterListener) {
                ((IUserRecordAdapterListener) holderBaseListener).onDeleteMode(mInfo, getLayoutPosition(), mId, mThirdId);
            }
        } else {
            if(listener != null){
                listener.onCardClick(view, mInfo, mId, mThirdId, false);
            }

            // A finished or expired live item shows a 3500 ms toast and returns before any
            // navigation.
            if (isLiveFinish()) {
                JuToast.showToast(view.getContext(), R.string.member_his_live_program_finished, 3500);
                return;
            } else  if(TextUtils.equals(mInfo.productCode, "31") && TextUtils.equals(mInfo.typeCode, "8013")){
                //健身内容跳转到健身tab
                if(PlatformContext.getInstance().getHomePageApi() != null){
                    HomePageTabInfo tabInfo = PlatformContext.getInstance().getHomePageApi().findTabInfo(0L,"fitness", true);
                    LogUtil.i(TAG, "info = ", tabInfo);
                    // The tab lookup only confirms that a fitness tab exists; jumpToFitnessTab
                    // builds its own request and does not use tabInfo.
                    if (tabInfo != null) {
                        jumpToFitnessTab();
                    } else {
                        JuToast.showToast(itemView.getContext(), itemView.getContext().getResources().
                                getString(R.string.member_fitness_subscribe_jump_toast), 2000);
                    }
                }
                return;
            }

            // This is the generic path for every other item, reached only when neither special
            // case returned.
            if (mCardViewOnclickListener != null) {
                mCardViewOnclickListener.onClick(view);
            }
        }
    }

    /**
     * This starts the launcher route and asks it to switch tabs by type name, using the item's
     * typeName when present and falling back to "fitness".
     */
    private void jumpToFitnessTab(){
        JuUriRequest jurequest = new JuUriRequest(itemView.getContext(), "HomePage",
                "/launcher");
        jurequest.putExtra("switch_by_typename", mInfo != null && !TextUtils.isEmpty(mInfo.typeName)
                ? mInfo.typeName : "fitness");
        jurequest.start();
    }

    //liveState为3或已过期时视为直播结束
    private boolean isLiveFinish() {
        // Clicks use both conditions, but the cover in updateView checks only liveState == 3. An
        // expired item with another liveState therefore shows no cover, yet clicking it still
        // shows the finished toast.
        return mInfo.liveState == 3 || mInfo.isExpired;
    }

    //监听方向键 上
    private boolean isKeyUpEvent(KeyEvent event) {
        // Matching only ACTION_DOWN handles each press once rather than again on release. Only
        // layout positions 0 to 4 qualify, and not while the static page mode is 2.
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && getLayoutPosition() < 5 && UserRecordFragment.sPageMode != 2;
    }

    //监听方向键 下
    private boolean isKeyDownEvent(KeyEvent event) {
        // DPAD_DOWN has no position limit; only the press action is matched.
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    /**
     * A null info returns early and leaves the previous bind's fields and views in place; the base
     * class is still told about the null first.
     */
    @Override
    public void updateView(final MemberCardInfo info,int pos, int mode) {
        super.updateView(info, pos, mode);
        if (info == null) {
            return;
        }
        mInfo = info;
        // mode 2 is the delete mode that dealClickAction checks; the value is stored here so
        // clicks see the mode of the latest bind.
        mMode = mode;
        // These are cleared on every bind so a recycled holder cannot send the previous tile's ids
        // when the new item has no tile bean.
        mId = null;
        mThirdId = null;
        LogUtil.d(TAG, "upateView info is ", info);
        updateLayoutParams(info);
        if (info.itemBean != null) {
            TileShowBean tileShowBean = info.itemBean.getTag();
            if(tileShowBean != null){
                // mId and mThirdId are set only when a tile bean is present; otherwise they stay
                // null for this bind.
                mId = String.valueOf(tileShowBean.getId());
                mThirdId = tileShowBean.getThirdSrcId();
            }
            itemView.setTag(IdHelp.getViewDataTag(), info.itemBean);
        } else {
            LogUtil.d(TAG, "upateView itemBean is null");
        }

        // pageType controls title lines only; the separate page field picks card dimensions in
        // updateLayoutParams.
        if(info.pageType == 2){
            mMovieTitle.setMaxLines(2);
        }else{
            mMovieTitle.setMaxLines(1);
        }
        // Delete mode dims the whole content container to 30 percent opacity and shows the delete
        // cover over it.
        if (mode == 2){
            mDeleteCover.setVisibility(View.VISIBLE);
            mCardContainer.setAlpha(0.3f);
        }else{
            mCardContainer.setAlpha(1.0f);
            mDeleteCover.setVisibility(View.GONE);
        }
        mMovieTitle.setText(info.title);
        updatePicView();
        // The live-finished cover depends only on liveState 3, not on isExpired.
        if (mInfo.liveState == 3) {
            mLiveFinishCover.setVisibility(View.VISIBLE);
        }else{
            mLiveFinishCover.setVisibility(View.GONE);
        }

        // For this type code both the date and the progress bar are hidden whatever data the item
        // carries.
        if ("21005".equals(mInfo.typeCode)) {
            mProgress.setVisibility(View.GONE);
            mMovieDate.setVisibility(View.GONE);
        } else {
            //最近观看信息
            if (TextUtils.isEmpty(info.movieDate)) {
                mMovieDate.setVisibility(View.GONE);
            } else {
                mMovieDate.setVisibility(View.VISIBLE);
                mMovieDate.setText(info.movieDate);
            }

            //进度条
            if (info.progress > 0) {
                // Multiplying before dividing keeps integer precision. If dimen_344 resolves to
                // 344 px, progress 50 gives 50*344/100 = 172 px, and progress 33 gives 11352/100 =
                // 113 px after truncation.
                int width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_344);
                int showWidth = info.progress * width/100;
                LogUtil.d(TAG, "progressWidth is ", showWidth);
                ViewGroup.LayoutParams params = mProgress.getLayoutParams();
                params.width = showWidth;
                mProgress.setLayoutParams(params);
                mProgress.setVisibility(View.VISIBLE);
            } else {
                mProgress.setVisibility(View.GONE);
            }
        }
        // Corners are clipped again on every bind, with a radius of dimen_12.
        CornerManager.clipCorner(mCardContainer, 1, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
    }

    /**
     * With an empty URL the placeholder shape is set directly and no request is made. Otherwise
     * Glide loads the image with rounded top corners, a FitXY transformation, and the same shape
     * as its placeholder.
     */
    private void buildBg(MemberCardInfo info) {
        if (info == null) {
            return;
        }
        String bg = info.bgUrl;
        if (!TextUtils.isEmpty(bg)) {
            GlideUtils.loadImageView(itemView.getContext(), bg,
                    canClipCorner ? R.drawable.member_shape_r12t_1affffff : R.drawable.member_shape_r0_1affffff,
                    mCardImg, GlideUtils.CornerType.TOP, itemView.getContext().getResources().getDimensionPixelOffset(
                            R.dimen.dimen_12), new ITransformation[]{new FitXYTransformation(itemView.getContext())});
        } else {
            mCardImg.setImageResource(canClipCorner ? R.drawable.member_shape_r12t_1affffff : R.drawable.member_shape_r0_1affffff);
        }
    }

    /**
     * Called from preloadPicView so marks left from a recycled bind are hidden until buildMarks
     * runs for the new item.
     */
    private void hideMarks() {
        mLeftMark.setVisibility(View.GONE);
        mRightMark.setVisibility(View.GONE);
        mBottomMark.setVisibility(View.GONE);
        mMarkFloat.setVisibility(View.GONE);
        mRightAiMark.setVisibility(View.GONE);
        mUpdateMarkSimple.setVisibility(View.GONE);
    }

    /**
     * The bottom mark follows a fixed priority: a recognised prefix on the simple update mark,
     * then the score mark, then the update mark, then any other simple update mark, and otherwise
     * nothing. Left and right image marks are handled first and on their own.
     */
    private void buildMarks(MemberCardInfo info) {
        if (info == null) {
            return;
        }
        String leftMark = info.leftMark;
        String scoreMark = info.bottomScoreMark;
        String updateMark = info.bottomUpdateMark;
        String updateMarkSimple = info.bottomSimpleUpdateMark;
        upLeftMarkParams(info.isNeedAlignLeftBorder);
        loadMarkImg(leftMark, mLeftMark,false);
        loadRightMarkImg(info);
        LogUtil.d(TAG, "updateMarkSimple is ", updateMarkSimple);
        // The two recognised prefixes are two and three characters long, and substring strips
        // exactly that many. A five-character value with the two-character prefix passes its last
        // three characters on as the mark text.
        if(!TextUtils.isEmpty(updateMarkSimple) && (updateMarkSimple.startsWith("\u9650\u514d") || updateMarkSimple.startsWith("\u514d\u8d39\u770b"))){
            if(updateMarkSimple.startsWith("\u9650\u514d")){
                dealFreeLimitMark(updateMarkSimple.substring(2), false);
            }else if(updateMarkSimple.startsWith("\u514d\u8d39\u770b")){
                dealFreeLimitMark(updateMarkSimple.substring(3), true);
            }
        }else if(!TextUtils.isEmpty(scoreMark)) {
            mUpdateMarkSimple.setVisibility(View.GONE);
            mBottomMark.setVisibility(View.VISIBLE);
            mMarkFloat.setVisibility(View.VISIBLE);
            mBottomMark.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_100));
            mBottomMark.setText(scoreMark);
            mBottomMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
            mBottomMark.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ff3ce2ff));
        } else if (!TextUtils.isEmpty(updateMark)) {
            mUpdateMarkSimple.setVisibility(View.GONE);
            mBottomMark.setVisibility(View.VISIBLE);
            mMarkFloat.setVisibility(View.VISIBLE);
            mBottomMark.setText(updateMark);
            mBottomMark.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_300));
            mBottomMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22));
            mBottomMark.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ccffffff));
        } else if (!TextUtils.isEmpty(updateMarkSimple)) {
            mBottomMark.setVisibility(View.VISIBLE);
            mMarkFloat.setVisibility(View.VISIBLE);
            // substring(0, 1) needs at least one character, which the isEmpty check above
            // guarantees.
            String updateMarkSample = updateMarkSimple.substring(0, 1);
            String updateContent = updateMarkSimple.substring(1);

            /**
             * 首字为更新标识时拆分展示，否则直接展示整段内容
             */
            if(itemView.getContext().getResources().getString(R.string.member_bottom_mark_update_simple).equals(updateMarkSample)){
                mBottomMark.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_100));
                if(!TextUtils.isEmpty(updateContent)) {
                    mUpdateMarkSimple.setText(updateMarkSample);
                    mUpdateMarkSimple.setVisibility(View.VISIBLE);
                    mBottomMark.setText(updateContent);
                }else{
                    mUpdateMarkSimple.setVisibility(View.GONE);
                    mBottomMark.setVisibility(View.GONE);
                }
            }else{
                mBottomMark.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_300));
                mUpdateMarkSimple.setVisibility(View.GONE);
                mBottomMark.setText(updateMarkSimple);
            }
            mBottomMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22));
            mBottomMark.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ccffffff));
        } else {
            mUpdateMarkSimple.setVisibility(View.GONE);
            mMarkFloat.setVisibility(View.GONE);
            mBottomMark.setVisibility(View.GONE);
        }
    }

    /**
     * The badge is first set to the two-character prefix and then replaced by the three-character
     * one for the free-watch variant. The remaining text is limited to dimen_80 so it fits beside
     * the badge.
     */
    private void dealFreeLimitMark(String freeLimitContent, boolean isFreeWatch){
        mBottomMark.setVisibility(View.VISIBLE);
        mMarkFloat.setVisibility(View.VISIBLE);
        mUpdateMarkSimple.setVisibility(View.VISIBLE);
        mUpdateMarkSimple.setText("\u9650\u514d");
        if(isFreeWatch){
            mUpdateMarkSimple.setText("\u514d\u8d39\u770b");
        }
        mBottomMark.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_80));
        mBottomMark.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22));
        mBottomMark.setText(freeLimitContent);
        mBottomMark.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ccffffff));
    }

    /**
     * The old drawable is cleared first so a recycled card does not show the previous mark while
     * the asynchronous load runs. needMove is true only for the right mark, and then resizes it to
     * dimen_300 wide with a margin of 0 or dimen_6, depending on mInfo's right-border flag.
     */
    private void loadMarkImg(String markUrl, final ImageView view, boolean needMove) {
        if (!TextUtils.isEmpty(markUrl)) {
            view.setImageDrawable(null);
            if(view != null) {
                view.setVisibility(View.VISIBLE);
            }
            // A placeholder of 0 sets no placeholder drawable; the mark stays empty until
            // onResourceReady supplies the image.
            GlideUtils.loadImageWithTarget(itemView.getContext(), markUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if(view != null) {
                        view.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            if (needMove) {
                if (mInfo != null && mInfo.isNeedAlignRightBorder) {
                    upRightMarkParams(mRightMark,
                            itemView.getResources().getDimensionPixelSize(R.dimen.dimen_0),
                            itemView.getResources().getDimensionPixelSize(R.dimen.dimen_300));
                }else{
                    upRightMarkParams(mRightMark, itemView.getResources().getDimensionPixelSize(R.dimen.dimen_6),
                            itemView.getResources().getDimensionPixelSize(R.dimen.dimen_300));
                }
            }
        } else {
            if(view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The AI corner uses a local drawable at dimen_47 wide with zero margin and hides the
     * URL-based right mark. Otherwise the AI mark is hidden and the URL mark is loaded, and an
     * empty URL hides it too.
     */
    private void loadRightMarkImg(MemberCardInfo info) {
        if(info == null){
            return;
        }
        LogUtil.i(TAG, "supportFitness = ", LinkTvAbility.supportFitnessTrain(), "info.showAiCorner = ", info.needShowAiCorner);
        if (info.needShowAiCorner) {
            mRightAiMark.setImageResource(R.drawable.member_fitness_ai_icon);
            upRightMarkParams(mRightAiMark,
                    itemView.getResources().getDimensionPixelSize(R.dimen.dimen_0),
                    itemView.getResources().getDimensionPixelSize(R.dimen.dimen_47));
            mRightMark.setVisibility(View.GONE);
            mRightAiMark.setVisibility(View.VISIBLE);
        } else {
            String markUrl = info.rightMark;
            LogUtil.i(TAG, "rightMark = ", markUrl, "isNeedAlignRightBorder = ", info.isNeedAlignRightBorder);
            mRightAiMark.setVisibility(View.GONE);
            loadMarkImg(markUrl, mRightMark, true);
        }
    }

    /**
     * Both page sizes use the same 92-height bottom strip matched to the image width. If the
     * dimensions resolve to their names, page 2 gives a 396x222 image and every other value gives
     * 344x194.
     */
    private void updateLayoutParams(MemberCardInfo info) {
        if(info == null){
            return;
        }
        ViewGroup.LayoutParams picParams = mCardImg.getLayoutParams();
        ViewGroup.LayoutParams bottomContainerParams = mBottomContainer.getLayoutParams();
        // This checks info.page, not info.pageType, which only sets the title's line count in
        // updateView.
        if(info.page == 2){
            int width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_396);
            int height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_222);
            picParams.width = width;
            picParams.height = height;
            bottomContainerParams.width = width;
            bottomContainerParams.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_92);

        }else{
            int width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_344);
            int height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_194);
            picParams.width = width;
            picParams.height = height;
            bottomContainerParams.width = width;
            bottomContainerParams.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_92);
        }
        mCardImg.setLayoutParams(picParams);
        mBottomContainer.setLayoutParams(bottomContainerParams);
    }

    private void upLeftMarkParams(boolean isNeedAlignLeftBorder) {
        RelativeLayout.LayoutParams markLeftParams = (RelativeLayout.LayoutParams) mLeftMark.getLayoutParams();
        // Aligned marks sit flush in the top-left corner; otherwise they are inset by dimen_6 on
        // both left and top.
        if (isNeedAlignLeftBorder) {
            markLeftParams.leftMargin = 0;
            markLeftParams.topMargin = 0;
        } else {
            markLeftParams.leftMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
            markLeftParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
        }

        mLeftMark.setLayoutParams(markLeftParams);
    }

    /**
     * The same margin goes on the right and top edges, and the height is always dimen_35. The
     * view's layout params must be RelativeLayout params, or the cast fails.
     */
    private void upRightMarkParams(ImageView view, int margin, int width) {
        RelativeLayout.LayoutParams markRightParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        markRightParams.rightMargin = margin;
        markRightParams.topMargin = margin;
        markRightParams.width = width;
        markRightParams.height =  itemView.getResources().getDimensionPixelSize(R.dimen.dimen_35);
        view.setLayoutParams(markRightParams);
    }

    @Override
    protected void preloadPicView() {
        super.preloadPicView();
        mCardImg.setImageResource(canClipCorner ? R.drawable.member_shape_r12t_1affffff : R.drawable.member_shape_r0_1affffff);
        hideMarks();
    }

    @Override
    protected void loadPicView() {
        super.loadPicView();
        LogUtil.d(TAG, "loadPicView: title=", mInfo.title);
        buildBg(mInfo);
        buildMarks(mInfo);
    }
}
