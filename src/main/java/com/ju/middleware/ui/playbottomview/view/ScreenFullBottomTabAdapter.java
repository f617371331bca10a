/*
 * Supplies the tab row of a full-screen player's bottom bar: it holds a list of TabIndicatorInfo,
 * binds each entry to an inflated item view, and restyles items as D-pad focus moves. Holders
 * share focus state through mSelectedTabIndex. A tab gaining focus first clears the previously
 * selected tab's highlight, then becomes the selected one. A tab losing focus while still selected
 * keeps an underline, so the last choice stays marked. Clicks, focus changes and up/down keys go
 * to OnTabFocusListener. Callers set listeners, media data and bottom data before updateData,
 * because binding and logging read them.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.special.NotFocusCircleImageView;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.video.play.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the horizontal tab list; tab id 1007 gets its own colors, an exposure tag and focus
 * logs, and leaving a tab with id 108 for another tab refreshes ad info.
 */
public class ScreenFullBottomTabAdapter extends RecyclerView.Adapter<ScreenFullBottomTabAdapter.TabHolder> {
    private static final String TAG = "ScreenFullBottomTabAdap";
    /**
     * Owning bottom view; it supplies the list view at construction, and its mTabListView field is
     * read again when a tab loses focus.
     */
    private ScreenFullLowerKeyBottomViewNew mKeyBottomViewNew;
    /**
     * Used only to look up on-screen holders by adapter position; it stays null if the constructor
     * got a null view, and every lookup then returns null.
     */
    protected ReporterHorizontalGridView mTabListView;
    /**
     * Backing data, kept final and refilled in place by updateData; every adapter position indexes
     * into it.
     */
    private final List<TabIndicatorInfo> mInfoList = new ArrayList<>();
    private IPlayerMenuListener mListener;
    private BottomGetDataListener mDataListener;
    private Context mContext;
    private OnTabFocusListener mTabFocusListener;
    private MediaInfo mMediaInfo;
    private String mProductCode;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private IVodOnlyListener mVodOnlyListener;
    /**
     * Position of the most recently focused tab, or -1 before any tab gains focus;
     * isLastDefinition reads the old value before onItemFocus overwrites it.
     */
    private int mSelectedTabIndex = -1;

    /**
     * Captures the list view once, so a tab list view created later on the bottom view is not seen
     * by getViewHolder.
     */
    public ScreenFullBottomTabAdapter(Context mContext, ScreenFullLowerKeyBottomViewNew keyBottomViewNew) {
        this.mContext = mContext;
        this.mKeyBottomViewNew = keyBottomViewNew;
        if(keyBottomViewNew != null) {
            mTabListView = keyBottomViewNew.getTabListView();
        }
    }

    /**
     * The click and focus callbacks check each listener for null, so any of them may be passed as
     * null.
     */
    public void setListeners(IPlayerMenuListener listener, BottomGetDataListener dataListener, OnTabFocusListener tabFocusListener) {
        this.mListener = listener;
        this.mDataListener = dataListener;
        mTabFocusListener = tabFocusListener;
    }

