/*
 * Shows a row of tab TextViews built from the sub-columns of a TemplateData, above a sideways
 * RecyclerView that lists the items of the selected column. updateView builds the tabs and loads
 * column 0. After that, each time a different tab gains focus, OnTabFocusChangeListener parses
 * that column and pushes it into the shared adapter. The tab listeners, the view holders and the
 * item key listener all share mSelectedTabView, mTemplateData and mIsShowMediaTitle. D-pad presses
 * at either end of the tabs or the list play a shake animation and are consumed, and pressing up
 * on an item sends focus back to the selected tab.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

import java.util.ArrayList;
import java.util.List;

public class TemplateClassifyRecommendView extends RelativeLayout {

    private static final String TAG = "TemplateClassifyRecommendView";

    private Context mContext;

    private LinearLayout mTabLayout;

    private RecyclerView mRecyclerView;
    private CollectLayoutManager mLayoutManager;
    /**
     * Created on the first column that parses, then reused for every later column; it stays null
     * until then, and OnItemKeyListener checks for that.
     */
    private RecommendAdapter mRecommendAdapter;

    /**
     * Kept from the last updateView; the tab focus handler picks its sub-column by the tab's index
     * tag.
     */
    private TemplateData mTemplateData;

    /**
     * Set to the length of the column array, null entries included; OnTabKeyListener uses it to
     * spot the rightmost tab.
     */
    private int mTabSize;
    /**
     * Tab that is marked selected now; pressing up on an item moves focus here, and tab focus
     * changes clear its selected state.
     */
    private TextView mSelectedTabView;
    private OnTabFocusChangeListener mOnTabFocusChangeListener;
    private OnTabKeyListener mOnTabKeyListener;
    /**
     * While true, the next focus gain on a tab is sent to the first tab; a press of up on a tab
     * sets it again, and the first check clears it.
     */
    private boolean mNeedFirstTabHasFocus = true;

    private Parser mParser;
    /**
     * Taken from the parsed data of the current column before the adapter is told to rebind, so
     * that bindData reads the value for that column.
     */
    private boolean mIsShowMediaTitle;

    public TemplateClassifyRecommendView(Context context) {
        this(context, null);
    }

    public TemplateClassifyRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateClassifyRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated straight into this view, so the findViewById calls below find the
        // tab row and the list.
        MdUiResourceManager.inflate(context, R.layout.template_classify_recommend_view, this, true);

        mContext = context;
        mParser = new Parser(mContext);

        mTabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        mOnTabFocusChangeListener = new OnTabFocusChangeListener();
        mOnTabKeyListener = new OnTabKeyListener();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        final int orientation = RecyclerView.HORIZONTAL;
        mLayoutManager = new CollectLayoutManager(mContext, 1, orientation, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDecoration());

        // Lets children, such as focused cards, draw beyond this layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Null data is logged and ignored, leaving the old tabs and list in place; otherwise tabs are
     * rebuilt with the first one selected, and column 0 is loaded.
     */
    public void updateView(TemplateData data) {
        if (data == null) {
            LogUtil.e(TAG, "updateView() failed because data == null");
            return;
        }

        mTemplateData = data;

        // getDataColumns() is used without a null check, so data must carry columns.
        ColumnShowBean[] dataColumns = data.getDataColumns().getSubColumns();

        // With null or empty columns, loadTabTile only clears the tabs from an earlier call.
        loadTabTile(dataColumns, 0);

        if (dataColumns == null || dataColumns.length == 0) {
            return;
        }
        // A null first column is logged and ignored in updateRecyclerView, so the list keeps its
        // previous items.
        updateRecyclerView(dataColumns[0]);
    }

    /**
     * Clears and rebuilds every tab view, then marks the tab at selectIndex as selected after
     * clamping it into range.
     */
    private void loadTabTile(ColumnShowBean[] os, int selectIndex) {
        mTabLayout.removeAllViews();
        if (os == null || os.length == 0) {
            LogUtil.i(TAG, "loadTabTile dataColumns is null");
            return;
        }

        int tabTextSize = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_28);
        int tabHeight = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_70);
        int tabMargin = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_36);
        TextPaint tabTextPaint = new TextPaint();
        tabTextPaint.setTextSize(tabTextSize);

        mTabSize = os.length;
        for (int i = 0; i < mTabSize; i++) {
            ColumnShowBean column = os[i];
            if (column == null) {
                continue;
            }

            String columnName = column.getColumnTitle();
            // Titles are cut to their first six characters, so an eight-character title keeps six.
            if (columnName.length() > 6) {
                columnName = columnName.substring(0, 6);
            }

            tabTextPaint.measureText(columnName);
            Rect bounds = new Rect();
            // The tight text bounds set the tab width as text width plus a margin on each side:
            // text 100 px wide with a 36 px margin gives a 172 px tab.
            tabTextPaint.getTextBounds(columnName, 0, columnName.length(), bounds);

            // add tab view
            TextView tabView = new TextView(mContext);
            tabView.setText(columnName);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tabView.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(R.color.ffffffff));
            tabView.setBackground(MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_template_classify_tab_focus_bg));
            tabView.setFocusable(true);
            tabView.setFocusableInTouchMode(true);
            tabView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bounds.width() + 2 * tabMargin, tabHeight);
            lp.gravity = Gravity.CENTER;
            // The first tab sits flush left; every later tab is spaced from the one before it by
            // tabMargin.
            if (i != 0) {
                lp.leftMargin = tabMargin;
            }
            tabView.setLayoutParams(lp);
            // The index is stored on the view so the focus and key listeners can map a tab back to
            // its column.
            tabView.setTag(getTabIndexTag(), i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tabView.setOnFocusChangeListener(mOnTabFocusChangeListener);
            tabView.setOnKeyListener(mOnTabKeyListener);
            mTabLayout.addView(tabView);
        }

        // Clamps the index into the tab range: -1 becomes 0, and 5 with three tabs becomes 2.
        final int index = selectIndex < 0 ? 0 : (selectIndex >= mTabSize ? mTabSize - 1 : selectIndex);
        TextView tabView = (TextView) mTabLayout.getChildAt(index);
        tabView.setSelected(true);
        mSelectedTabView = tabView;
    }

    /**
     * Refreshes the column's data, parses it into template data and shows its item list; a parse
     * exception is printed and ends the call, leaving the list as it was.
     */
    private void updateRecyclerView(ColumnShowBean columnShowBean) {
        if (columnShowBean == null) {
            LogUtil.e(TAG, "updateRecyclerView() failed because columnShowBean == null");
            return;
        }

        TemplateData templateData = null;
        try {
            columnShowBean.updateOtherInfo();
            templateData = mParser.parse(columnShowBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (templateData == null) {
            LogUtil.e(TAG, "updateRecyclerView() failed because templateData == null");
            return;
        }

        // Titles are shown only when the column's media-title flag equals 1.
        mIsShowMediaTitle = templateData.getDataColumns() != null
                && templateData.getDataColumns().getMediaTitleVisible() == 1;
        ArrayList<ItemBean> dataArray = templateData.getItemBeanList();
        if (mRecommendAdapter == null) {
            mRecommendAdapter = new RecommendAdapter(mContext, dataArray);
            mRecyclerView.setAdapter(mRecommendAdapter);
        } else {
            mRecommendAdapter.setDataList(dataArray);
            // RecyclerView does not accept adapter change notices while it computes a layout, so
            // in that case the notice is posted to run after the current pass.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecommendAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                mRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The tag key is looked up by name through ViewTagUtil, and each call yields the key used when
     * tabs were tagged.
     */
    private int getTabIndexTag() {
        return ViewTagUtil.getViewTagValue("R.id.template_classify_tab_position");
    }

    private void setVoiceTag(View view, String voiceTitle) {
        // An empty voice title leaves the view's voice tag untouched.
        if (TextUtils.isEmpty(voiceTitle)) {
            return;
        }
        VoiceUtils.setVoiceTag(view, voiceTitle);
    }

    private void setVoiceTag(View view, String title, String voiceTitle) {
        VoiceUtils.setVoiceTag(view, title, voiceTitle);
    }

    /**
     * Gives every item a top gap of dimen_36 and a bottom gap of dimen_26, and a left gap of
     * dimen_24 to every item except the first, so the row starts flush left.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = 0;
            } else {
                outRect.left = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24);
            }
            outRect.top = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36);
            outRect.right = 0;
            outRect.bottom = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_26);
        }
    }

    /**
     * Holds the ItemBean list of the current column; holders come from onCreateViewHolder, which
     * inflates the item layout.
     */
    private class RecommendAdapter extends BaseRecyclerAdapter<ItemBean> {

        public RecommendAdapter(Context context, List<ItemBean> dataList) {
            super(context, dataList);
        }

        @Override
        public ViewHolder createViewHolder(View view, int viewType) {
            return null;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = MdUiResourceManager.inflate(getContext(), R.layout.template_classify_recommend_item_view, parent, false);
            return new RecommendViewHolder(view);
        }

    }

    /**
     * Binds one ItemBean to a composite card and a marquee title below it; the item view, not the
     * card, is what takes focus.
     */
    private class RecommendViewHolder extends BaseRecyclerAdapter.ViewHolder<ItemBean> {
        private CompositeCardView mCard;
        private ControllableMarqueeTV mItemTitle;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            //card_view
            mCard = (CompositeCardView) itemView.findViewById(R.id.card_view);
            //card_view_title
            mItemTitle = (ControllableMarqueeTV) itemView.findViewById(R.id.card_view_title);

            itemView.setFocusable(true);
            // The card is kept unfocusable so focus and keys reach itemView, where the key, focus
            // and click listeners sit.
            mCard.setFocusable(false);
            mCard.setBgViewDefBg();

            itemView.setOnKeyListener(new OnItemKeyListener<RecommendViewHolder>(this));
            OptFocusChangeListener itemFocusListener = new OptFocusChangeListener(mCard, mItemTitle);
            itemFocusListener.setCardView(mCard);
            itemView.setOnFocusChangeListener(itemFocusListener);
            itemView.setOnClickListener(new CardViewOnclickListener());
        }

        @Override
        public void bindData(ItemBean data, int position) throws JuPlatException {
            updateItemTags(data);

            // update CompositeCardView info
            loadCardInfo(itemView, mCard, mItemTitle, data);

            // update title info
            loadTitleView(itemView, mCard, mItemTitle, data, mIsShowMediaTitle);

        }

        private void updateItemTags(ItemBean data) {
            itemView.setTag(IdHelp.getViewDataTag(), data);
        }

        private void loadTitleView(View clickView, CompositeCardView cardView, ControllableMarqueeTV itemTitle,
                                   ItemBean itemBean, boolean isShowMediaTitle) {
            // With no bean or no show info, both the separate title and the card's own title are
            // hidden.
            if (itemBean == null || itemBean.getShowInfo() == null) {// no show info: hide both titles
                itemTitle.setVisibility(View.GONE);
                cardView.showNewTitle(false, "");
                return;
            }

            // When titles are turned off or the title is empty, both titles are hidden but the
            // voice tag is still set from the voice title alone.
            if (!isShowMediaTitle || TextUtils.isEmpty(itemBean.getShowInfo().getTitle())) {// title hidden or empty
                itemTitle.setVisibility(View.GONE);
                setVoiceTag(clickView, itemBean.getShowInfo().getVoiceTitle());
                cardView.showNewTitle(false, "");
                return;
            }

            // The card shows the title itself when it can, and the separate view is then hidden
            // and emptied; otherwise the separate view shows it.
            if (cardView.canDisplayNewTile(itemBean)) {// the card shows the title itself
                cardView.showNewTitle(true, itemBean.getShowInfo().getTitle());
                itemTitle.setVisibility(View.GONE);
                itemTitle.setText("");
            } else {// show the title in the separate title view
                cardView.showNewTitle(false, "");
                itemTitle.setVisibility(View.VISIBLE);
                itemTitle.setText(itemBean.getShowInfo().getTitle());
            }
            // The voice tag gets both the shown title and the voice title whenever a title is
            // shown either way.
            setVoiceTag(clickView, itemBean.getShowInfo().getTitle(), itemBean.getShowInfo().getVoiceTitle());
        }

        /**
         * load cardView info
         *
         * @param itemView
         * @param cardView
         * @param itemTitle
         * @param itemBean
         */
        private void loadCardInfo(View itemView, CompositeCardView cardView, TextView itemTitle, ItemBean itemBean) {
            if (itemBean == null) {
                return;
            }

            cardView.releaseRes();
            cardView.preloadStrategy(itemBean.type);
            TileShowBean tileShowBean = itemBean.getTag();
            String adPosId = tileShowBean == null ? null : tileShowBean.getAdPosId();
            if (tileShowBean != null) {
                tileShowBean.setAdContentInfo(null);
            }
            cardView.updateViewWithAd(itemBean, itemView, adPosId, itemTitle);
        }
    }

    /**
     * Handles d-pad keys on list items: up goes to the selected tab, and presses that cannot move
     * past an edge shake the item and are consumed.
     */
    private class OnItemKeyListener<VH extends BaseRecyclerAdapter.ViewHolder> implements OnKeyListener {
        private VH mViewHolder;

        public OnItemKeyListener(VH viewHolder) {
            mViewHolder = viewHolder;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; key-up and repeats of other actions pass on
            // unconsumed.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            boolean isShake = false;
            // 当Adapter为空时, 不处理任何事件
            if (mRecommendAdapter == null) {
                return false;
            }

            // viewHolder为空, 不处理任何事件
            if (mViewHolder == null) {
                return false;
            }

            // Up always returns focus to the selected tab, whatever the item's position.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mSelectedTabView != null) {
                mSelectedTabView.requestFocus();
                return true;
            }

            // Left on the first item or right on the last one has nowhere to go, so it shakes;
            // with 5 items, right on position 4 shakes.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mViewHolder.getLayoutPosition() == 0) ||
                    (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mViewHolder.getLayoutPosition() == mRecommendAdapter.getItemCount() - 1)) {
                isShake = true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down shakes only when FocusFinder finds no focusable view below within the
                // parent grid; otherwise false is returned and normal focus search moves down.
                VerticalGridView parentView = (VerticalGridView) getParent();
                View nextFocusView = FocusFinder.getInstance().findNextFocus(parentView, v, View.FOCUS_DOWN);
                if (nextFocusView == null) {
                    isShake = true;
                }
            }
            if (isShake) {
                UnifiedViewTool.shakeAnimation(v, keyCode);
                return true;
            }

            return false;
        }

    }

    /**
     * Styles tabs on focus changes and switches the shown column when a different tab gains focus.
     */
    private class OnTabFocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!(v instanceof TextView)) {
                LogUtil.e(TAG, "OnTabFocusChangeListener---onFocusChange()---- !(view instanceof TextView)");
                return;
            }

            TextView curTabView = (TextView) v;
            // A tab losing focus goes back to white text at the normal dimen_28 size.
            if (!hasFocus) {
                curTabView.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(R.color.ffffffff));
                curTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_28));
                return;
            }

            // After the flag is armed, focus landing on any tab but the first is moved to the
            // first tab, and that first tab's own focus gain then runs the rest of this method.
            if (mNeedFirstTabHasFocus) {
                mNeedFirstTabHasFocus = false;
                if (curTabView != mTabLayout.getChildAt(0)) {
                    mTabLayout.getChildAt(0).requestFocus();
                    return;
                }
            }

            // The focused tab is enlarged to dimen_32.
            curTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_32));

            // Refocusing the already selected tab only restyles it and does not reload the list.
            if (mSelectedTabView == curTabView) {
                return;
            }
            mSelectedTabView.setSelected(false);
            curTabView.setSelected(true);
            mSelectedTabView = curTabView;

            // Moving focus onto a tab loads its column at once, with no click needed.
            int selectTabIndex = (int) curTabView.getTag(getTabIndexTag());
            ColumnShowBean column = mTemplateData.getDataColumns().getSubColumns()[selectTabIndex];
            updateRecyclerView(column);
        }

    }

    /**
     * Consumes edge presses on the tab row with a shake and arms the first-tab redirect on up.
     */
    private class OnTabKeyListener implements OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up arms the redirect, so the next focus gain in the tab row lands on the first
                // tab.
                mNeedFirstTabHasFocus = true;
            }

            int tabIndex = (int) v.getTag(getTabIndexTag());
            boolean isShake = false;
            // Left on the first tab or right on the last one plays the shake and consumes the key;
            // other keys pass on to normal focus search.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && tabIndex == 0)
                    || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && tabIndex == mTabSize - 1)) {
                isShake = true;
            }

            if (isShake) {
                UnifiedViewTool.shakeAnimation(v, keyCode);
                return true;
            }
            return false;
        }

    }
}
