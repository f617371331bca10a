/*
 * Shows a two-pane channel picker: a category list beside a list of the channels in the chosen
 * category, both filled from LBCategoryManager according to a ChannelConfig. updateAllData
 * flattens every category's channels into mAllChannels, replaces the category list and picks a
 * category to show. Picking a category marks it at once but refills the channel pane only after a
 * 300 ms delay, and a newer pick cancels the pending refill. Each ItemList pushes its changes to
 * its adapter through an Observer. Playing and selected state is kept in mAllChannels and copied
 * into the pane lists, and onFinishInflate must have run before any config or playing data is set,
 * since those paths move the list views.
 */
package com.ju.lb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.api.context.IContextProvider;
import com.ju.lb.R;
import com.ju.lb.exposure.ILBExposureHelper;
import com.ju.lb.exposure.ViewTagUtil;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.report.ChannelReporter;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.list.ChannelView;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lb.view.comm.recycler.ItemList;
import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

public class LBChannelListView extends LinearLayout implements LBView.ListContainer<Channel>, IBaseGridViewChildScroll {

    private static final String TAG = "LBChannelListView2";

    /**
     * Every channel of every category, flattened. Its playing, selected and default state answers
     * isPlayingData, isSelectedData, getSelectedData and getNextData.
     */
    private final ItemList<Channel, Item<Channel>> mAllChannels = new ItemList<>();
    private final ItemList<Category, Item<Category>> mCategories = new ItemList<>();
    /**
     * Holds only the channels of the category currently shown; selectCategory2 refills it.
     */
    private final ItemList<Channel, Item<Channel>> mChannels = new ItemList<Channel, Item<Channel>>();
    private final Adapter mCategoryAdapter = new Adapter<>();
    private final Adapter mChannelAdapter = new Adapter<>();
    private LBListView mCategoryView;
    private LBListView mChannelView;
    /**
     * Delay in milliseconds before a category pick refills the channel pane. Moving quickly over
     * several categories runs only the last refill.
     */
    private static final int DelayTimeSelectCategory = 300;
    /**
     * The refill waiting to run. It is kept so that a newer pick can remove it before it fires.
     */
    private Runnable mRunnableSelectCategory;
    private ChannelConfig mChannelConfig;
    private LBView.Listener mCallback;
    /**
     * Chooses the dimen_34 text size over dimen_30 in createView, so only item views created after
     * setBigText use the new size.
     */
    private boolean isBigText = false;
    /**
     * When above zero, replaces the adapter's default item height for views created from then on.
     */
    private int mItemHeight;
    private int mDimen30, mDimen34;
    private boolean isTemplate144 = false;
    private ILBExposureHelper mLBExposureHelper;
    private ChannelReporter mReporter;
    public IReportDataCallback iReportDataCallback;

    public LBChannelListView(Context context) {
        this(context, null);
    }

    public LBChannelListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LBChannelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The two list views are not inflated yet at this point, so this only resolves sizes and wires
     * each ItemList to its adapter through an Observer.
     */
    private void init(Context context) {
        setWillNotDraw(true);
        mDimen30 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
        mDimen34 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_34);
        mCategoryAdapter.setListener(new CategoryListener());
        mChannelAdapter.setListener(new ChannelListener());
        mCategories.setObserver(new Observer(mCategoryAdapter));
        mChannels.setObserver(new Observer(mChannelAdapter));

        // mContextProvider is declared further down, but Java runs field initializers before the
        // constructor body, so it is already set here.
        mReporter = new ChannelReporter(mContextProvider);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCategoryView = (LBListView) findViewById(R.id.lib_lb_lbview_list_category);
        mChannelView = (LBListView) findViewById(R.id.lib_lb_lbview_list_channel);

        mCategoryView.setAdapter(mCategoryAdapter);
        mChannelView.setAdapter(mChannelAdapter);