    /**
     * The media info feeds the exposure tag, both focus reports and the ad update; each of these
     * skips its work while it is null.
     */
    public void setData(MediaInfo mediaInfo, String productCode){
        mMediaInfo = mediaInfo;
        this.mProductCode = productCode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TabHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View contentView = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_item_screen_bottom_tab_new,null);
        // Makes the item focusable so D-pad navigation can land on it and trigger
        // TabHolder.onFocusChange.
        contentView.setFocusable(true);
        return new TabHolder(contentView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final TabHolder viewHolder, int position) {
        final TabIndicatorInfo tabIndicatorInfo = this.mInfoList.get(position);
        showDolbyTabIcon(tabIndicatorInfo, viewHolder.vipIcon);
        // Tab id 121 shows the owner icon and left-aligns its content with a 12dp margin, because
        // addRule with 0 removes CENTER_IN_PARENT. Every other tab restores centering and a zero
        // margin. Holders are recycled, so without this reset a view once bound to 121 would keep
        // the offset.
        if (121L == tabIndicatorInfo.mTabId) {
            viewHolder.ownerIcon.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) viewHolder.tabContentLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            ((RelativeLayout.LayoutParams) viewHolder.tabContentLayout.getLayoutParams()).leftMargin = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_12);
        } else {
            ((RelativeLayout.LayoutParams) viewHolder.tabContentLayout.getLayoutParams()).leftMargin = 0;
            ((RelativeLayout.LayoutParams) viewHolder.tabContentLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.ownerIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tabIndicatorInfo.mTabTypeName)) {
            if (viewHolder.title != null) {
                viewHolder.title.setText(tabIndicatorInfo.mTabTypeName);
                // The voice tag is registered only while the item view is visible.
                if (viewHolder.itemView.getVisibility()==View.VISIBLE && !TextUtils.isEmpty(tabIndicatorInfo.mTabTypeName)) {
                    VoiceUtils.setVoiceTag(viewHolder.itemView, tabIndicatorInfo.mTabTypeName);
                }
            }
        }
        if (!TextUtils.isEmpty(tabIndicatorInfo.mChannelHoleBg) && viewHolder.ownerIcon != null) {
            // The avatar is center-cropped and then cut to a circle; the default user drawable
            // shows until loading finishes or if it fails.
            GlideUtils.loadImageView(mContext, tabIndicatorInfo.mChannelHoleBg, R.drawable.mdex_ui_ic_not_log_user_default, viewHolder.ownerIcon, new ITransformation[]{new ICenterCrop(mContext), new CircleTransView(mContext)});
        }
        // Only tab 1007 carries a CardExposureLog under the view data tag. Other tabs clear that
        // tag, so a recycled view does not report a stale exposure.
        if(tabIndicatorInfo.mTabId == 1007){
            addExposureLog(viewHolder.itemView, tabIndicatorInfo);
        } else {
            viewHolder.itemView.setTag(IdHelp.getViewDataTag(), null);
        }
        try{
            if(viewHolder.itemView!=null){
                // Touch focus is requested first, so a tapped tab goes through the same
                // onFocusChange styling as D-pad focus. The listener is then told to delay-dismiss
                // the menu, and onItemSelect receives the tab id rather than the position.
                viewHolder.itemView.setOnClickListener(v->{
                    viewHolder.itemView.requestFocusFromTouch();
                    if (mListener != null) {
                        mListener.dismissMenuDelay();
                    }
                    if (mTabFocusListener != null) {
                        mTabFocusListener.onItemSelect(tabIndicatorInfo.mTabId, v);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list. A null or empty list leaves the adapter empty, and the full notify
     * rebinds every visible holder.
     */
    public void updateData(final ArrayList<TabIndicatorInfo> arrayList, boolean refresh) {
        mInfoList.clear();
        if (arrayList != null && arrayList.size() > 0) {
            mInfoList.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Sets the icon's visibility on every bind so recycled holders reset. Example: tab 994 with
     * needShowDolbyTabIcon true and an empty dolbyTabIconUrl gets the bundled drawable and becomes
     * VISIBLE. Any other id, missing bottom data or the flag being false hides it.
     */
    private void showDolbyTabIcon(TabIndicatorInfo tabIndicatorInfo, ImageView imageView) {
        if(imageView != null) {
            if(tabIndicatorInfo == null) {
                imageView.setVisibility(View.GONE);
                return;
            }

            if (tabIndicatorInfo != null && (tabIndicatorInfo.mTabId == 994 || tabIndicatorInfo.mTabId == 993)) {
                boolean isDolbyTab = (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.needShowDolbyTabIcon);
                if (isDolbyTab) {
                    if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.dolbyTabIconUrl)) {
                        // -1 is passed as the placeholder resource and no transformations are
                        // applied to the remote icon.
                        GlideUtils.loadImageView(mContext, mScreenFullBottomDataInfo.dolbyTabIconUrl, -1, imageView, new ITransformation[0]);
                    } else {
                        imageView.setImageDrawable(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_play_bottom_function_vip));
                    }
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the exposure record attached at bind time. It returns without tagging when the view,
     * the tab or the media info is missing.
     */
    private void addExposureLog(View view, TabIndicatorInfo tabIndicatorInfo) {

        if(view==null||tabIndicatorInfo==null||mMediaInfo==null){
            return;
        }
        String itemName = tabIndicatorInfo.mTabTypeName;
        String vipId = mMediaInfo.vipId;
        String parentType;
        String parentId;
        String createTime;
        if(mScreenFullBottomDataInfo != null) {
            parentType = mScreenFullBottomDataInfo.parentType;
            parentId = mScreenFullBottomDataInfo.parentId;
            createTime = mScreenFullBottomDataInfo.createTime;
        } else {
            parentType = "-1";
            parentId = "-1";
            createTime = "-1";
        }
        // Arguments are positional: page type 98108 and object type 1010 match the values sent by
        // reportRequestFocus, and the tab name goes in as the item name.
        CardExposureLog cardLog = new CardExposureLog("", "", "", "98108", mMediaInfo.programId, createTime, parentType, parentId, "", "", itemName, "", mMediaInfo.productCode, "1010", vipId, "", "", "", "", "", "播放器浮层VIP按钮", false, "");
        String bubbleTypeCommonParam=null;
        if(mVodOnlyListener!=null){
            bubbleTypeCommonParam = mVodOnlyListener.getBubbleTypeCommonParam();
        }
        // A non-empty bubble parameter replaces common_params; an empty or null one leaves the
        // constructor's value.
        if(!TextUtils.isEmpty(bubbleTypeCommonParam)){
            cardLog.common_params = bubbleTypeCommonParam;
        }
        if(!TextUtils.isEmpty(mMediaInfo.videoId)){
            cardLog.videoid = mMediaInfo.videoId;
        }
        // Same element id as the focus report in reportVipFocusLog, so the exposure and focus
        // events for this tab share it.
        cardLog.elementid = "bfsxjfcktvipan_ele";
        cardLog.elementtype = "VIP";
        view.setTag(IdHelp.getViewDataTag(), cardLog);

    }

    /**
     * Read while binding and while building exposure logs; holders already bound keep their icon
     * until they are rebound.
     */
    public void setScreenFullBottomDataInfo(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
    }

    // 获取相对应视图选项对应的ViewHolder
    private TabHolder getViewHolder(int index) {
        // Returns null when there is no list view, when the position has no laid-out holder (for
        // example off screen), or when the holder has another type.
        RecyclerView.ViewHolder holder = null;
        if(mTabListView != null) {
            holder = mTabListView.findViewHolderForAdapterPosition(index);
        }
        return (holder instanceof TabHolder) ? (TabHolder) holder : null;
    }

    public void setVodOnlyListener(IVodOnlyListener vodOnlyListener) {
        this.mVodOnlyListener = vodOnlyListener;
    }

    /**
     * Inner, not static, so every holder reads and writes the adapter's list, listeners and
     * mSelectedTabIndex.
     */
    class TabHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
        TextView title;
        View line;
        private NotFocusCircleImageView ownerIcon;
        private RelativeLayout tabContentLayout;
        private RelativeLayout mContainer;
        private ImageView vipIcon;
        private int keyCode;

        public TabHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            title = itemView.findViewById(R.id.tab_title);
            ownerIcon = itemView.findViewById(R.id.owner_icon);
            tabContentLayout = itemView.findViewById(R.id.tab_content_layout);
            vipIcon = itemView.findViewById(R.id.tab_function_vip_icon);
            line = itemView.findViewById(R.id.tab_line);
            itemView.setOnKeyListener(this);
            itemView.setOnFocusChangeListener(this);

            // While the item has focus, hover is consumed without change so the focus background
            // stays. Otherwise, enter and exit swap the hover shape and the plain shape. The event
            // is consumed in every case.
            mContainer.setOnHoverListener((v, event) -> {
               if (itemView.hasFocus()) {
                   return true;
               }

               if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                   mContainer.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.md_screen_bottom_bar_no_bg_shape_hover));
               } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                   mContainer.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.md_screen_bottom_bar_no_bg_shape));
               }

               return true;
            });
        }

        @Override
        public void onFocusChange(View view, boolean focus) {
            // A holder that is no longer bound reports -1 and is ignored, so no listener sees an
            // invalid position.
            final int dataPosition = getBindingAdapterPosition();
            if(dataPosition<0){
                return;
            }
            if (focus) {
                // Moving focus to a different tab first clears the old selected tab's title color
                // and underline. onItemFocus then records the new index.
                if(dataPosition!=mSelectedTabIndex){
                    handleNoSelectedTabFocus(mSelectedTabIndex);
                }
                onItemFocus(view, dataPosition);
            } else {
                // Losing focus always shrinks the item back, clears selection and restores the
                // plain background before deciding on the underline.
                ExtensionUtils.smoothScaleViewNormal(view);
                view.setSelected(false);
                mContainer.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_screen_bottom_bar_no_bg_shape));
                TabIndicatorInfo focusInfo = null;
                if(dataPosition < mInfoList.size()) {
                    focusInfo = mInfoList.get(dataPosition);
                }
                // Android delivers the focus loss before the gain. Example: tab 2 is focused and
                // focus moves to tab 3. Tab 2 loses focus while the index is still 2, so it gets
                // the underline. Tab 3 then gains focus, sees 3 differs from 2, and
                // handleNoSelectedTabFocus(2) hides that underline again. If focus leaves the row
                // instead, tab 2 keeps it.
                if (mKeyBottomViewNew.mTabListView != null && getLayoutPosition() == mSelectedTabIndex) {
                    if(focusInfo != null && focusInfo.mTabId == 1007){
                        line.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_vip_btn_focus_line));
                        title.setTextColor(MdCommonResourceManager.getResources(mContext).getColor(R.color.color_FFD9B4));
                    }else{
                        line.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_md_common_btn_focus_line));
                        title.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                    }
                    line.setVisibility(View.VISIBLE);
                } else {
                    // 非选中焦点
                    handleNoSelectedTabFocus(dataPosition);
                }
            }
            // Called for both gain and loss; the second argument is the adapter position, not a
            // tab id.
            if (mTabFocusListener != null) {
                mTabFocusListener.onTabFocus(view, dataPosition, focus);
            }
        }

        /**
         * Works on the holder at any position, not only this one. A negative position, such as the
         * initial -1, and a holder that is not laid out are skipped. Tab 1007 keeps its own text
         * color, others get style_text_focus, and the underline is hidden.
         */
        public void handleNoSelectedTabFocus(int position) {
            if(position >= 0) {
                TabHolder holder = getViewHolder(position);
                TabIndicatorInfo focusInfo = null;
                if(position < mInfoList.size()) {
                    focusInfo = mInfoList.get(position);
                }
                if (holder != null) {
                    if (holder.title != null) {
                        boolean isHighQualityTab = (focusInfo != null && focusInfo.mTabId == 1007);
                        holder.title.setTextColor(MdCommonResourceManager.getResources(mContext).getColor(isHighQualityTab ? R.color.color_FFD9B4 : R.color.style_text_focus));
                        holder.line.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Must run isLastDefinition before updating mSelectedTabIndex, because it compares the old
         * selection with this holder's position.
         */
        public void onItemFocus(final View view, final int dataPosition) {
            boolean lastDefinition = isLastDefinition();
            mSelectedTabIndex = dataPosition;
            TabIndicatorInfo focusInfo = null;
            if(dataPosition < mInfoList.size()) {
                focusInfo = mInfoList.get(dataPosition);
            }
            ExtensionUtils.smoothScaleViewFocused(view);
            if(focusInfo != null && focusInfo.mTabId == 1007){ //vip焦点色
                title.setTextColor(MdCommonResourceManager.getResources(mContext).getColor(R.color.color_331D07));
                mContainer.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_screen_bottom_vip_focus_shape));
            }else{ //普通焦点色
                mContainer.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_screen_bottom_bar_focus_shape));
                title.setTextColor(MdCommonResourceManager.getResources(mContext).getColor(R.color.style_text_focus));
            }
            // Marks the view selected and hides the underline, since the full focus background now
            // shows the choice.
            view.setSelected(true);
            line.setVisibility(View.GONE);
            reportVipFocusLog(view);

            // Only when focus leaves a tab with id 108 for a different tab; the AdMediaInfo is
            // built field by field from the current media info, with the stored product code.
            if (lastDefinition && mMediaInfo != null) {
                ADDefinitionManager.getInstance().updateDefinitionADInfo(new AdMediaInfo(mMediaInfo.appkey,
                                                                                         mMediaInfo.packageName,
                                                                                         mMediaInfo.productCode,
                                                                                         mMediaInfo.isVip,
                                                                                         mMediaInfo.isBuy,
                                                                                         mMediaInfo.isSingle,
                                                                                         mMediaInfo.disableAD,
                                                                                         mMediaInfo.license,
                                                                                         mMediaInfo.title,
                                                                                         mMediaInfo.channelId,
                                                                                         mMediaInfo.programId,
                                                                                         mMediaInfo.episodeId,
                                                                                         mMediaInfo.type,
                                                                                         mMediaInfo.subType,
                                                                                         mMediaInfo.duration,
                                                                                         mMediaInfo.position,
                                                                                         mMediaInfo.headerTime,
                                                                                         mMediaInfo.tailTime,
                                                                                         mMediaInfo.definition,
                                                                                         mMediaInfo.buyedVipId,
                                                                                         mMediaInfo.buyedFirstVendorId,
                                                                                         mMediaInfo.buyedSecondVendorId,
                                                                                         mMediaInfo.vipId,
                                                                                         mMediaInfo.firstVendorId,
                                                                                         mMediaInfo.secondVendorId),
                                                                    mProductCode,
                                                                    mContext);
            }
        }

        /**
         * Sends the focus report only for tab 1007; positions past the end of the list are
         * ignored.
         */
        private void reportVipFocusLog(View view) {
            int position = getAdapterPosition();
            if(position < mInfoList.size()) {
                TabIndicatorInfo tabInfo = mInfoList.get(position);
                if(tabInfo != null && tabInfo.mTabId == 1007) {
                    reportRequestFocus(tabInfo.mTabTypeName, view, "bfsxjfcktvipan_ele");
                }
            }
        }

        /**
         * Sends two reports for one focus event: an ElementFocusOnLogInfo through LogReporter and
         * report_202005 through LogReportManager. Both use the program id as parent and current
         * page id and the VIP id as object id. The bubble parameter is added to the first only
         * when non-empty but passed to the second as is, even null.
         */
        private void reportRequestFocus(String columnId, View view, String elementId) {
            if(mMediaInfo == null) {
                return;
            }
            final String programId = mMediaInfo.programId;
            ElementFocusOnLogInfo.Builder builder = new ElementFocusOnLogInfo.Builder().productcode("1")
                            .component("-1")
                            .elementView(view, elementId, null)
                            .elementtype("VIP")
                            .userpkg("-1")
                            .parenttype("1001")
                            .parentid(programId)
                            .curpagetype("98108")
                            .curpageid(programId)
                            .objecttype("1010")
                            .objectid(mMediaInfo.vipId)
                            .columnid(columnId)
                            .extra("-1")
                            .original("-1")
                            .algid("-1")
                            .recinfo("-1");
            String bubbleTypeCommonParam=null;
            if(mVodOnlyListener!=null){
                bubbleTypeCommonParam = mVodOnlyListener.getBubbleTypeCommonParam();
            }
            if(!TextUtils.isEmpty(bubbleTypeCommonParam)){
                builder.common_params(bubbleTypeCommonParam);
            }
            LogReporter.getInstance().report(builder.build());

            LogReportManager.getInstance().report_202005(Product.VOD,
                                                    "1001",
                                                    programId,
                                                    "98108",
                                                    programId,
                                                    "1010",
                                                    mMediaInfo.vipId,
                                                    columnId,
                                                    "-1",
                                                    "-1",
                                                    "-1",
                                                    "-1",
                                                    bubbleTypeCommonParam);
        }

        /**
         * True only when the previous selection is a tab with id 108 and the current tab is not.
         * Example: old index 0 with id 108 and current index 1 with id 5 gives true. The initial
         * -1, an out-of-range index, or refocusing another 108 tab gives false.
         */
        private boolean isLastDefinition() {
            int oldPosition = mSelectedTabIndex;
            int position = getAdapterPosition();
            
            boolean curLastDefinition = false;
            if (oldPosition >=0 && position >= 0 &&
                oldPosition < mInfoList.size() && position < mInfoList.size()) {
                curLastDefinition = mInfoList.get(oldPosition).mTabId == 108 && mInfoList.get(position).mTabId != 108;
            }
            return curLastDefinition;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events with a listener are handled. For up and down, the listener's
            // return value decides whether the key is consumed. Every other key returns false, so
            // left and right fall through to the normal focus search along the row.
            if (event.getAction() == KeyEvent.ACTION_DOWN && mTabFocusListener != null) {
                this.keyCode = keyCode;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return mTabFocusListener.onKeyUp();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return mTabFocusListener.onKeyDown();
                }
            }
            return false;
        }
    }

    /**
     * Receives the adapter's click, focus and vertical key events; the host decides what each
     * means.
     */
    public interface OnTabFocusListener {
        void onTabFocus(View view, int tabType, boolean focus);

        /**
         * on item click
         */
        void onItemSelect(long id, View v);

        /**
         * Returning true consumes the up key; false lets the default focus search run.
         */
        boolean onKeyUp();

        boolean onKeyDown();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows its slot rather than its tab when the list is
        // replaced.
        return position;
    }
}
