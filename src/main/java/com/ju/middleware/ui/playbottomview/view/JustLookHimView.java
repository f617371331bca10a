/*
 * Shows a horizontal strip of cards in a bottom player menu, one per StarInfoPosition plus a
 * leading "see_all" entry, and lets the user pick one. setData stores the current selection and
 * play context and hands the list to the inner PerformerAdapter, which binds avatars, names and
 * summed segment duration, highlights the entry whose ID matches the current one, and attaches
 * click handling and exposure-log data. Key and hover events switch the grid's focus scroll
 * strategy, and a listener added through addOnScrollListener toggles continuous exposure and the
 * shared hover-scroll flag. requestChildFocus moves focus to the current entry and is meaningful
 * only after setData has filled the adapter.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.recommend.ui.ExposureCardRelativeLayout;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.template.ExposureHorizontalGridView;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.video.play.model.StarInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.StarPosition;
import com.ju.video.util.TimeProcessor;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.List;

/**
 * 只看他视图
 */
public class JustLookHimView extends RelativeLayout {
    private static final String TAG = "JustLookHimView";

    /**
     * Grid holding the cards; it is also returned by getExposureViewGroup as this view's exposure
     * container.
     */
    private ExposureHorizontalGridView mSeriesList;
    private PerformerAdapter mAdapter;
    private IPlayerMenuListener mListener;
    /**
     * Entry treated as chosen; onBindViewHolder and getCurrentSelectedPosition compare against its
     * ID. setData never leaves it null, so before any choice the "see_all" entry counts as
     * selected.
     */
    private StarInfoPosition mCurrentPositionInfo;
    private BottomKeyListener mKeyListener;
    private BasePlayInfo mBasePlayInfo;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * Tab identifier given by the owner; the value 139 switches the object type and object ID used
     * in click and exposure reporting.
     */
    private int mTabId;
    /**
     * Created lazily by the scroll listener, only once a scroll happens in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;

    public JustLookHimView(Context context) {
        this(context, null);
    }

    public JustLookHimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setKeyListener(BottomKeyListener listener) {
        mKeyListener = listener;
    }

    /**
     * 初始化UI
     */
    private void initView(Context context) {
        // Inflated with attachToRoot true, so the layout's children become children of this
        // RelativeLayout.
        View convertView = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_layout_just_look_him, this, true);
        setClipToPadding(false);
        // Turning off child clipping lets item views that grow past their bounds, such as cards
        // enlarged on focus, still be drawn in full.
        setClipChildren(false);
        // With FOCUS_AFTER_DESCENDANTS this layout takes focus itself only when no card can.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        mSeriesList = (ExposureHorizontalGridView) convertView.findViewById(R.id.performer_list);
        mSeriesList.setEnableFocusAlignCenterInTouchMode(true);
        // dimen_12 is nonzero, so it replaces SettingSpace's dimen_10 default; each card gets this
        // offset on both sides.
        mSeriesList.addItemDecoration(new SettingSpace(MdCommonResourceManager.getContext(getContext()).getResources().getDimensionPixelOffset(R.dimen.dimen_12)));