        // 不使用条目动画
        mCategoryView.setItemAnimator(null);
        mChannelView.setItemAnimator(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops ancestors from intercepting the touch stream, so the inner lists get every touch
        // event.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    final class CategoryListener implements HIAdapter.Listener<Item<Category>, View, Holder<Item<Category>>> {
        @Override
        public void onItemSelected(Item<Category> t, View view, Holder<Item<Category>> holder) {
            if (t == null) {
                return;
            }
            Category category = t.getData();
            Category selected = mCategories.getSelected();
            // Skipping the current category keeps focus changes that return to it from restarting
            // the delayed refill.
            if (category != null && !category.equals(selected)) {
                selectCategory(category, false);
            }
        }

        @Override
        public void onItemClick(Item<Category> t, View view, Holder<Item<Category>> holder) {

        }

        @Override
        public void onItemLongClick(Item<Category> t, View view, Holder<Item<Category>> holder) {

        }
    }

    final class ChannelListener implements HIAdapter.Listener<Item<Channel>, View, Holder<Item<Channel>>> {
        @Override
        public void onItemSelected(Item<Channel> t, View view, Holder<Item<Channel>> holder) {
        }

        @Override
        public void onItemClick(Item<Channel> t, View view, Holder<Item<Channel>> holder) {
            if (t == null) {
                return;
            }
            if (mCallback == null) {
                return;
            }
            Channel channel = t.getData();
            if (channel != null) {
                if (iReportDataCallback != null) {
                    mReporter.setLBLogData(iReportDataCallback.getLBLogData());
                }
                mReporter.setLBData(channel);
                mReporter.channelListItemClick("4", channel);
            }
            mCallback.onItemClick(t, view, holder);
        }

        @Override
        public void onItemLongClick(Item<Channel> t, View view, Holder<Item<Channel>> holder) {

        }
    }

    /**
     * Mirrors each ItemList event on its adapter: a full reset, an add, a remove or an update of
     * one item.
     */
    final class Observer implements ItemList.Observer<Item> {
        final Adapter adapter;

        public Observer(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemsChanged(List<Item> items) {
            adapter.reset(items);
        }

        @Override
        public void onItemAdd(Item item, int position) {
            LogUtil.v(TAG, "onItemAdd: " + position + " " + item);
            adapter.add(item);
        }

        @Override
        public void onItemRemoved(Item item, int position) {
            LogUtil.v(TAG, "onItemRemoved: " + position + " " + item);
            adapter.remove(item);
        }

        @Override
        public void onItemUpdate(Item item, int position) {
            LogUtil.v(TAG, "onItemUpdate: " + position);
            adapter.update(item);
        }
    }

    final class Holder<I extends Item> extends HIAdapter.HIHolder<I, View> {
        public Holder(View view) {
            super(view);
        }

        @Override
        protected void onBind(I item, View view) {
            view.setTag(item);
            if (view instanceof ChannelView) {
                if (item != null && item.getData() instanceof Channel) {
                    view.setTag(ViewTagUtil.getExposureExtraDataTag(), item.getData());
                }
            }
        }
    }

    /**
     * One adapter class serves both panes. The view type is decided per item, so one instance
     * could hold both kinds of item.
     */
    final class Adapter<I extends Item> extends HIAdapter<I, View, Holder<I>> {
        private static final int TYPE_CATEGORY = 1;
        private static final int TYPE_CHANNEL = 2;
        private final int height;

        public Adapter() {
            // Stable ids come from getItemId, which returns the position itself.
            setHasStableIds(true);
            height = VideoViewResManager.getResources(LBChannelListView.this.getContext()).getDimensionPixelOffset(R.dimen.lib_lb_channel_view_height);
        }

        @Override
        protected View createView(Context context, int viewType) {
            View view;
            // Channel rows take their template and exposure settings from fields read at creation
            // time. Changing those fields later does not touch rows that already exist.
            if (viewType == TYPE_CHANNEL) {
                view = VideoViewResManager.inflate(context, R.layout.lib_lb_list_item_view_channel_view, null);
                view.setBackground(ViewUtils.createSelectorDrawable());
                if (view instanceof ChannelView) {
                    ChannelView cv = (ChannelView) view;
                    cv.setTemplate144(isTemplate144);
                    cv.setILBExposureHelper(mLBExposureHelper);
                }
                ((TextView) view.findViewById(R.id.lib_lb_list_item_view_channel_view_text)).
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, isBigText ? mDimen34 : mDimen30);
            } else {
                view = VideoViewResManager.inflate(context, R.layout.lib_lb_list_item_view_category_view, null);
                ((TextView) view.findViewById(R.id.lib_lb_list_item_view_category_view_text)).
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, isBigText ? mDimen34 : mDimen30);
            }

            final View hoverView = view;
            // Hover binding is queued on the view's message queue instead of being done while the
            // view is being created.
            view.post(new Runnable() {
                @Override
                public void run() {
                    CommonHelper.bindHoverEventToVideoView(LBChannelListView.this.getContext(), hoverView);
                }
            });

            if (mItemHeight > 0) {
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
            } else {
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            }
            return view;
        }

        @Override
        protected Holder createHolder(View view) {
            return new Holder(view);
        }