        mAdapter = new PerformerAdapter();
        mSeriesList.setAdapter(mAdapter);
    }

    /**
     * Only a BottomDialogVerticalGridView parent gets a listener; for any other parent, or when
     * the grid is missing, nothing is registered. The parent is later cast to
     * IExposureExternalContainer, so it must implement that interface.
     */
    public void addOnScrollListener(VerticalGridView parentView) {
        if (mSeriesList == null) return;
        if (parentView instanceof BottomDialogVerticalGridView) {

            mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // SETTLING turns continuous exposure on and IDLE turns it off; DRAGGING leaves
                    // the state as it was.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        changeContinuousState((IExposureExternalContainer) parentView, false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        changeContinuousState((IExposureExternalContainer) parentView, true);
                    }
                    // Apart from clearing isScrolling at idle, the hover scroll state is tracked
                    // only in touch mode. The hover control is created lazily on the first such
                    // scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (!JuHoverHelper.sTouchMode) {
                        return;
                    }

                    if (mJuPointHoverControl == null) {
                        mJuPointHoverControl = new JuPointHoverControl();
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // isScrolling is a static field, so this flag is shared with every other
                        // hover listener in the process, not kept per list.
                        JuPointControlHoverListener.isScrolling = true;
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        JuPointControlHoverListener.isScrolling = false;
                    }

                }
            });
        }

    }

    /**
     * The context is cast to Activity, so this view must be created with an Activity context or
     * the cast throws once scrolling starts. 11 is passed through unchanged to ExposureManager.
     */
    private void changeContinuousState(IExposureExternalContainer parentView, boolean enable) {
        ExposureManager.changeContinuousState((Activity) getContext(), parentView
                , 11, enable);
    }

    public IExposureViewGroup getExposureViewGroup() {
        return mSeriesList;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, whatever its action or code, switches the grid to centred alignment and
        // strategy 0 before it is handled.
        setRecyclerViewAlignCenter(mSeriesList, true);
        // A DPAD_DOWN press goes to the owner's BottomKeyListener and its result is returned
        // directly, so the normal dispatch never sees that press. With no listener it falls
        // through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mKeyListener != null) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            // Hover enter or move switches the grid to strategy 3 with no centring; the next key
            // event switches it back.
            setRecyclerViewAlignCenter(mSeriesList, false);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    private void setRecyclerViewAlignCenter(BaseGridView recyclerView, boolean alignCenter) {
        if (null != recyclerView) {
            recyclerView.setFocusViewAlignCenterRecyclerView(alignCenter);
            // 按键时使用策略 0，鼠标悬停时使用策略 3
            int targetFocusStrategy = alignCenter ? 0 : 3;
            // The strategy is set only when it differs, so repeated events cost a getter call and
            // no setter call.
            if (recyclerView.getFocusScrollStrategy() != targetFocusStrategy) {
                recyclerView.setFocusScrollStrategy(targetFocusStrategy);
            }
        }
    }

    /**
     * 设置列表数据
     */
    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, List<StarInfoPosition> starInfoPositionList,
                        IPlayerMenuListener listener, StarInfoPosition currentPositionInfo, BasePlayInfo basePlayInfo) {
        // All fields are overwritten even when the list is null or empty; in that case the adapter
        // keeps its previous data.
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        mListener = listener;
        mCurrentPositionInfo = currentPositionInfo;
        mBasePlayInfo = basePlayInfo;
        if (currentPositionInfo == null) {
            // A missing current entry becomes a placeholder with ID "see_all", so the leading card
            // shows as selected.
            mCurrentPositionInfo = new StarInfoPosition("see_all", null, null);
        }
        if (starInfoPositionList != null && starInfoPositionList.size() > 0) {
            if (!TextUtils.equals(starInfoPositionList.get(0).getID(), "see_all")) {
                // The placeholder is inserted into the caller's own list, which the adapter then
                // keeps. Only index 0 is checked, so calling again with the same list does not add
                // a second one.
                starInfoPositionList.add(0, new StarInfoPosition("see_all", null, null));
            }
            mAdapter.updateData(starInfoPositionList);
        }
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    /**
     * Focus styling: titles take the focus text colour, duration turns white, and the performer
     * title switches to marquee scrolling, which needs setSelected(true) to run.
     */
    private void onItemViewSelected(PerformerHolder holder) {
        if (null != holder) {
            holder.mTxtTitle.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_focus));
            holder.mTxtDuration.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_white));
            holder.mAllTxtTitle.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_focus));
        }
        if (holder != null) {
            holder.mTxtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.mTxtTitle.setSelected(true);
            holder.mIvTop.setSelected(true);
        }
    }

    /**
     * Undoes onItemViewSelected when focus leaves. Visibility of the check icons, set during bind,
     * tells whether this card is the current entry: if it is, the texts keep the SELECTED colour,
     * otherwise they go back to the normal colours.
     */
    private void setOldItemNormal(PerformerHolder holder) {
        if (null != holder) {
            if (holder.mSelectorImage.getVisibility() == View.VISIBLE) {
                holder.mAllTxtTitle.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            } else {
                holder.mAllTxtTitle.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_focus));
            }
            if (holder.mSelectorPerformerImage.getVisibility() == View.VISIBLE) {
                holder.mTxtTitle.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                holder.mTxtDuration.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            } else {
                holder.mTxtTitle.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_focus));
                holder.mTxtDuration.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_C1C3CC));

            }
            // After the first loss of focus, both check icons use the theme checkbox drawable in
            // place of the MULTI_SELECT_BTN_SELECTED icon set in the constructor.
            holder.mSelectorImage.setBackground(MdThemeUtils.getThemeDrawable(getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));
            holder.mSelectorPerformerImage.setBackground(MdThemeUtils.getThemeDrawable(getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));

            holder.mIvTop.setSelected(false);
            // Switching back from MARQUEE to END stops the scrolling title and truncates it with
            // an ellipsis.
            holder.mTxtTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Each card contains two alternative layouts: mLayoutSeeComplete for the "see_all" entry and
     * mLayoutPerformer for a performer entry. Binding shows exactly one of them.
     */
    private class PerformerHolder extends RecyclerView.ViewHolder implements OnKeyListener {
        private ExposureCardRelativeLayout mContainer;
        private ImageView mIvTop;
        private LinearLayout mHeadContainer;
        private LinearLayout mLayoutSeeComplete;
        private LinearLayout mLayoutPerformer;
        private TextView mAllTxtTitle;
        private TextView mTxtTitle;
        private TextView mTxtDuration;
        private ImageView mSelectorImage;
        private ImageView mSelectorPerformerImage;

        public PerformerHolder(@NonNull View itemView) {
            super(itemView);

            mContainer = (ExposureCardRelativeLayout) itemView.findViewById(R.id.container);
            mIvTop = (ImageView) itemView.findViewById(R.id.iv_top);
            mHeadContainer = (LinearLayout) itemView.findViewById(R.id.rl_header_parent);
            mLayoutSeeComplete = (LinearLayout) itemView.findViewById(R.id.layout_see_complete);
            mSelectorImage = (ImageView) itemView.findViewById(R.id.setting_selector_image);
            mLayoutPerformer = (LinearLayout) itemView.findViewById(R.id.layout_performer);
            mTxtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            mAllTxtTitle = (TextView) itemView.findViewById(R.id.txt_all_title);
            mSelectorPerformerImage = (ImageView) itemView.findViewById(R.id.setting_selector_image_performer);
            mTxtDuration = (TextView) itemView.findViewById(R.id.txt_duration);
            itemView.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(JustLookHimView.this.getContext()), R.drawable.mdex_ui_bottom_menu_button_background_selector));
            mSelectorImage.setBackground(MdThemeUtils.getIcon(IDrawableService.IconEnum.MULTI_SELECT_BTN_SELECTED));
            mSelectorPerformerImage.setBackground(MdThemeUtils.getIcon(IDrawableService.IconEnum.MULTI_SELECT_BTN_SELECTED));
            // The holder acts as its own key listener, so every key on the card passes through
            // onKey first.
            itemView.setOnKeyListener(this);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int eventCode = event.getKeyCode();
            // DPAD_UP is consumed for both press and release, so focus can never leave the card
            // upward. The shake animation runs only on the press.
            if (eventCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    UnifiedViewTool.shakeAnimation(v, eventCode);
                }
                return true;
            }
            return false;
        }

    }

    /**
     * Holds the list passed by setData, not a copy, so the placeholder added there is part of the
     * adapter's data.
     */
    private class PerformerAdapter extends RecyclerView.Adapter<PerformerHolder> {

        private List<StarInfoPosition> list;

        public void updateData(List<StarInfoPosition> list) {
            // Null or empty input is ignored, so a previously shown list stays visible instead of
            // being cleared.
            if (list == null || list.size() == 0) {
                return;
            }
            LogUtil.d(TAG, "updateData==", list.size());
            this.list = list;
            notifyDataSetChanged();
        }

        public StarInfoPosition getTabInfo(int pos) {
            // Positions at or beyond the list size, or a null list, give null. A negative position
            // is not guarded.
            if (list != null && list.size() > pos) {
                return list.get(pos);
            }
            return null;
        }

        public List<StarInfoPosition> getList() {
            return list;
        }

        @NonNull
        @Override
        public PerformerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = JustLookHimView.this.getContext();
            View itemView = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_just_look_him_card, parent, false);
            JuHoverHelper.bindHoverEventOnView(context, itemView);
            return new PerformerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PerformerHolder holder, int position) {
            StarInfoPosition starInfoPosition = getTabInfo(position);
            // The selected look (visible check icons and SELECTED colour) is set on every bind,
            // because holders are reused and may still carry another entry's state.
            if (mCurrentPositionInfo != null && TextUtils.equals(starInfoPosition.getID(), mCurrentPositionInfo.getID())) {
                holder.mSelectorImage.setVisibility(View.VISIBLE);
                holder.mSelectorPerformerImage.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                holder.mAllTxtTitle.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                holder.mTxtDuration.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));

            } else {
                holder.mSelectorImage.setVisibility(View.GONE);
                holder.mSelectorPerformerImage.setVisibility(View.GONE);
                holder.mTxtTitle.setTextColor(MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getColor(R.color.style_text_focus));
                holder.mAllTxtTitle.setTextColor(MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getColor(R.color.style_text_focus));
                holder.mTxtDuration.setTextColor(MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getColor(R.color.color_C1C3CC));
            }

            String actorNames = "";
            // The "see_all" entry shows the video_see_complete string, and that string also
            // becomes the name used for exposure logging.
            if (TextUtils.equals("see_all", starInfoPosition.getID())) {
                holder.mLayoutSeeComplete.setVisibility(View.VISIBLE);
                holder.mLayoutPerformer.setVisibility(View.GONE);
                actorNames = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getString(R.string.video_see_complete);
            } else {
                holder.mLayoutSeeComplete.setVisibility(View.GONE);
                holder.mLayoutPerformer.setVisibility(View.VISIBLE);
                List<StarInfo> starInfos = starInfoPosition.getInfoList();
                String formartDuration = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getString(R.string.star_fragment_duration);
                // Recycled holders still contain avatars from an earlier bind, so the avatar row
                // is emptied before new ones are added.
                if (holder.mHeadContainer.getChildCount() > 0) {
                    holder.mHeadContainer.removeAllViews();
                }
                if (starInfos != null && starInfos.size() > 0) {
                    String formartActorNames = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getString(R.string.star_fragment);
                    StringBuilder starNameBuilder = new StringBuilder();
                    int count = starInfos.size();
                    // No more than five avatars and names are shown. For example, with stars A, B
                    // and C, the loop adds three avatars and builds "A B C", with no trailing
                    // space after the last name, which is then formatted into star_fragment.
                    count = Math.min(5, count);
                    for (int i = 0; i < count; i++) {
                        StarInfo info = starInfos.get(i);
                        addHeadView(holder.mHeadContainer, info.getThumbNail(), i);
                        if (i < count - 1) {
                            starNameBuilder.append(info.getName()).append(" ");
                        } else {
                            starNameBuilder.append(info.getName());
                        }
                    }
                    actorNames = String.format(formartActorNames, starNameBuilder.toString());
                    holder.mTxtTitle.setText(actorNames);
                    int leftAndRightPadding = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getDimensionPixelSize(R.dimen.dimen_42);
                    // The test uses the full star count, not the capped one: one star gets
                    // dimen_42 side padding and two or more get dimen_12.
                    if (starInfos.size() >= 2) {
                        leftAndRightPadding = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getDimensionPixelSize(R.dimen.dimen_12);
                    }
                    holder.mLayoutPerformer.setPadding(leftAndRightPadding, 0, leftAndRightPadding, 0);
                }

                List<StarPosition> starPositions = starInfoPosition.getPositionList();
                long duration = 0;
                if (starPositions != null && starPositions.size() > 0) {
                    for (StarPosition deta : starPositions) {
                        // Each segment adds its end minus start plus 1000, in the units of the
                        // positions. Segments 1000–5000 and 10000–12000 give 5000 + 3000 = 8000.
                        // With no segments the total stays 0, and the value is cast to int before
                        // formatting.
                        duration += deta.getEndPostion() - deta.getStartPosition() + 1000L;
                    }
                }
                holder.mTxtDuration.setText(String.format(formartDuration, TimeProcessor.getTimeString((int) duration, false)));
            }
            final String finalActorNames = actorNames;
            // The listener is replaced on each bind, so it always refers to the holder's current
            // entry and restyles the card on focus changes.
            holder.mContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    UnifiedViewTool.scaleView(view, hasFocus);
                    if (hasFocus) {
                        JustLookHimView.this.onItemViewSelected(holder);
                    } else {
                        setOldItemNormal(holder);
                    }
                }
            });
            // Runs on every bind so the card's exposure tag matches the entry now shown.
            addExposureLog(holder.mContainer, finalActorNames, starInfoPosition);
            holder.mContainer.setOnClickListener((view) ->
                    dealItemClick(view, starInfoPosition, holder)
            );


        }

        /**
         * The names and toast text come from the displayed TextViews, not the data. For "see_all"
         * the toast is the complete title itself; otherwise the performer title is formatted into
         * star_check.
         */
        private void dealItemClick(View view, StarInfoPosition starInfoPosition, PerformerHolder holder) {
            String actorNames = "";
            String tip;
            if (TextUtils.equals("see_all", starInfoPosition.getID())) {
                actorNames = "" + holder.mAllTxtTitle.getText();
                tip = actorNames;
            } else {
                actorNames = "" + holder.mTxtTitle.getText();
                tip = String.format(MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getString(R.string.star_check), actorNames);
            }

            if (mListener != null) {

                // The owner first gets the chosen entry, the displayed names and the tab ID, and
                // only then is the menu dismissed. With no listener set, only the toast and
                // reporting still happen.
                mListener.onJustSeeHimClick(starInfoPosition, actorNames, mTabId);

                mListener.dismissMenu();
            }
            JuToast.showToast(JustLookHimView.this.getContext(), tip, 2000);
            // The toast is shown before this check, but reporting needs play info and a
            // short-video page.
            if (mBasePlayInfo == null) {
                return;
            }

            if (isShortVideoDetail()) {
                String curPageId = mBasePlayInfo.getProgramId();
                String elementType = "9900";
                String elementId = actorNames;
                // For tab 139 the reported object is the entry's ID with type "15008"; for every
                // other tab it is the displayed names with type "9900".
                if (mTabId == 139) {
                    LogUtil.i(TAG, "onJustSeeHimClick() isHisenseJustSeeHim");
                    elementType = "15008";
                    elementId = (starInfoPosition != null) ? starInfoPosition.getID() : "";
                } else {
                    LogUtil.i(TAG, "onJustSeeHimClick() is not HisenseJustSeeHim");
                }
                String parentId = "";
                String parentType = "";
                if (mScreenFullBottomDataInfo != null) {
                    parentId = mScreenFullBottomDataInfo.parentId;
                    parentType = mScreenFullBottomDataInfo.parentType;
                }
                LogUtil.i(TAG, "onJustSeeHimClick() curPageId = ", curPageId, ", objectType = ", elementType,
                        ", objectId = ", elementId, ", text = ", actorNames);
                // Arguments fill reportButtonClick parameters by position, not by meaning. Here
                // "98151" becomes curpagetype, the escaped string becomes columnid, "OTHER"
                // becomes elementtype and "just_see_him_choice_ele" becomes the element name.
                reportButtonClick(view, parentId, parentType, "98151", curPageId, elementId, elementType,
                        "\u53ea\u770b\u4ed6",
                        "", "", "OTHER", "just_see_him_choice_ele", mBasePlayInfo.getPreviousRecInfo());
            }

        }

        /**
         * Several parameters feed builder fields with other names: sidePagetype goes to
         * curpagetype, objectName to columnid, pageInfo to extra, searchRequestId to videoid,
         * ctxData to elementtype and elementName to elementView. Every string passes through
         * MdexReportUtils.format first, while component, algid and productcode are fixed.
         */
        public void reportButtonClick(View view, String parentId, String parentType, String sidePagetype, String curPageId, String objectId,
                                      String objectType, String objectName, String pageInfo, String searchRequestId, String ctxData,
                                      String elementName, String previousRecInfo) {
            //构建点击日志信息
            DetailPageClickLogInfo info = new DetailPageClickLogInfo.Builder()
                    .component("shortVideo")
                    .parentid(MdexReportUtils.format(parentId))
                    .parenttype(MdexReportUtils.format(parentType))
                    .algid("-1")
                    .curpagetype(MdexReportUtils.format(sidePagetype))
                    .curpageid(MdexReportUtils.format(curPageId))
                    .objectid(MdexReportUtils.format(objectId))
                    .objecttype(MdexReportUtils.format(objectType))
                    .columnid(MdexReportUtils.format(objectName))
                    .previous_recinfo(MdexReportUtils.format(previousRecInfo))
                    .productcode("1")
                    .extra(MdexReportUtils.format(pageInfo))
                    .videoid(MdexReportUtils.format(searchRequestId))
                    .elementtype(MdexReportUtils.format(ctxData))
                    .elementView(view, MdexReportUtils.format(elementName), null)
                    .build();
            //上报点击日志
            LogReporter.getInstance().report(info);

        }

        /**
         * Builds the exposure record with the same object type and ID rules as the click report
         * and stores it as a tag on the card under IdHelp.getViewDataTag(). Nothing is stored
         * without play info or outside short-video pages, so a recycled card can keep an earlier
         * tag.
         */
        private void addExposureLog(View view, String actorNames, StarInfoPosition starInfoPosition) {
            if (mBasePlayInfo == null) {
                return;
            }
            if (isShortVideoDetail()) {
                String curPageId = mBasePlayInfo.getProgramId();
                String objectType = "9900";
                String objectId = actorNames;

                if (mTabId == 139) {
                    LogUtil.i(TAG, "onJustSeeHimClick() isHisenseJustSeeHim");
                    objectType = "15008";
                    objectId = (starInfoPosition != null) ? starInfoPosition.getID() : "";
                } else {
                    LogUtil.i(TAG, "onJustSeeHimClick() is not HisenseJustSeeHim");

                }
                String returnSceenParentId = "";
                String returnSceenParentType = "";
                String createTimSt = "";
                if (mScreenFullBottomDataInfo != null) {
                    returnSceenParentId = mScreenFullBottomDataInfo.parentId;
                    returnSceenParentType = mScreenFullBottomDataInfo.parentType;
                    // The exposure record also takes createTime from the bottom data info, which
                    // the click report does not use.
                    createTimSt = mScreenFullBottomDataInfo.createTime;
                }
                LogUtil.i(TAG, "onJustSeeHimClick() curPageId = ", curPageId, ", objectType = ", objectType,
                        ", objectId = ", objectId, ", text = ", actorNames);
                //构建曝光日志
                CardExposureLog cardExposureLog = new CardExposureLog("", "", "", "98151",
                        curPageId, createTimSt,
                        returnSceenParentType, returnSceenParentId, "", "",
                        "\u53ea\u770b\u4ed6",
                        "", mBasePlayInfo.getProductCode(), objectType, objectId, "", "", "", "", "", "", "");
                // These three fields are set after construction instead of through the long
                // constructor argument list.
                cardExposureLog.previous_recinfo = mBasePlayInfo.getPreviousRecInfo();
                cardExposureLog.elementid = "just_see_him_choice_ele";
                cardExposureLog.elementtype = "OTHER";
                view.setTag(IdHelp.getViewDataTag(), cardExposureLog);
            }
        }

        /**
         * 添加圆形头像，非首个头像向左重叠
         */
        private void addHeadView(LinearLayout headContainer, String headUrl, int index) {
            LogUtil.i(TAG, "addHeadView headUrl: ", headUrl);
            ImageView headView = new ImageView(JustLookHimView.this.getContext());
            int headSize = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getDimensionPixelSize(R.dimen.dimen_66);
            int overlapMargin = MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getDimensionPixelOffset(R.dimen.dimen_n_10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headSize, headSize);
            // Only avatars after the first take the dimen_n_10 left margin, so the first one sits
            // flush with the container's start.
            if (index > 0) {
                params.leftMargin = overlapMargin;
            } else {
                params.leftMargin = 0;
            }
            params.topMargin = 0;
            params.bottomMargin = 0;
            headContainer.addView(headView, params);
            // The default user drawable is passed as the placeholder, and the crop-circle
            // transformation makes the avatar round.
            GlideUtils.loadImageView(JustLookHimView.this.getContext(), headUrl,
                    MdCommonResourceManager.getResources(JustLookHimView.this.getContext()).getDrawable(R.drawable.mdex_ui_my_ic_not_log_user_default),
                    headView, new ITransformation[]{new ICropCircleTransformation(JustLookHimView.this.getContext())});
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }

    private class SettingSpace extends RecyclerView.ItemDecoration {
        /**
         * Fallback spacing, used only when the constructor gets 0.
         */
        private int itemSpace = MdCommonResourceManager.getContext(getContext()).getResources().getDimensionPixelOffset(R.dimen.dimen_10);

        public SettingSpace(int space) {
            if (space != 0) {
                itemSpace = space;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Both sides get itemSpace, so two neighbouring cards are 2 × itemSpace apart. With a
            // space of 12 px, the gap is 24 px, and the first card starts 12 px in.
            outRect.set(itemSpace, 0, itemSpace, 0);
        }
    }

    public void requestChildFocus() {
        int selectedPos = getCurrentSelectedPosition();
        // Scrolling first makes sure the target card is laid out. Posting delays the lookup until
        // after that layout pass, because right after scrollToPosition the holder may not exist
        // yet.
        mSeriesList.scrollToPosition(selectedPos);

        mSeriesList.post(() -> {
            RecyclerView.ViewHolder holder = mSeriesList.findViewHolderForAdapterPosition(selectedPos);
            LogUtil.d(TAG, "--requestChildFocus selectedPos=", selectedPos, ",holder=", holder);
            // If the holder still cannot be found, no focus request is made.
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    /**
     * Returns the index of the first entry whose ID equals the current one, skipping null entries.
     * For [see_all, A, B] with B current it returns 2. With no list, no current entry or no match
     * it returns 0, the "see_all" slot.
     */
    private int getCurrentSelectedPosition() {
        int pos = 0;
        List<StarInfoPosition> list = mAdapter.getList();
        if (list == null || list.size() <= 0 || mCurrentPositionInfo == null) {
            return pos;
        }

        for (int i = 0; i < list.size(); i++) {
            StarInfoPosition info = list.get(i);
            if (info == null) {
                continue;
            }
            if (TextUtils.equals(info.getID(), mCurrentPositionInfo.getID())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * True when the play info's page type or scene equals one of the listed constants. Click and
     * exposure reporting both depend on this check, and it is false while no play info is set.
     */
    private boolean isShortVideoDetail() {
        if (mBasePlayInfo == null) {
            return false;
        }
        return TextUtils.equals(mBasePlayInfo.getCurPageType(), "1028")
                || TextUtils.equals(mBasePlayInfo.getCurPageType(), "1029")
                || mBasePlayInfo.getScene() == 41
                || mBasePlayInfo.getScene() == 43;
    }
}