        @Override
        public int getViewType(I t, int position) {
            // Only an item whose data is a Channel becomes TYPE_CHANNEL. A null item, null data or
            // any other data type becomes TYPE_CATEGORY.
            return (t != null && t.getData() != null && t.getData() instanceof Channel) ? TYPE_CHANNEL : TYPE_CATEGORY;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /*******************************
     * for LBView.ListContainer
     */

    private IContextProvider mContextProvider = new IContextProvider() {
        @Override
        public Context getContext() {
            return LBChannelListView.this.getContext();
        }
    };

    @Override
    public boolean setCallback(LBView.Listener callback) {
        mCallback = callback;
        return false;
    }

    @Override
    public boolean setChannelConfig(ChannelConfig channelConfig) {
        LogUtil.d(TAG, "setChannelConfig: " + channelConfig);
        mChannelConfig = new ChannelConfig(channelConfig);
        updateAllData();
        return true;
    }

    @Override
    public void onItemClick(Channel lbData) {
    }

    public void setBigText(boolean bigText) {
        LogUtil.i(TAG, "setBigText-bigText:", bigText);
        this.isBigText = bigText;
    }

    @Override
    public boolean refreshLBChannelData() {
        LogUtil.d(TAG, "refreshLBChannelData");
        return updateAllData();
    }

    @Override
    public boolean setLBDataList(List<Channel> list, boolean asc) {
        // This container builds its lists from the config only, so an outside list is refused and
        // false is always returned.
        LogUtil.e(TAG, "can not support setLBDataList()");
        return false;
    }

    @Override
    public boolean setPlayingData(Channel data) {
        LogUtil.d(TAG, "setPlayingData-data:" + data);
        if (data == null) {
            return false;
        }
        // A channel with a negative category id is swapped for the instance LBCategoryManager
        // returns for its category and channel ids. The method fails when no such instance exists.
        if (data.categoryId < 0 || data.categoryId == -1003) {
            data = LBCategoryManager.getsInstance().getChannelById(data.categoryId, data.channelId);
        }
        if (data == null) {
            LogUtil.e(TAG, "setPlayingData-data is null.");
            return false;
        }
        // The full list and the shown pane both mark the channel as playing and selected. The pane
        // only matches it if its category is the one currently shown.
        mAllChannels.setPlaying(data);
        mAllChannels.setSelected(data);

        mChannels.setPlaying(data);
        mChannels.setSelected(data);

        // A bare Category holding just the channel's categoryId is used as the key to mark the
        // playing category.
        Category cat = data == null ? null : new Category(data.categoryId, "");
        mCategories.setPlaying(cat);
        int pos = mCategories.getPlayingIndex();
        // Moves the category pane to the playing category, or to index 0 when it is not found.
        mCategoryView.setSelection(pos < 0 ? 0 : pos);

        // If the playing category is already selected and its channel is in the pane, this only
        // focuses that channel. Otherwise it schedules a refill that ends on the playing channel.
        selectCategory(mCategories.getPlaying(), false);
        return true;
    }

    @Override
    public boolean isPlayingData(Channel data) {
        // With nothing loaded, an empty channel counts as playing, so empty placeholder data
        // matches an empty view.
        if (mAllChannels.size() == 0 && data != null && data.isEmpty()) {
            return true;
        }
        if (data != null && data.categoryId < 0) {
            data = LBCategoryManager.getsInstance().getChannelById(data.categoryId, data.channelId);
        }
        if (data == null) {
            LogUtil.e(TAG, "isPlayingData-data is null.");
            return false;
        }
        return mAllChannels.isPlaying(data);
    }

    @Override
    public boolean isSelectedData(Channel data) {
        if (data == null) {
            LogUtil.e(TAG, "isSelectedData-data is null.");
            return false;
        }
        // Same rule as isPlayingData: with no channels loaded, an empty channel counts as
        // selected.
        if (mAllChannels.size() == 0 && data.isEmpty()) {
            return true;
        }
        Channel c = data;
        if (c.categoryId < 0) {
            c = LBCategoryManager.getsInstance().getChannelById(c.categoryId, c.channelId);
        }
        return mAllChannels.isSelected(c);
    }

    @Override
    public boolean setSelectedData(Channel data) {
        // Only the full list is updated. The channel pane and the category pane are left as they
        // are.
        mAllChannels.setSelected(data);
        return true;
    }

    @Override
    public Channel getSelectedData() {
        ItemList<Channel, Item<Channel>> allChannels = mAllChannels;
        // With no channels, this returns a placeholder Channel with every id set to zero instead
        // of null.
        if (allChannels.getItems().size() == 0) {
            Channel data = new Channel(0);
            data.categoryId = 0;
            data.channelId = 0;
            data.channelNum = 0;
            return data;
        }

        LBData curLBData = LBDataManager.getCurLBData();
        // 优先播放数据
        Channel lastChannel = (curLBData != null && curLBData instanceof Channel ? (Channel) curLBData : null);
        LogUtil.v(TAG, "cur lbData: " + lastChannel);
        // The current LBData is kept if it is a Channel found in the list, or if its categoryId is
        // -1001 even when it is absent. Otherwise the list's selected channel is used. For
        // example, a playing channel missing from the list with categoryId 5 is replaced by
        // mAllChannels.getSelected().
        if (lastChannel == null
                || (allChannels.indexOf(lastChannel) == -1 // 频道不存在
                    && lastChannel.categoryId != -1001)) {
            lastChannel = allChannels.getSelected();
            LogUtil.v(TAG, "selected channel: " + lastChannel);
        }

        return getSelectedData2(lastChannel, allChannels);
    }

    private Channel getSelectedData2(Channel lastChannel, ItemList<Channel, Item<Channel>> allChannels) {
        // An invalid candidate is dropped so that the fallback chain below picks a replacement.
        if (lastChannel != null && lastChannel.isValid() == false) {
            lastChannel = null;
        }
        return getSelectedData2(allChannels, lastChannel);
    }

    private Channel getSelectedData2(ItemList<Channel, Item<Channel>> allChannels, Channel lastChannel) {
        // Falls back to the last selected channel, which must also be valid.
        if (lastChannel == null) {
            lastChannel = allChannels.getLastSelected2();
            LogUtil.v(TAG, "last selected channel: " + lastChannel);
            if (lastChannel != null && lastChannel.isValid() == false) {
                lastChannel = null;
            }
        }

        Channel ret = null;
        // With firstOftenWatch set, the often-watch channel is tried before the list's default.
        // Otherwise the default comes first, and the often-watch channel is used only if there is
        // no default either.
        if (oftenWatchFirst()) {
            Channel oftenChannel = getOftenWatchChannel(lastChannel);
            ret = getDefaultChannel(allChannels, oftenChannel);
        } else {
            Channel defaultChannel = getDefaultChannel(allChannels, lastChannel);
            ret = getOftenWatchChannel(defaultChannel);
        }
        // A non-empty bigPoster in the config is written onto the returned channel object itself.
        if (ret != null && mChannelConfig != null && !TextUtils.isEmpty(mChannelConfig.bigPoster)) {
            LogUtil.d(TAG, "getSelectedData2 getSelectedData-bigPoster:", mChannelConfig.bigPoster);
            ret.setPoster1(mChannelConfig.bigPoster);
        }
        return ret;
    }


    private boolean oftenWatchFirst() {
        return mChannelConfig != null && mChannelConfig.firstOftenWatch;
    }

    private Channel getOftenWatchChannel(Channel channel) {
        if (channel == null) {
            // Fills a missing channel only for productId 7, using the first channel of the
            // often-watch category. Any other product gets null back.
            if (mChannelConfig != null && mChannelConfig.productId == 7) {
                Category category = LBCategoryManager.getsInstance().getJuTvOftenWatchCategory(mChannelConfig);
                if (category != null && category.channels.size() > 0) {
                    channel = category.channels.get(0);
                    LogUtil.v(TAG, "jutv often watch channel: " + channel);
                }
            }
        }
        return channel;
    }

    private Channel getDefaultChannel(ItemList<Channel, Item<Channel>> channels, Channel channel) {
        if (channel == null) {
            // The default comes from replaceCategories, which sets it only when the config is
            // valid.
            channel = channels.getDefaultSelected();
            LogUtil.v(TAG, "getDefaultChannel channel: ", channel);
        }
        return channel;
    }

    @Override
    public Channel getNextData(Channel data) {
        // Works on the flattened list, so the next channel can belong to a category other than the
        // one shown.
        return mAllChannels.get(data, true);
    }

    /*******************************
     * private methods
     */

    private boolean updateAllData() {
        LogUtil.d(TAG, "updateAllData: " + mChannelConfig);
        if (mChannelConfig == null) {
            return false;
        }
        // The reload uses a working copy, so turning off needExtraCategory leaves mChannelConfig
        // unchanged.
        final ChannelConfig config = new ChannelConfig();
        config.set(mChannelConfig);
        config.needExtraCategory = false; // 不需要多余的category

        List<Category> list = readCategories(config);
        // null means the read failed while categories were already shown, so the current lists
        // stay as they are.
        if (list == null) {
            return false;
        }
        replaceCategories(config, list);
        // Restores the last selected category, or else the default. channelSelectOnly true makes
        // the channel pane return to its last selected row instead of the playing one.
        Category cat = mCategories.getLastSelected();
        if (cat == null) {
            cat = mCategories.getDefaultSelected();
        }
        selectCategory(cat, true);

        int index = mCategories.getLastSelectedIndex();
        mCategoryView.setSelectionOnly(index < 0 ? 0 : index);
        return true;
    }

    /**
     * 读取频道列表数据
     *
     * @return null 读取数据失败, 其他为正常数据
     */
    private List<Category> readCategories(final ChannelConfig config) {
        // An empty or null result keeps the old data when some is loaded (returns null). On the
        // first load it instead yields an empty list, so the panes are cleared.
        List<Category> ret = LBCategoryManager.getsInstance().getCategoryList(config);
        LogUtil.w(TAG, "readCategories:" + (ret == null ? "null" : ret.size()));
        if (ret == null || ret.size() <= 0) {
            LogUtil.e(TAG, "category list is empty.");
            if (mCategories.size() == 0) {
                ret = fillEmptyData(config);
            } else {
                return null;
            }
        }
        return ret;
    }

    private ArrayList<Category> fillEmptyData(final ChannelConfig config) {
        // Always returns a new empty list. replaceCategories then blocks focus for the whole view.
        return new ArrayList<>();
    }

    private void replaceCategories(final ChannelConfig config, final List<Category> list) {
        // Categories whose channel list is null are skipped. mAllChannels gets new Channel objects
        // built with the config, while each category keeps its own channel objects, and those are
        // what selectCategory2 puts into mChannels.
        List<Channel> channels = new ArrayList<>();
        for (Category cat : list) {
            if (cat.channels != null) {
                for (Channel channel : cat.channels) {
                    channels.add(new Channel(config, channel));
                }
            }
        }

        mAllChannels.replaceAll(channels);
        // A default channel is set only for a valid config, from its category and channel ids.
        if (config != null && config.isValid()) {
            mAllChannels.setDefaultSelected(new Channel(config.categoryId, config.channelId));
        }
        mCategories.replaceAll(list);
        if (list.size() == 0) {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); // 没有分类时屏蔽子 View 焦点
        } else {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
    }

    private void selectCategory(final Category category, final boolean channelSelectOnly) {
        ItemList<Category, Item<Category>> list = mCategories;
        LogUtil.v(TAG, "selectCategory: " + category + " " + list.getSelected() + " " + channelSelectOnly);
        Category old = list.getSelected();
        // Handles both the same reference and equal categories, including both being null.
        if (old == category || (category != null && category.equals(old))) {
            // 当前类别已经选中
            if (channelSelectOnly == false) {
                // Returns early, with no refill, only when the playing channel is already in the
                // pane. channelSelectOnly true or no playing row always falls through to a
                // scheduled refill.
                int pos = mChannels.getPlayingIndex();
                if (pos >= 0) {
                    mChannelView.setSelection(pos);
                    return;
                }
            }
        }

        // The category is marked selected at once, but the channel pane changes only when the
        // delayed runnable runs. For example, three picks within 300 ms cause a single refill, for
        // the third category.
        mCategories.setSelected(category);
        if (mRunnableSelectCategory != null) {
            removeCallbacks(mRunnableSelectCategory);
            mRunnableSelectCategory = null;
        }
        mRunnableSelectCategory = new Runnable() {
            @Override
            public void run() {
                selectCategory2(category, channelSelectOnly);
                mRunnableSelectCategory = null;
            }
        };
        postDelayed(mRunnableSelectCategory, DelayTimeSelectCategory);
    }

    private void selectCategory2(final Category category, final boolean channelSelectOnly) {
        ItemList<Channel, Item<Channel>> channels = mChannels;
        Channel playing;
        if (category == null) {
            channels.clear();
        } else {
            // replaceAll does not carry the playing mark over, so it is copied again from
            // mAllChannels.
            channels.replaceAll(category.channels);
            // 设置一下正在播放的数据
            playing = mAllChannels.getPlaying();
            channels.setPlaying(playing);
        }
        // After a reload the pane returns to its last selected row. After a user or playback
        // switch it focuses the playing channel, or row 0 when none is playing.
        if (channelSelectOnly) {
            int index = mChannels.getLastSelectedIndex();
            mChannelView.setSelectionOnly(index < 0 ? 0 : index);
        } else {
            int pos = mChannels.getPlayingIndex();
            mChannelView.setSelection(pos < 0 ? 0 : pos);
        }
    }

    /**
     * Read in createView, so it affects only rows created afterwards. The same holds for
     * setTemplate144 and setILBExposureHelper.
     */
    public void setItemHeight(int height) {
        mItemHeight = height;
    }

    public void setTemplate144(boolean enable) {
        isTemplate144 = enable;
    }

    public void setILBExposureHelper(ILBExposureHelper lbExposure) {
        mLBExposureHelper = lbExposure;
    }

    public ILBExposureHelper getLBExposureHelper() {
        return mLBExposureHelper;
    }

    public boolean template144() {
        return isTemplate144;
    }

    public void setReportDataCallback(IReportDataCallback callback) {
        iReportDataCallback = callback;
    }

    /**
     * Supplies the log data that is attached to the report for each channel click.
     */
    public interface IReportDataCallback {
        LBLogData getLBLogData();
    }

}
