/*
 * Drives a three-column TV menu of categories, channels and programs through a ChannelListMenu
 * view, and turns D-pad keys and adapter callbacks into selection, focus and data changes. Each
 * column has a row list, a current item and its position. Category lists are built in show(),
 * channel lists from the current category, and program lists from LBProgramManager, either
 * synchronously or by callback. Selection changes are debounced through a main-looper Handler that
 * rebuilds the channel list, reloads programs or refreshes on-air programs 300 ms later.
 * mPlayingChannel decides which rows are marked playing and where the selection returns after
 * hide(); clicks become ChannelListMenu.Listener calls, app launches or router requests.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.feedback.toast.JuToast;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBVodVideoManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.JuTvVipChannel;
import com.ju.lb.model.LinkData;
import com.ju.lb.model.VodVideoProgram;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriRequest;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListMenuManager implements HIAdapter.Listener {
    private final String TAG = "ListMenuManager";
    private ChannelListMenu mChannelListMenu;
    /**
     * Starts as a default instance so show() can call isValid() before any setChannelConfig; later
     * configs are copied into it with set() instead of replacing the reference.
     */
    private ChannelConfig mChannelConfig = new ChannelConfig();
    /**
     * Starts with category and channel ids of -1 and is updated in place by setPlayingChannel.
     * Channel rows are compared against it with equals2 to decide which row is marked playing.
     */
    private Channel mPlayingChannel = new Channel(-1, -1);
    /**
     * Row data for the three columns. mChannelList is rebuilt from mCurCategory, and mProgramList
     * from the program manager for mCurChannel.
     */
    private List<ItemDataCategory> mCategoryList = new ArrayList<>();
    private List<ItemDataChannel> mChannelList = new ArrayList<>();
    private List<ItemDataProgram> mProgramList = new ArrayList<>();
    /**
     * Each current item is kept in step with its position field below as an index into the
     * matching list; null with -1 means nothing is selected in that column.
     */
    private ItemDataCategory mCurCategory = null;
    private ItemDataChannel mCurChannel = null;
    private ItemDataProgram mCurProgram = null;
    private int mCurCategoryPos = -1;
    private int mCurChannelPos = -1;
    private int mCurProgramPos = -1;
    /**
     * Set by show() and cleared by hide(). Asynchronous program callbacks return early while it is
     * false, so replies that arrive after hiding leave the view alone.
     */
    private boolean isShowing = false;
    /**
     * Raised for 100 ms after a full build so that onItemSelected ignores the selection callbacks
     * fired while the adapters are being reset.
     */
    private boolean isShowFlag = false; // is show, avoid setting selected to false.
    /**
     * True until the first full build, and again after a product change or notifyUpdateAll. While
     * it is true, show() rebuilds everything and setPlayingChannel leaves repositioning to that
     * build.
     */
    private boolean isUpdateAll = true;
    /**
     * Pending flag for a refill of the bought category; it stays set while updateBoughtData
     * declines to run and is cleared once a refill is attempted.
     */
    private boolean isUpdateBought = false;
    /**
     * Set after a cross-category jump and cleared when MSG_REFRESH_CATEGORY runs, so further
     * Up/Down presses at a list edge and category selections inside the 300 ms delay can't start a
     * second jump.
     */
    private boolean isCrossingCategory = false;
    /**
     * Select types carried in arg1 of MSG_REFRESH_CATEGORY; they decide which channel row is
     * selected after the rebuild.
     */
    private final int SelectCategoryNormal = 0;
    private final int SelectCategoryCrossUp = 1;
    private final int SelectCategoryCrossDown = 2;

    /**
     * Fixed indices of the collect and bought categories in mCurCategoryList order, used by
     * notifyUpdateCollect and updateBoughtData to find them without searching.
     */
    public static final int PosCategoryCollect = 0;
    public static final int PosCategoryBought = 1;

    /**
     * Date of the program list now shown. Paging past either end of the program list counts days
     * from it, falling back to now while it is null.
     */
    private Date mCurProgramListDate;

    /**
     * Every sender removes a pending message of the same kind before posting a new one
     * LIST_REFRESH_DELAY_TIME (300 ms) later, so fast scrolling ends in a single refresh.
     */
    private static final int MSG_REFRESH_CATEGORY = 0;
    private static final int MSG_REFRESH_CHANNEL = 1;
    private static final int MSG_REFRESH_PROGRAM = 2;
    private static final int MSG_RESET_PLAYING_POS = 3;
    private static final int LIST_REFRESH_DELAY_TIME = 300;

    /**
     * Runs the deferred refreshes on the main thread; each message kind has its own case.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_CATEGORY:
                    // Cleared before the null check, so the cross-category guard is released even
                    // when there is no category to rebuild.
                    isCrossingCategory = false;
                    if (mCurCategory == null)
                        return;

                    // Update mChannelList
                    int selectType = msg.arg1;
                    // The rows are the new category's own channel items; their selected, playing
                    // and focus flags are rewritten below rather than kept from earlier use.
                    mChannelList.clear();
                    if (mCurCategory.getChannels() != null)
                        mChannelList.addAll(mCurCategory.getChannels());

                    // Only show bought reco channel when the category has no channels.
                    if (mCurCategory.isCategoryBought() && mChannelList.size() == 0) {
                        // Recommendation rows are requested for the configured productId, and
                        // displayChannelForBoughtReco tells the view whether the list now holds
                        // them.
                        List<ItemDataChannel> items = mCurCategory.getBoughtRecoChannels(mChannelConfig.productId);
                        if (items != null && items.size() > 0) {
                            mChannelListMenu.displayChannelForBoughtReco(true);
                            mChannelList.addAll(items);
                        } else
                            mChannelListMenu.displayChannelForBoughtReco(false);
                    } else {
                        mChannelListMenu.displayChannelForBoughtReco(false);
                    }

                    // A JuTvVip category replaces whatever was gathered above with its
                    // getJuTvVipChannels rows.
                    if (mCurCategory.isCategoryJuTvVip()) {
                        List<ItemDataChannel> vipChannels = mCurCategory.getJuTvVipChannels();
                        mChannelList.clear();
                        mChannelList.addAll(vipChannels);
                    }

                    // Reset mCurChannel, mCurChannelPos
                    mCurChannel = null;
                    mCurChannelPos = -1;
                    int size = mChannelList.size();
                    int playingChannelPos = -1;
                    ItemDataChannel playingChannel = null;
                    // Each row gets the channel column's current focus state and loses its
                    // selection; equals2 against mPlayingChannel marks the playing row. If more
                    // than one row matches, the last one becomes playingChannel.
                    for (int i = 0; i < size; i++) {
                        ItemDataChannel item = mChannelList.get(i);
                        item.setParentHasFocus(mChannelListMenu.isChannelListHasFocus());
                        item.setSelected(false);
                        if (item.getData().equals2(mPlayingChannel)) {
                            item.setPlaying(true);
                            playingChannelPos = i;
                            playingChannel = item;
                        } else {
                            item.setPlaying(false);
                        }
                    }

                    // Part B: Select category + auto hidden channel.
                    if (selectType == SelectCategoryNormal) {
                        // A normal selection lands on the playing channel only if this category
                        // holds it; otherwise the fallback below picks the first row.
                        if (playingChannel != null) {
                            mCurChannelPos = playingChannelPos;
                            mCurChannel = playingChannel;
                            mCurChannel.setSelected(true);
                        }
                    } else if (selectType == SelectCategoryCrossUp) {
                        // Crossing up from the top of one category lands on the last row of the
                        // next, e.g. 12 rows give position 11, and programs for it are loaded by a
                        // debounced MSG_REFRESH_CHANNEL.
                        if (size > 0) {
                            mCurChannelPos = size - 1;
                            mCurChannel = mChannelList.get(mCurChannelPos);
                            mCurChannel.setSelected(true);

                            mHandler.removeMessages(MSG_REFRESH_CHANNEL);
                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHANNEL, LIST_REFRESH_DELAY_TIME);
                        }
                    } else if (selectType == SelectCategoryCrossDown) {
                        // Crossing down from the bottom of one category lands on row 0 of the
                        // next.
                        if (size > 0) {
                            mCurChannelPos = 0;
                            mCurChannel = mChannelList.get(mCurChannelPos);
                            mCurChannel.setSelected(true);

                            mHandler.removeMessages(MSG_REFRESH_CHANNEL);
                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHANNEL, LIST_REFRESH_DELAY_TIME);
                        }
                    }

                    // Last process
                    if (mCurChannel == null && !mChannelList.isEmpty()) {
                        // Reached by a normal selection in a category without the playing channel,
                        // so the first row is selected instead of none.
                        mCurChannelPos = 0;
                        mCurChannel = mChannelList.get(mCurChannelPos);
                        mCurChannel.setSelected(true);
                    }

                    // Part C: Update view data.
                    boolean noChannels = mChannelList.isEmpty();
                    LogUtil.d(TAG, "handleItemSelectedCategory-noChannels:" + noChannels +
                            ",mCurCategoryPos:" + mCurCategoryPos +
                            ",mCurChannelPos:" + mCurChannelPos);

                    // Part D: Show in mode0 and update data.
                    String chTipMsg = "";
                    // A tip is set only for an empty list: category id -1000 takes
                    // lb_lib_no_channel_tip_bouthg, -1001 takes lb_lib_no_channel_tip_collect, and
                    // any other id leaves the tip empty.
                    if (noChannels) {
                        if (mCurCategory.getData().id == -1000) {
                            chTipMsg = VideoViewResManager.getResources(mChannelListMenu.getContext()).getString(R.string.lb_lib_no_channel_tip_bouthg);
                        } else if (mCurCategory.getData().id == -1001) {
                            chTipMsg = VideoViewResManager.getResources(mChannelListMenu.getContext()).getString(R.string.lb_lib_no_channel_tip_collect);
                        }
                    }

                    // Goes to mode 0, passing the channel column's emptiness and the current
                    // emptiness of mProgramList, which isn't reloaded by this message.
                    mChannelListMenu.displayMode(0, noChannels, mProgramList.isEmpty(), false, chTipMsg);
                    mChannelListMenu.resetListChannel(mChannelList, mCurChannelPos);

                    // Update CurPlayProgram
                    updateCurPlayProgramForChannelList();

                    // Reports the shown category: bought categories as PosCategoryBought with id
                    // -1, collect categories as 2 with id -1, and the rest as 0 with the category
                    // id when its data is present.
                    if (mListMenuListener != null) {
                        if (mCurCategory.isCategoryBought()) {
                            mListMenuListener.clmCategoryDisplayed(PosCategoryBought, -1);
                        } else if (mCurCategory.isCategoryCollect()) {
                            mListMenuListener.clmCategoryDisplayed(2, -1);
                        } else {
                            int categoryId = -1;
                            if (mCurCategory.getData() != null)
                                categoryId = mCurCategory.getData().id;
                            mListMenuListener.clmCategoryDisplayed(0, categoryId);
                        }
                    }
                    break;

                case MSG_REFRESH_CHANNEL:
                    // Reloads programs for mCurChannel in the menu's current mode for the current
                    // day, then refreshes the on-air programs of the channel rows near the
                    // selection.
                    updateProgramList(mChannelListMenu.getCurMode(), new Date(LBTools.getMyCurrentTimeMillis()), false, false, false);

                    // Update CurPlayProgram
                    updateCurPlayProgramForChannelList();

                    break;

                // Moving within the program list doesn't reload it; only the on-air markers are
                // refreshed.
                case MSG_REFRESH_PROGRAM:
                    // Update CurPlayProgram
                    updateCurPlayProgramForChannelList();
                    break;

                case MSG_RESET_PLAYING_POS:
                    // Posted from setPlayingChannel and hide() so the repositioning runs on the
                    // main thread after the caller returns.
                    resetPlayingPos();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Moves the selection back to the playing channel: finds the category whose id equals
     * mPlayingChannel.categoryId, then the row in it with the same channelId. With no matching
     * category and more than two categories it falls back to index 2 and its first row. Nothing
     * changes unless both a category and a row were found; then every category and channel row has
     * its flags reset, the pair is marked playing and selected, and the view is redrawn in mode 0.
     */
    private void resetPlayingPos() {
        int playingCategoryId = mPlayingChannel.categoryId;
        int playingChannelId = mPlayingChannel.channelId;

        // Default is the path of the first channel.
        int playingCategoryPos = -1;
        ItemDataCategory playingCategory = null;
        int playingChannelPos = -1;
        ItemDataChannel playingChannel = null;

        for (int i = 0; i < mCategoryList.size(); i++) {
            ItemDataCategory item = mCategoryList.get(i);
            Category category = item.getData();
            if (category != null && category.id == playingCategoryId) {
                playingCategoryPos = i;
                playingCategory = item;
                break;
            }
        }
        LogUtil.d(TAG, "resetPlayingPos-playingCategoryPos:" + playingCategoryPos);

        // A matching category without a matching row leaves playingChannelPos at -1, so the final
        // check skips the update.
        if (playingCategoryPos != -1) {
            List<ItemDataChannel> channels = playingCategory.getChannels();
            for (int i = 0; i < channels.size(); i++) {
                ItemDataChannel item = channels.get(i);
                Channel c = item.getData();
                if (c != null && c.channelId == playingChannelId) {
                    playingChannelPos = i;
                    playingChannel = item;
                    break;
                }
            }
            LogUtil.d(TAG, "resetPlayingPos-playingCategoryPos-1:" + playingCategoryPos
                    + ",playingChannelPos:" + playingChannelPos);
        } else {
            // Index 2 follows PosCategoryCollect and PosCategoryBought; with two or fewer
            // categories no fallback is tried.
            if (mCategoryList.size() > 2) {
                playingCategoryPos = 2;
                playingCategory = mCategoryList.get(playingCategoryPos);
                if (playingCategory.getChannels().size() > 0) {
                    playingChannelPos = 0;
                    playingChannel = playingCategory.getChannels().get(playingChannelPos);
                } else {
                    playingChannelPos = -1;
                }
            }

            LogUtil.d(TAG, "resetPlayingPos-playingCategoryPos-0:" + playingCategoryPos
                    + ",playingChannelPos:" + playingChannelPos);
        }

        if (playingCategoryPos != -1 && playingChannelPos != -1) {
            mCurCategory = playingCategory;
            mCurCategoryPos = playingCategoryPos;

            mCurChannel = playingChannel;
            mCurChannelPos = playingChannelPos;

            // Only the category's own channel rows are used here, without the bought-reco or
            // JuTvVip rows the refresh message can add.
            mChannelList.clear();
            mChannelList.addAll(playingCategory.getChannels());

            // category
            for (ItemDataCategory item : mCategoryList) {
                item.setPlaying(false);
                item.setSelected(false);
                item.setParentHasFocus(false);
            }
            mCurCategory.setPlaying(true);
            mCurCategory.setSelected(true);
            mCurCategory.setParentHasFocus(false);

            // channel
            for (ItemDataChannel item : mChannelList) {
                // Channel rows are flagged as the focused column and the category rows as
                // unfocused, so the next show() without a rebuild opens with focus drawn on the
                // channels.
                item.setParentHasFocus(true);
                item.setLeftToRight(false);
                item.setPlaying(false);
                item.setSelected(false);
            }
            mCurChannel.setParentHasFocus(true);
            mCurChannel.setLeftToRight(false);
            mCurChannel.setPlaying(true);
            mCurChannel.setSelected(true);

            // Categories are redrawn in place because their flags changed, while the channel list
            // is reset to the new rows at the playing position.
            mChannelListMenu.updateListCategory();
            mChannelListMenu.setListCategoryPos(mCurCategoryPos);
            mChannelListMenu.resetListChannel(mChannelList, mCurChannelPos);
            mChannelListMenu.displayMode(0, false, true, false, "");
        }
    }

    /**
     * Stores the menu view through which every list, focus and mode update goes.
     */
    public ListMenuManager(ChannelListMenu channelListMenu) {
        mChannelListMenu = channelListMenu;
    }

    /**
     * A null config is ignored. A different productId marks the data for a full rebuild on the
     * next show(). The config is then copied into mChannelConfig and needExtraCategory is forced
     * to true whatever the caller set.
     */
    public void setChannelConfig(ChannelConfig config) {
        LogUtil.d(TAG, "setChannelConfig-channelConfig:" + config);

        if (config == null)
            return;

        int productIdNew = config.productId;
        int productIdOld = mChannelConfig.productId;
        LogUtil.d(TAG, "setChannelConfig-productIdNew:" + productIdNew + ",productIdOld:" + productIdOld);

        if (productIdNew != productIdOld) {
            isUpdateAll = true;
        }

        mChannelConfig.set(config);
        mChannelConfig.needExtraCategory = true;
    }

    /**
     * Copies the channel into mPlayingChannel. While a full build is pending the positions are
     * left to show(); otherwise MSG_RESET_PLAYING_POS moves the selection to the new channel.
     */
    public void setPlayingChannel(Channel channel) {
        LogUtil.d(TAG, "setPlayingChannel-channel:" + channel);

        mPlayingChannel.set(channel);

        if (isUpdateAll)
            return;

        mHandler.sendEmptyMessage(MSG_RESET_PLAYING_POS);
    }

    /**
     * Receives the menu's outward events such as play requests, jumps and the displayed category;
     * it may stay null, and each call site checks it first.
     */
    private ChannelListMenu.Listener mListMenuListener;

    public void setListener(ChannelListMenu.Listener listener) {
        mListMenuListener = listener;
    }

    /**
     * Only marks the data stale; the rebuild happens on the next show() made while the menu is
     * hidden.
     */
    public void notifyUpdateAll() {
        LogUtil.d(TAG, "notifyUpdateAll");
        isUpdateAll = true;
    }

    /**
     * Refills the category at PosCategoryCollect in place from LBCategoryManager's collect
     * channels; it does nothing before any categories exist and doesn't redraw the view.
     */
    public void notifyUpdateCollect() {
        LogUtil.d(TAG, "notifyUpdateCollect");
        if (mCategoryList.size() < 1)
            return;

        ItemDataCategory itemCollect = mCategoryList.get(PosCategoryCollect);
        Category collectCategory = itemCollect.getData();
        if (collectCategory != null) {
            // Both lists are cleared and refilled together so the row items and the model's
            // channels stay one-to-one.
            itemCollect.getChannels().clear();
            collectCategory.channels.clear();

            List<Channel> channels = LBCategoryManager.getsInstance().getCollectChannels(mChannelConfig);
            for (Channel item : channels) {
                collectCategory.channels.add(item);
                itemCollect.getChannels().add(new ItemDataChannel(item));
            }
        }
    }

    /**
     * Sets the pending flag, then tries the refill; if updateBoughtData declines now, for example
     * while the bought category is current, the flag stays set and a later call from hide() or a
     * category change performs it.
     */
    public void notifyUpdateBought() {
        LogUtil.d(TAG, "notifyUpdateBought");
        isUpdateBought = true;
        updateBoughtData();
    }

    /**
     * Returns to mode 0 with neither column flagged empty and puts focus on the channel list.
     */
    public void onClickRLArrowLeft() {
        LogUtil.d(TAG, "onClickRLArrowLeft");
        if (mChannelListMenu != null) {
            mChannelListMenu.displayMode(0, false, false, false, "");
            mChannelListMenu.focusCLVChannelList();
        }
    }

    /**
     * Loads the current day's programs in mode 1 with updateForEnter, so the program rows are
     * drawn as focused, and then focuses the channel list.
     */
    public void onClickRLArrowRight() {
        LogUtil.d(TAG, "onClickRLArrowRight");

        updateProgramList(1, new Date(LBTools.getMyCurrentTimeMillis()), false, false, true);

        if (mChannelListMenu != null) {
            mChannelListMenu.focusCLVChannelList();
        }
    }

    /**
     * Refills the category at PosCategoryBought from LBCategoryManager when a refill is pending.
     * It returns early with the flag still set when the product doesn't support the bought
     * category or while it is current, so its rows aren't replaced while on screen. The flag is
     * cleared before the size check, so with fewer than two categories a pending refill is
     * dropped.
     */
    private void updateBoughtData() {
        if (mChannelConfig == null)
            return;

        if (!LBTools.isSupportCategoryBought(mChannelListMenu.getContext(), mChannelConfig.productId)) {
            return;
        }

        if (mCurCategory != null && mCurCategory.isCategoryBought()) {
            return;
        }

        if (!isUpdateBought)
            return;

        isUpdateBought = false;

        if (mCategoryList.size() < 2) {
            return;
        }

        ItemDataCategory itemBought = mCategoryList.get(PosCategoryBought);
        Category boughtCategory = itemBought.getData();
        if (boughtCategory != null) {
            itemBought.getChannels().clear();
            boughtCategory.channels.clear();

            List<Channel> channels = LBCategoryManager.getsInstance().getBoughtChannels(mChannelConfig);
            for (Channel item : channels) {
                boughtCategory.channels.add(item);
                itemBought.getChannels().add(new ItemDataChannel(item));
            }
        }
    }

    /**
     * Shows without forcing a category; a full build then selects the playing channel's category.
     */
    public boolean show() {
        return show(-1);
    }

    /**
     * Opens the menu and returns true if it is shown or already showing, false if the config is
     * invalid or a full build finds no categories. A non-negative categoryPos forces a full build
     * with that category selected. Without a pending build the previous lists and positions are
     * reused and only scroll, focus and a program reload are redone; with one, categories,
     * channels and the selection are rebuilt from the managers and mPlayingChannel.
     */
    public boolean show(int categoryPos) {
        LogUtil.d(TAG, "show-isShowing:", isShowing,
                ", paramCategoryPos:", categoryPos);

        if (isShowing)
            return true;

        if (!mChannelConfig.isValid())
            return false;

        if (categoryPos >= 0)
            isUpdateAll = true;

        LogUtil.d(TAG, "show-isUpdateAll:" + isUpdateAll);
        if (!isUpdateAll) {
            isShowing = true;

            mChannelListMenu.setListCategoryPos(mCurCategoryPos);
            // Posted so the two-pixel upward scroll runs on a later main-thread turn, after the
            // category position set above.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mChannelListMenu.getCLVCategory() != null)
                        mChannelListMenu.getCLVCategory().scrollBy(0, -2);
                }
            });
            mChannelListMenu.focusCLVChannelList();

            // Update CurPlayProgram: for UpDown arrow keyset.
            mHandler.removeMessages(MSG_REFRESH_CHANNEL);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHANNEL, LIST_REFRESH_DELAY_TIME);
            return true;
        }

        // Cleared at the start of the build, before any early return.
        isUpdateAll = false;
        LogUtil.d(TAG, "show-productCode:" + mChannelConfig.productId
                + ",playingCategoryId:" + mPlayingChannel.categoryId
                + ",playingChannelId:" + mPlayingChannel.channelId);

        // Update category data
        List<Category> categoryList = LBCategoryManager.getsInstance().getCategoryList(mChannelConfig);
        mCategoryList.clear();
        if (categoryList != null) {
            for (Category item : categoryList) {
                ItemDataCategory d = new ItemDataCategory(item);
                mCategoryList.add(d);
            }
        }

        if (mCategoryList.isEmpty()) {
            LogUtil.d(TAG, "show-mCategoryList.isEmpty");
            return false;
        }

        // Default Selected
        mCurCategory = null;
        mCurCategoryPos = -1;
        mCurChannel = null;
        mCurChannelPos = -1;
        int size = mCategoryList.size();
        for (int i = 0; i < size; i++) {
            ItemDataCategory item = mCategoryList.get(i);
            // A valid categoryPos takes priority over the playing category, and an out-of-range
            // one falls back to matching mPlayingChannel.categoryId; e.g. with 5 categories, 3
            // selects index 3 while 7 selects the playing category.
            if (categoryPos >= 0 && categoryPos < size) {
                if (categoryPos == i) {
                    item.setPlaying(true);
                    item.setSelected(true);
                    mCurCategory = item;
                    mCurCategoryPos = i;
                    break;
                }
            } else if (item.getData().id == mPlayingChannel.categoryId) {
                item.setPlaying(true);
                item.setSelected(true);
                mCurCategory = item;
                mCurCategoryPos = i;
                break;
            }
        }
        // With no match the first category is selected but not marked playing.
        if (mCurCategory == null) {
            mCurCategoryPos = 0;
            mCurCategory = mCategoryList.get(0);
            mCurCategory.setSelected(true);
        }

        // Get mChannelList
        mChannelList.clear();
        if (mCurCategory.getChannels() != null) {
            // Rows are flagged as the focused column because the channel list receives focus
            // below.
            for (ItemDataChannel item : mCurCategory.getChannels()) {
                item.setParentHasFocus(true);
                item.setLeftToRight(false);
                mChannelList.add(item);
            }
        }

        // list channels
        size = mChannelList.size();
        // Every row's playing and selected flags are rewritten from the equals2 test; if more than
        // one row matches, all are marked but the last becomes mCurChannel.
        for (int i = 0; i < size; i++) {
            ItemDataChannel item = mChannelList.get(i);
            if (item.getData().equals2(mPlayingChannel)) {
                item.setPlaying(true);
                item.setSelected(true);
                mCurChannel = item;
                mCurChannelPos = i;
            } else {
                item.setPlaying(false);
                item.setSelected(false);
            }
        }
        if (mCurChannel == null && !mChannelList.isEmpty()) {
            mCurChannelPos = 0;
            mCurChannel = mChannelList.get(mCurChannelPos);
            mCurChannel.setSelected(true);
        }

        boolean noChannels = mChannelList.isEmpty();

        LogUtil.d(TAG, "show-noChannels:" + noChannels +
                ",mCurCategoryPos:" + mCurCategoryPos +
                ",mCurChannelPos:" + mCurChannelPos);

        // Part D: Show in mode0 and update data.
        String chTipMsg = "";
        // Same tip choice as in MSG_REFRESH_CATEGORY: -1000 and -1001 each pick their own string,
        // other ids leave the tip empty.
        if (noChannels) {
            if (mCurCategory.getData().id == -1000) {
                chTipMsg = VideoViewResManager.getResources(mChannelListMenu.getContext()).getString(R.string.lb_lib_no_channel_tip_bouthg);
            } else if (mCurCategory.getData().id == -1001) {
                chTipMsg = VideoViewResManager.getResources(mChannelListMenu.getContext()).getString(R.string.lb_lib_no_channel_tip_collect);
            }
        }

        // The program column starts out empty; its data comes with the delayed MSG_REFRESH_CHANNEL
        // posted below.
        mChannelListMenu.displayMode(0, noChannels, true, false, chTipMsg);
        mChannelListMenu.resetListCategory(mCategoryList, mCurCategoryPos);
        mChannelListMenu.resetListChannel(mChannelList, mCurChannelPos);

        mChannelListMenu.focusCLVChannelList();

        // Update CurPlayProgram: for UpDown arrow keyset.
        mHandler.removeMessages(MSG_REFRESH_CHANNEL);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHANNEL, LIST_REFRESH_DELAY_TIME);

        isShowing = true;
        // isShowFlag makes onItemSelected ignore callbacks for 100 ms, so those fired by the
        // resets above don't start a category or channel refresh.
        isShowFlag = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowFlag = false;
            }
        }, 100);

        return true;
    }

    /**
     * Acts only while showing. isShowing is cleared first so pending asynchronous replies are
     * dropped; then bought recommendations are hidden, any deferred bought refill is applied, and
     * MSG_RESET_PLAYING_POS points the lists back at the playing channel for the next show().
     */
    public void hide() {
        LogUtil.d(TAG, "hide-isShowing:" + isShowing);

        if (!isShowing)
            return;

        isShowing = false;
        if (mChannelListMenu != null)
            mChannelListMenu.displayChannelForBoughtReco(false);
        updateBoughtData();
        mHandler.sendEmptyMessage(MSG_RESET_PLAYING_POS);
    }

    /**
     * Only key-down events for the four D-pad directions are handled; the return value tells the
     * caller whether the key was consumed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        LogUtil.d(TAG, "dispatchKeyEvent-action:" + action
                + ",keyCode:" + keyCode);

        boolean consumed = false;

        if (action == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // While a category or channel refresh is pending, Right is swallowed so focus
                // can't move into a column whose data is about to be replaced.
                if (mHandler.hasMessages(MSG_REFRESH_CATEGORY)
                        || mHandler.hasMessages(MSG_REFRESH_CHANNEL)) {
                    LogUtil.d(TAG, "remove the keyset");
                    return true;
                }
                consumed = handleKeyCodeRight();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                consumed = handleKeyCodeLeft();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                consumed = handleKeyCodeUp();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                consumed = handleKeyCodeDown();
            }
        }

        return consumed;
    }

    /**
     * Three cases by focus and mode: from the channel list in mode 0 it loads the current day's
     * programs and enters mode 1; from the category list in mode 0 it moves focus to the channel
     * list; from the channel list in mode 1 it moves focus into a visible, non-empty program list.
     * Only the first case reports the key as consumed, and on-air programs are refreshed
     * afterwards.
     */
    private boolean handleKeyCodeRight() {
        int curMode = mChannelListMenu.getCurMode();
        LogUtil.d(TAG, "handleKeyCodeRight-curMode:" + curMode);

        boolean consumed = false;

        if (mChannelListMenu.isChannelListHasFocus()
                && curMode == 0) {
            // mode0 -> mode1
            consumed = true;

            // For a JuTvVip category the key is consumed without loading programs, and the on-air
            // refresh at the end is skipped by this return.
            if (mCurCategory != null
                    && mCurCategory.isCategoryJuTvVip()) {
                return true;
            }

            // Focus moves only when programs were found synchronously; when they must be fetched
            // asynchronously updateProgramList returns false and focus stays on the channels.
            if (updateProgramList(1, new Date(LBTools.getMyCurrentTimeMillis()), false, false, true)) {
                mChannelListMenu.focusCLVProgramList();

                // Channel rows are redrawn as an unfocused column with the left-to-right look, but
                // only the current row is pushed to the view.
                for (ItemDataChannel dataChannel : mChannelList) {
                    dataChannel.setParentHasFocus(false);
                    dataChannel.setLeftToRight(true);
                }
                mChannelListMenu.updateListChannelByData(mCurChannel);
            }
        } else if (mChannelListMenu.isCategoryListHasFocus()
                && curMode == 0) {
            // mode0, move focus from category list to channel list
            if (mChannelListMenu.isChannelListVisibile()
                    && !mChannelList.isEmpty()) {
                // In mode 0 the program data is prepared without resetProgramList being called, so
                // it is ready when the column is later shown.
                updateProgramList(0, new Date(LBTools.getMyCurrentTimeMillis()), false, false, false);

                mChannelListMenu.focusCLVChannelList();

                for (ItemDataCategory dataCategory : mCategoryList) {
                    dataCategory.setParentHasFocus(false);
                }
                for (ItemDataChannel dataChannel : mChannelList) {
                    dataChannel.setParentHasFocus(true);
                }
                mChannelListMenu.updateListCategoryByData(mCurCategory);
                mChannelListMenu.updateListChannelByData(mCurChannel);
            }
        } else if (mChannelListMenu.isChannelListHasFocus()
                && curMode == 1) {
            // Focus enters the program list only when it is visible and has rows, landing on
            // mCurProgramPos.
            if (mChannelListMenu.isProgramlListVisibile()
                    && !mProgramList.isEmpty()) {
                // mode1, move focus from channel list to program list
                for (ItemDataChannel dataChannel : mChannelList) {
                    dataChannel.setParentHasFocus(false);
                    dataChannel.setLeftToRight(true);
                }
                for (ItemDataProgram program : mProgramList) {
                    program.setParentHasFocus(true);
                }

                mChannelListMenu.updateListChannelByData(mCurChannel);
                mChannelListMenu.updateListProgramByData(mCurProgram);

                mChannelListMenu.focusCLVProgramList();
                mChannelListMenu.getCLVProgram().focusItemByPosition(mCurProgramPos);
            }
        }

        // UpdateCurPlayProgram: for UpDown arrow keyset.
        updateCurPlayProgramForChannelList();

        return consumed;
    }

    /**
     * Mirrors Right: from the channel list in mode 1 it returns to mode 0 and focuses the category
     * list; from the program list in mode 1 it moves focus back to the channel list; from the
     * channel list in mode 0 it focuses the category list. Only the first case reports the key as
     * consumed.
     */
    private boolean handleKeyCodeLeft() {
        int curMode = mChannelListMenu.getCurMode();
        LogUtil.d(TAG, "handleKeyCodeLeft-curMode:" + curMode);

        boolean consumed = false;

        if (mChannelListMenu.isChannelListHasFocus()
                && curMode == 1) {
            // mode1 -> mode0
            consumed = true;

            // The program column's empty flag comes from the current mProgramList, which isn't
            // reloaded here.
            mChannelListMenu.displayMode(0, false, mProgramList.isEmpty(), false, "");

            for (ItemDataCategory dataCategory : mCategoryList) {
                dataCategory.setParentHasFocus(true);
            }
            for (ItemDataChannel dataChannel : mChannelList) {
                dataChannel.setParentHasFocus(false);
                dataChannel.setLeftToRight(false);
            }

            mChannelListMenu.updateListCategoryByData(mCurCategory);
            mChannelListMenu.updateListChannelByData(mCurChannel);

            mChannelListMenu.focusCLVCategoryList();
            // Focus is placed on mCurCategoryPos instead of the category view's last focused row.
            mChannelListMenu.getCLVCategory().focusItemByPosition(mCurCategoryPos);
        } else if (mChannelListMenu.isProgramlListHasFocus()
                && curMode == 1) {
            // mode1, program list has focus, move focus from program list to channel list
            for (ItemDataChannel dataChannel : mChannelList) {
                dataChannel.setParentHasFocus(true);
            }
            for (ItemDataProgram program : mProgramList) {
                program.setParentHasFocus(false);
            }

            mChannelListMenu.focusCLVChannelList();
            mChannelListMenu.updateListChannelByData(mCurChannel);
            mChannelListMenu.updateListProgramByData(mCurProgram);
        } else if (mChannelListMenu.isChannelListHasFocus()
                && curMode == 0) {
            // mode0, channel list has focus, move focus from channel list to category list
            mChannelListMenu.displayMode(0, false, mProgramList.isEmpty(), false, "");

            for (ItemDataCategory dataCategory : mCategoryList) {
                dataCategory.setParentHasFocus(true);
            }
            for (ItemDataChannel dataChannel : mChannelList) {
                dataChannel.setParentHasFocus(false);
                dataChannel.setLeftToRight(false);
            }

            mChannelListMenu.updateListCategoryByData(mCurCategory);
            mChannelListMenu.updateListChannelByData(mCurChannel);

            mChannelListMenu.focusCLVCategoryList();
            mChannelListMenu.getCLVCategory().focusItemByPosition(mCurCategoryPos);
        }

        // Update CurPlayProgram: for UpDown arrow keyset.
        updateCurPlayProgramForChannelList();

        return consumed;
    }

    /**
     * In mode 1, on the first program of a JuTv channel or a type 2 channel, loads the previous
     * day while it stays within programHistoryDate days of today. It then tries a cross-category
     * jump and returns true when the focused column is at its first row, which dispatchKeyEvent
     * reports as consumed.
     */
    private boolean handleKeyCodeUp() {
        int curMode = mChannelListMenu.getCurMode();
        LogUtil.d(TAG, "handleKeyCodeUp-curMode:" + curMode);

        if (curMode == 1) {
            int type = -1;
            if (mCurChannel != null && mCurChannel.getData() != null)
                type = mCurChannel.getData().type;

            boolean isJuTv = false;
            if (mCurChannel != null && mCurChannel.getData() != null)
                isJuTv = mCurChannel.getData().isJuTv();
            boolean isProgramlListHasFocus = mChannelListMenu.isProgramlListHasFocus();
            LogUtil.d(TAG, "handleKeyCodeUp-type:" + type
                    + ",isJuTv:" + isJuTv
                    + ",isProgramlListHasFocus:" + isProgramlListHasFocus);

            if ((isJuTv || type == 2) && isProgramlListHasFocus) {
                int curProgramPos = mCurProgramPos;
                LogUtil.d(TAG, "handleKeyCodeUp-curProgramPos:" + curProgramPos);
                if (curProgramPos == 0) {
                    int programHistoryDate = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().programHistoryDate;
                    Date curPLDate = mCurProgramListDate;
                    if (curPLDate == null) {
                        curPLDate = new Date(LBTools.getMyCurrentTimeMillis());
                    }
                    Date curDate = new Date(LBTools.getMyCurrentTimeMillis());

                    // Dividing epoch milliseconds by 86,400,000 gives whole UTC day numbers. With
                    // programHistoryDate 7, a list 3 days back gives 3 < 7 and the previous day
                    // loads; at 7 days back paging stops.
                    long curPLDays = curPLDate.getTime() / (24 * 60 * 60 * 1000);
                    long curDays = curDate.getTime() / (24 * 60 * 60 * 1000);
                    LogUtil.d(TAG, "handleKeyCodeUp-programHistoryDate:" + programHistoryDate
                            + ",curPLDays:" + curPLDays
                            + ",curDays:" + curDays);
                    if (curDays - curPLDays < programHistoryDate) {
                        // Steps back exactly 24 hours from the shown list's date; updateForHistory
                        // makes the new list select its last row when no on-air row is found.
                        Date historyDate = new Date(curPLDate.getTime() - 24 * 60 * 60 * 1000);
                        updateProgramList(curMode, historyDate, true, false, false);
                    }
                }
            }
        }

        // Runs after the paging check and does nothing unless the channel list has focus at row 0
        // in mode 0.
        handleCrossCategoryUp();

        // mCurChannelPos is replaced only when the delayed MSG_REFRESH_CATEGORY runs, so right
        // after a jump this still sees row 0 and returns true.
        boolean scrollTopList = false;

        if (mChannelListMenu.isCategoryListHasFocus()
                && mCurCategoryPos == 0) {
            scrollTopList = true;
        } else if (mChannelListMenu.isChannelListHasFocus()
                && mCurChannelPos == 0) {
            scrollTopList = true;
        } else if (mChannelListMenu.isProgramlListHasFocus()
                && mCurProgramPos == 0) {
            scrollTopList = true;
        }

        return scrollTopList;
    }

    /**
     * Mirror of handleKeyCodeUp: on the last program it loads the next day while fewer than
     * programPreviewDate days ahead, then tries crossing down, and returns true when the focused
     * column is at its last row.
     */
    private boolean handleKeyCodeDown() {
        int curMode = mChannelListMenu.getCurMode();
        LogUtil.d(TAG, "handleKeyCodeDown-curMode:" + curMode);

        if (curMode == 1) {
            int type = -1;
            if (mCurChannel != null && mCurChannel.getData() != null)
                type = mCurChannel.getData().type;

            boolean isJuTv = false;
            if (mCurChannel != null && mCurChannel.getData() != null)
                isJuTv = mCurChannel.getData().isJuTv();
            boolean isProgramlListHasFocus = mChannelListMenu.isProgramlListHasFocus();
            LogUtil.d(TAG, "handleKeyCodeDown-type:" + type
                    + ",isJuTv:" + isJuTv
                    + ",isProgramlListHasFocus:" + isProgramlListHasFocus);

            if ((isJuTv || type == 2) && isProgramlListHasFocus) {
                int size = mProgramList.size();
                int curProgramPos = mCurProgramPos;
                LogUtil.d(TAG, "handleKeyCodeDown-size:" + size + ",curProgramPos:" + curProgramPos);
                // With an empty program list size - 1 is -1, which also equals an unset
                // mCurProgramPos of -1.
                if (curProgramPos == size - 1) {
                    int programPreviewDate = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().programPreviewDate;
                    Date curPLDate = mCurProgramListDate;
                    if (curPLDate == null) {
                        curPLDate = new Date(LBTools.getMyCurrentTimeMillis());
                    }
                    Date curDate = new Date(LBTools.getMyCurrentTimeMillis());

                    long curPLDays = curPLDate.getTime() / (24 * 60 * 60 * 1000);
                    long curDays = curDate.getTime() / (24 * 60 * 60 * 1000);
                    LogUtil.d(TAG, "handleKeyCodeDown-programPreviewDate:" + programPreviewDate
                            + ",curPLDays:" + curPLDays
                            + ",curDays:" + curDays);
                    // With programPreviewDate 3, a list dated today (0) or two days ahead (2)
                    // loads the next day, while one three days ahead stops.
                    if (curPLDays - curDays < programPreviewDate) {
                        // updateForPreview only matters if the fetch goes asynchronous; then an
                        // empty reply keeps the current program list.
                        Date previewDate = new Date(curPLDate.getTime() + 24 * 60 * 60 * 1000);
                        updateProgramList(curMode, previewDate, false, true, false);
                    }
                }
            }
        }

        handleCrossCategoryDown();

        boolean scrollBottomList = false;

        if (mChannelListMenu.isCategoryListHasFocus()
                && mCurCategoryPos == mCategoryList.size() - 1) {
            scrollBottomList = true;
        } else if (mChannelListMenu.isChannelListHasFocus()
                && mCurChannelPos == mChannelList.size() - 1) {
            scrollBottomList = true;
        } else if (mChannelListMenu.isProgramlListHasFocus()
                && mCurProgramPos == mProgramList.size() - 1) {
            scrollBottomList = true;
        }

        return scrollBottomList;
    }

    /**
     * Jumps to the nearest earlier category that has channels when Up is pressed at the top of a
     * focused channel list in mode 0. The search wraps from index 0 to the last index and stops
     * when it comes back to the current category. Returns true if a jump was started; the new
     * channels arrive through the delayed MSG_REFRESH_CATEGORY with SelectCategoryCrossUp.
     */
    private boolean handleCrossCategoryUp() {
        boolean channelListFocused = mChannelListMenu.isChannelListHasFocus();
        boolean channelListTop = mCurChannelPos == 0;

        if (!channelListFocused || !channelListTop) {
            return false;
        }

        int curMode = mChannelListMenu.getCurMode();
        if (curMode != 0)
            return false;

        if (mCategoryList.size() < 2)
            return false;

        if (isCrossingCategory)
            return false;

        // have focus, top: look backwards for the next category with channels
        int curPos = mCurCategoryPos;
        int size = mCategoryList.size();
        ItemDataCategory itemResult;

        // E.g. 5 categories, current index 1, and categories 0 and 4 empty: the loop visits 0,
        // then wraps to 4, then stops at 3.
        do {
            if (curPos > 0) {
                curPos -= 1;
            } else {
                curPos = size - 1;
            }
            itemResult = mCategoryList.get(curPos);
        } while ((itemResult.getChannels() == null || itemResult.getChannels().size() <= 0)
                && curPos != mCurCategoryPos);

        // Landing back on the current category means no other category has channels, so no jump is
        // made.
        if (itemResult.equals(mCurCategory))
            return false;

        // Do handle
        handleItemSelectedCategory(itemResult, SelectCategoryCrossUp);
        mChannelListMenu.setListCategoryPos(curPos);

        // Set after handleItemSelectedCategory, whose own isCrossingCategory check would otherwise
        // block it; it stays set until the refresh message clears it.
        isCrossingCategory = true;

        return true;
    }

    /**
     * Mirror of handleCrossCategoryUp for Down at the bottom row: searches forward, wrapping from
     * the last index to 0, and the refresh selects the first row of the category found.
     */
    private boolean handleCrossCategoryDown() {
        boolean channelListFocused = mChannelListMenu.isChannelListHasFocus();
        // With an empty channel list size - 1 is -1, so this holds only when mCurChannelPos is
        // also -1.
        boolean channelListBottom = mCurChannelPos == mChannelList.size() - 1;

        if (!channelListFocused || !channelListBottom) {
            return false;
        }

        int curMode = mChannelListMenu.getCurMode();
        if (curMode != 0)
            return false;

        if (mCategoryList.size() < 2)
            return false;

        if (isCrossingCategory)
            return false;

        // have focus, bottom: look forwards for the next category with channels
        int curPos = mCurCategoryPos;
        int size = mCategoryList.size();
        ItemDataCategory itemResult;

        do {
            if (curPos < size - 1) {
                curPos += 1;
            } else {
                curPos = 0;
            }
            itemResult = mCategoryList.get(curPos);
        } while ((itemResult.getChannels() == null || itemResult.getChannels().size() <= 0)
                && curPos != mCurCategoryPos);

        if (itemResult.equals(mCurCategory))
            return false;

        // Do handle
        handleItemSelectedCategory(itemResult, SelectCategoryCrossDown);
        mChannelListMenu.setListCategoryPos(curPos);

        isCrossingCategory = true;

        return true;
    }

    /**
     * Adapter selection callback for all three columns, dispatched by the item's class; ignored
     * while isShowFlag is up right after show() and while hidden.
     */
    @Override
    public void onItemSelected(Object item, View view, HIAdapter.HIHolder vh) {
        LogUtil.d(TAG, "onItemSelected-view:" + view
                + ",data:" + item
                + ",isShowFlag:" + isShowFlag);

        if (isShowFlag) {
            return;
        }

        if (!isShowing) {
            return;
        }

        if (item instanceof ItemDataCategory) {
            ItemDataCategory itemCategory = (ItemDataCategory) item;
            handleItemSelectedCategory(itemCategory, SelectCategoryNormal);
        } else if (item instanceof ItemDataChannel) {
            ItemDataChannel itemChannel = (ItemDataChannel) item;
            // The holders are cast to the adapters' own holder types, so channel and program items
            // must come from AdapterChannel and AdapterProgram.
            handleItemSelectedChannel(itemChannel, view, (AdapterChannel.HolderChannel) vh);
        } else if (item instanceof ItemDataProgram) {
            ItemDataProgram itemProgram = (ItemDataProgram) item;
            handleItemSelectedProgram(itemProgram, view, (AdapterProgram.HolderProgram) vh);
        }
    }

    /**
     * Makes item the current category at once and redraws the old and new rows, then defers the
     * channel-list rebuild by 300 ms, replacing any pending one, so quick moves through categories
     * rebuild once. Items not in mCategoryList, the current category and selections during a
     * cross-category jump are ignored. A bought category also triggers
     * LBChannelBuyManager.refreshVipInfo, and a pending bought refill is tried.
     */
    private void handleItemSelectedCategory(ItemDataCategory item, int selectType) {
        int curPos = mCategoryList.indexOf(item);
        LogUtil.d(TAG, "handleItemSelectedCategory-pos:" + curPos
                + ",mCurCategoryPos:" + mCurCategoryPos
                + ",isCrossingCategory:" + isCrossingCategory);

        if (curPos == -1 || curPos == mCurCategoryPos)
            return;

        if (isCrossingCategory)
            return;

        // Part A: update category
        if (mCurCategory != null) {
            mCurCategory.setSelected(false);
            mChannelListMenu.updateListCategoryByData(mCurCategory);
        }

        mCurCategory = item;
        mCurCategory.setSelected(true);
        mCurCategoryPos = curPos;

        mChannelListMenu.updateListCategoryByData(mCurCategory);
        mChannelListMenu.setListCategoryPos(mCurCategoryPos);

        // Part B: Refresh channel list.
        mHandler.removeMessages(MSG_REFRESH_CATEGORY);

        // A new Message is built instead of an empty one because arg1 carries the select type to
        // the handler.
        Message msg = new Message();
        msg.what = MSG_REFRESH_CATEGORY;
        msg.arg1 = selectType;
        mHandler.sendMessageDelayed(msg, LIST_REFRESH_DELAY_TIME);

        if (item != null && item.isCategoryBought()) {
            // vip
            LBChannelBuyManager.getsInstance().refreshVipInfo();
        }

        // Runs after mCurCategory is set, so moving onto the bought category defers a pending
        // refill and moving off it lets the refill run.
        updateBoughtData();
    }

    /**
     * Moves the selection to item, redrawing both rows at once, and schedules a debounced program
     * reload through MSG_REFRESH_CHANNEL; items not in mChannelList and the current row are
     * ignored.
     */
    private void handleItemSelectedChannel(ItemDataChannel item, View view, AdapterChannel.HolderChannel vh) {
        int curPos = mChannelList.indexOf(item);
        LogUtil.d(TAG, "handleItemSelectedChannel-pos:" + curPos
                + ",mCurChannelPos:" + mCurChannelPos);

        if (curPos == -1 || curPos == mCurChannelPos)
            return;

        // Part A: update channel
        if (mCurChannel != null) {
            mCurChannel.setSelected(false);
            mChannelListMenu.updateListChannelByData(mCurChannel);
        }

        mCurChannel = item;
        mCurChannel.setSelected(true);
        mCurChannelPos = curPos;

        mChannelListMenu.updateListChannelByData(mCurChannel);

        // Part B: Refresh program list.
        mHandler.removeMessages(MSG_REFRESH_CHANNEL);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHANNEL, LIST_REFRESH_DELAY_TIME);
    }

    /**
     * Moves the program selection to item and redraws both rows, then schedules a debounced on-air
     * refresh; items not in mProgramList and the current row are ignored.
     */
    private void handleItemSelectedProgram(ItemDataProgram item, View view, AdapterProgram.HolderProgram vh) {
        int curPos = mProgramList.indexOf(item);
        LogUtil.d(TAG, "handleItemSelectedProgram-pos:" + curPos
                + ",mCurProgramPos:" + mCurProgramPos);

        if (curPos == -1 || curPos == mCurProgramPos)
            return;

        // update program
        if (mCurProgram != null && mCurProgramPos != -1) {
            mCurProgram.setSelected(false);
            mChannelListMenu.updateListProgramByData(mCurProgram);
        }

        mCurProgram = item;
        mCurProgram.setSelected(true);

        mCurProgramPos = mProgramList.indexOf(mCurProgram);
        if (mCurProgramPos != -1) {
            mChannelListMenu.updateListProgramByData(mCurProgram);
        }

        // Refresh program list when move up/down.
        mHandler.removeMessages(MSG_REFRESH_PROGRAM);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRAM, LIST_REFRESH_DELAY_TIME);
    }

    /**
     * Click dispatch by item class. JuTv program clicks go to playback handling by the clicked
     * row's data; other program clicks act on mCurProgram, the row last selected or defaulted by a
     * list load.
     */
    @Override
    public void onItemClick(Object item, View view, HIAdapter.HIHolder vh) {
        LogUtil.d(TAG, "onItemClick-view:" + view
                + ",data:" + item);

        if (item instanceof ItemDataCategory) {
            ItemDataCategory itemCategory = (ItemDataCategory) item;
            handleItemClickCategory(itemCategory);
        } else if (item instanceof ItemDataChannel) {
            ItemDataChannel itemChannel = (ItemDataChannel) item;
            handleItemClickChannel(itemChannel);
        } else if (item instanceof ItemDataProgram) {
            ItemDataProgram itemProgram = (ItemDataProgram) item;
            boolean isJuTv = itemProgram.isJuTv();
            LogUtil.d(TAG, "onItemClick-isJuTv:", isJuTv);
            if (isJuTv) {
                handleJuTvPlayBack(itemProgram.getData());
            } else {
                handleItemClickProgram(mCurProgram.getData(), view, vh);
            }
        }
    }


    /**
     * Finds the first shown program whose programname equals programName and runs the playback
     * handling on it; returns false when the list is empty or no name matches.
     */
    public boolean handleJuTvPlayBack(String programName) {
        LogUtil.d(TAG, "handleJuTvPlayBack-programName:", programName);
        List<ItemDataProgram> programList = mProgramList;
        if (programList != null && programList.size() > 0) {
            for (ItemDataProgram program : programList) {
                if (program != null && program.getData() != null
                        && !TextUtils.isEmpty(program.getData().programname)
                        && program.getData().programname.equals(programName)) {
                    return handleJuTvPlayBack(program.getData());
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list of the shown programs' models, skipping rows without data; changing it
     * doesn't change mProgramList.
     */
    public List<Program> getCurrentDisPrograms() {
        List<Program> programs = new ArrayList<>();
        for (ItemDataProgram item : mProgramList) {
            if (item != null && item.getData() != null) {
                programs.add(item.getData());
            }
        }
        return programs;
    }

    /**
     * Decides by the program's times against now: an on-air program plays the current channel; a
     * past program on a playback-capable channel plays it, hides the menu and, if the channel is
     * free or bought, opens time-shift from the program's start, otherwise asks the listener for
     * the buy view; a past program without playback shows a toast. A future program does nothing.
     * Returns false only for null.
     */
    private boolean handleJuTvPlayBack(Program program) {
        if (program == null) {
            return false;
        }
        long curTime = LBTools.getMyCurrentTimeMillis();
        long startTime = program.starttime;
        long endTime = program.endtime;

        // E.g. at 10:30, a 10:00–11:00 program is current, 09:00–10:00 passes timeValid only, and
        // 11:00–12:00 fails timeValid.
        boolean timeValid = startTime < curTime;
        boolean timeCurrent = startTime < curTime && endTime > curTime;

        boolean isSupportPlayBack = mCurChannel != null && mCurChannel.getData().isSupportPlayBack();
        boolean isFree = mCurChannel != null && mCurChannel.getData() != null && mCurChannel.getData().isFree();
        boolean isBought = mCurChannel != null && mCurChannel.getData() != null && mCurChannel.getData().isBought();
        LogUtil.d(TAG, "handleJuTvPlayBack-isSupportPlayBack:", isSupportPlayBack,
                ", timeValid:", timeValid,
                ", timeCurrent:", timeCurrent,
                ", isFree:", isFree,
                ", isBought:", isBought);

        if (timeValid) {
            if (timeCurrent) {
                handleItemClickChannel(mCurChannel);
            } else if (isSupportPlayBack) {
                // Past program: open playback, or ask to buy first.
                handleItemClickChannel(mCurChannel);
                mChannelListMenu.hide();
                if (isFree || isBought) {
                    LBTools.startLiveTimeShiftActivty(mCurChannel != null ? mCurChannel.getData() : null, program == null ? -1 : program.starttime, false, true);
                } else {
                    if (mListMenuListener != null) {
                        mListMenuListener.clmNeedShowBuyView(mCurChannel != null ? mCurChannel.getData() : null);
                    }
                }
            } else {
                JuToast.showToast(mChannelListMenu.getContext(),
                        VideoViewResManager.getResources(mChannelListMenu.getContext()).getString(R.string.lib_lb_jutv_not_support_playback),
                        Toast.LENGTH_SHORT);
                LogUtil.d(TAG, "handleJuTvPlayBack-do nothing.");
            }
        }
        return true;
    }


    /**
     * A category click behaves like selecting the category.
     */
    private void handleItemClickCategory(ItemDataCategory data) {
        if (data == null)
            return;

        handleItemSelectedCategory(data, SelectCategoryNormal);
    }

    /**
     * Acts by row type: a channel row asks the listener to play mCurChannel and reports the click;
     * set-reco and bought-reco rows open their target; a JuTvVip row routes by its vip channel's
     * type. The menu hides after the first three kinds but not after a JuTvVip row.
     */
    private void handleItemClickChannel(ItemDataChannel data) {
        if (data == null)
            return;

        if (data.isTypeChannel()) {
            if (mListMenuListener != null) {
                // Plays and reports mCurChannel rather than the clicked data.
                if (mCurChannel != null) {
                    mListMenuListener.clmChannelNeedPlay(mCurChannel.getData());

                    // The first argument of clmChannelItemClick is 1 for a bought category, 2 for
                    // collect and 0 otherwise.
                    if (mCurCategory != null && mCurCategory.isCategoryBought()) {
                        mListMenuListener.clmChannelItemClick(1, mCurChannel.getData());
                    } else if (mCurCategory != null && mCurCategory.isCategoryCollect()) {
                        mListMenuListener.clmChannelItemClick(2, mCurChannel.getData());
                    } else {
                        if (mCurChannel != null)
                            mListMenuListener.clmChannelItemClick(0, mCurChannel.getData());
                    }
                }
            }
            mChannelListMenu.hide();
        } else if (data.isTypeSetReco()) {
            // The data priority: adContentInfo > setReco
            if (data.getAdContentInfo() != null) {
                AdHelper.getInstance(mChannelListMenu.getContext()).performAdClick(data.getAdContentInfo());
            } else if (data.getSetReco() != null && !TextUtils.isEmpty(data.getSetReco().recoURL)) {
                String url = data.getSetReco().recoURL;
                int categoryId = data.getSetReco().categoryId;
                // In the super app the URL goes through the router to /appLoadingActivity as
                // video_jump_param with FLAG_ACTIVITY_NEW_TASK, and the listener gets the category
                // id and the URL's superAppParam; otherwise StartAppUtil opens the URL.
                if (LBTools.isSuperApp(mChannelListMenu.getContext())) {
                    JuUriRequest juUriRequest = new JuUriRequest(mChannelListMenu.getContext(), "EntertainmentUI", "/appLoadingActivity");
                    juUriRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    juUriRequest.putExtra("video_jump_param", url);
                    juUriRequest.start();
                    if (mListMenuListener != null) {
                        String superAppParam = LBTools.parseValueFromJumpUrl(url, "superAppParam");
                        mListMenuListener.clmChannelRecoJump(categoryId, superAppParam);
                    }
                } else {
                    StartAppUtil.startApp(mChannelListMenu.getContext(), url);
                }
            }

            mChannelListMenu.hide();
        } else if (data.isTypeBoughtReco()) {
            if (data.getRecommendTile() != null
                    && !TextUtils.isEmpty(data.getRecommendTile().dataTileStr)) {
                // start the link
                String dataTileStr = data.getRecommendTile().dataTileStr;

                try {
                    JSONObject jsonObject = new JSONObject(dataTileStr);
                    String typeCode = LBTools.parseTypeCodeFromDataTileJSONObject(jsonObject);
                    // Type code 6002 is handled as a direct channel switch with the tile's
                    // category and channel ids; the method returns before the link path and
                    // without hiding the menu.
                    if ("6002".equals(typeCode)) {
                        int categoryId = LBTools.parseCategoryIdFromDataTileJSONObject(jsonObject);
                        int channelId = LBTools.parseChannelIdFromDataTileJSONObject(jsonObject);

                        if (mListMenuListener != null) {
                            mListMenuListener.clmChannelNeedPlay(categoryId, channelId);
                            mListMenuListener.clmBoughtRecoSwitchChannel(String.valueOf(channelId));
                        }

                        return;
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, and the tile falls through to the link path
                    // below.
                    e.printStackTrace();
                }

                if (mListMenuListener != null) {
                    // The link data is passed to clmLinkTo even when it is null; curpagetype is
                    // set only on a non-null result.
                    LinkData linkData = LBTools.createLinkDataByDataTileStr(dataTileStr);
                    if (linkData != null) {
                        linkData.curpagetype = "98601";
                    }
                    mListMenuListener.clmLinkTo(linkData);
                }
            }

            mChannelListMenu.hide();
        } else if (data.isTypeJuTvVip()) {
            JuTvVipChannel vipChannel = data.getJuTvVipChannel();
            if (vipChannel != null) {
                // Type 0 opens the listener's package page and type 1 its point-card page; any
                // other type does nothing.
                if (vipChannel.type == 0) {
                    // jump to purchase page
                    LogUtil.d(TAG, "handleItemClickChannel-TypeVipPurchase");
                    if (mListMenuListener != null) {
                        mListMenuListener.clmToJuTvVipPackagePage();
                    }
                } else if (vipChannel.type == 1) {
                    // jump to pointcard
                    LogUtil.d(TAG, "handleItemClickChannel-TypeVipPurchase");
                    if (mListMenuListener != null) {
                        mListMenuListener.clmToPointCardPage();
                    }
                }
            }
        }
    }

    /**
     * Opens the program's jump URL and does nothing without one. In the super app, vod videos open
     * through StartAppUtil and other programs through the router, and the listener gets a program
     * id, the vod videoID or -1 for vod and the scheduleid otherwise, with the URL's
     * superAppParam. Outside it StartAppUtil opens the URL. Each path then reports clmLinkTo and
     * hides the menu.
     */
    private void handleItemClickProgram(Program data, View view, HIAdapter.HIHolder vh) {
        String jumpUrl = "";
        if (data != null) {
            jumpUrl = data.getJumpUrl();
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (LBTools.isSuperApp(mChannelListMenu.getContext())) {
                // vod video
                if (data.isVodVideo) {
                    StartAppUtil.startApp(mChannelListMenu.getContext(), jumpUrl);
                } else {  // real program
                    JuUriRequest juUriRequest = new JuUriRequest(mChannelListMenu.getContext(), "EntertainmentUI", "/appLoadingActivity");
                    juUriRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    juUriRequest.putExtra("video_jump_param", jumpUrl);
                    juUriRequest.start();
                }
                if (mListMenuListener != null) {
                    String programId;
                    if (data.isVodVideo) {
                        programId = data.vodVideoProgram == null ? "-1" : data.vodVideoProgram.videoID;
                    } else {
                        programId = String.valueOf(data.scheduleid);
                    }
                    String superAppParam = LBTools.parseValueFromJumpUrl(jumpUrl, "superAppParam");
                    mListMenuListener.clmProgramJump(programId, superAppParam);
                }
            } else {
                StartAppUtil.startApp(mChannelListMenu.getContext(), jumpUrl);
            }

            if (mListMenuListener != null) {
                mListMenuListener.clmLinkTo(jumpUrl);
            }

            mChannelListMenu.hide();
        }
    }

    @Override
    public void onItemLongClick(Object item, View view, HIAdapter.HIHolder vh) {
        LogUtil.d(TAG, "onItemLongClick-view:" + view + ",data:" + item);
    }


    /**
     * Loads mCurChannel's programs for date from LBProgramManager's synchronous lookup. With data
     * it rebuilds mProgramList, marks the on-air row, selects it or a default row and records the
     * date, pushing rows to the view only in mode 1. Without data it falls back to the
     * asynchronous updateProgramList2 for a schedule-showing channel row, or else shows an empty
     * program column. Returns whether data was found synchronously.
     */
    private boolean updateProgramList(int mode, Date date, boolean updateForHistory, boolean updateForPreview, boolean updateForEnter) {
        LogUtil.d(TAG, "updateProgramList-displayMode:" + mode
                + ",date:" + date);

        if (date == null)
            return false;

        int channelId = mCurChannel == null ? -1 : mCurChannel.getData().channelId;
        List<Program> list = LBProgramManager.getsInstance().getPrograms(channelId, date);

        boolean noItems = (list == null || list.isEmpty());

        LogUtil.d(TAG, "updateProgramList-curChannelId:" + channelId + ",noPrograms:" + noItems);

        if (!noItems) {
            mChannelListMenu.displayMode(mode, false, false, false, "");

            mProgramList.clear();
            int productId = mCurChannel == null ? 0 : mCurChannel.getData().product;
            for (Program item : list) {
                ItemDataProgram dataProgram = new ItemDataProgram(item);
                dataProgram.setProductId(productId);
                dataProgram.setJuTv(mCurChannel != null && mCurChannel.getData() != null ? mCurChannel.getData().isJuTv() : false);
                dataProgram.setSupportTimeShift(mCurChannel != null && mCurChannel.getData() != null ? mCurChannel.getData().isSupportTimeShift() : false);
                dataProgram.setSupportPlayBack(mCurChannel != null && mCurChannel.getData() != null ? mCurChannel.getData().isSupportPlayBack() : false);
                mProgramList.add(dataProgram);
            }

            int size = list.size();
            int playingPos = -1;
            for (int i = 0; i < size; i++) {
                ItemDataProgram dataProgram = mProgramList.get(i);
                // updateForEnter draws the rows as focused before focus has actually moved to the
                // program list.
                boolean parentHasFocus = updateForEnter || mChannelListMenu.isProgramlListHasFocus();
                dataProgram.setParentHasFocus(parentHasFocus);
                // The on-air row is found by vodVideoProgram equality for a vod program and by
                // scheduleid otherwise; if several rows match, the last one is used.
                if (mCurChannel != null && mCurChannel.getCurPlayProgram() != null) {
                    if (mCurChannel.getCurPlayProgram().isVodVideo) {
                        VodVideoProgram vodVideo = mCurChannel.getCurPlayProgram().vodVideoProgram;
                        if (vodVideo != null && vodVideo.equals(dataProgram.getData().vodVideoProgram)) {
                            dataProgram.setCurPlay(true);
                            playingPos = i;
                        }
                    } else {
                        if (mCurChannel.getCurPlayProgram().scheduleid == dataProgram.getData().scheduleid) {
                            dataProgram.setCurPlay(true);
                            playingPos = i;
                        }
                    }
                }
            }

            // Without an on-air row, history loads select the last row and others the first, e.g.
            // 20 rows give 19 or 0.
            if (playingPos == -1) {
                playingPos = updateForHistory ? (size - 1) : 0;
            }

            mCurProgram = mProgramList.get(playingPos);
            mCurProgram.setSelected(true);
            mCurProgramPos = playingPos;

            // Recorded only when data was found, so paging counts from the last date that produced
            // a list.
            mCurProgramListDate = date;

            if (mode == 1) {
                // Reset
                mChannelListMenu.resetListProgram(mProgramList, playingPos);
            }
        } else {
            // The asynchronous fetch is used only for a real channel row whose data allows showing
            // schedules; other rows simply show an empty program column.
            boolean isShowSchedules = mCurChannel == null ? false : mCurChannel.getData().isShowSchedules();
            boolean isTypeChannel = mCurChannel == null ? false : mCurChannel.isTypeChannel();
            if (isShowSchedules && isTypeChannel) {
                LogUtil.d(TAG, "updateProgramList-updateProgramList2-curChannelId:" + channelId);
                updateProgramList2(channelId, mode, date, updateForHistory, updateForPreview);
            } else {
                mChannelListMenu.displayMode(mode, false, true, false, "");

                LogUtil.d(TAG, "updateProgramList-isShowSchedules:" + isShowSchedules
                        + ",curChannelId:" + channelId);
            }
        }

        return !noItems;
    }

    /**
     * These hold the channel and the date of the single outstanding asynchronous program request.
     * They are reset to -1 and null once its reply is accepted or dropped for a changed channel.
     */
    private int mWillPLChannelId = -1;
    private Date mWillPLDate = null;
    /**
     * Fetches programs asynchronously after showing the loading state, skipping the request if the
     * same channel and calendar day are already pending. The reply is applied only while showing,
     * while mCurChannel is still that channel and while this is the request recorded in
     * mWillPLChannelId and mWillPLDate; it then rebuilds the list like updateProgramList, but in
     * the menu's mode at reply time.
     */
    private void updateProgramList2(final int willPLChannelId, final int mode, final Date date, final boolean updateForHistory, final boolean updateForPreview) {
        // show loading view
        if (updateForHistory || updateForPreview) {
            mChannelListMenu.displayMode(mode, false, false, true, "");
        } else {
            mChannelListMenu.displayMode(mode, false, true, true, "");
        }

        // Days are compared by year and day of year in the default Calendar time zone, so two
        // times on the same day count as one request.
        if (mWillPLChannelId == willPLChannelId && mWillPLDate != null) {
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(date);
            Calendar willCal = Calendar.getInstance();
            willCal.setTime(mWillPLDate);
            if (nowCal.get(Calendar.YEAR) == willCal.get(Calendar.YEAR)
                    && nowCal.get(Calendar.DAY_OF_YEAR) == willCal.get(Calendar.DAY_OF_YEAR)) {
                LogUtil.d(TAG, "updateProgramList2-the same date.");
                return;
            }
        }
        mWillPLDate = date;
        mWillPLChannelId = willPLChannelId;

        LBProgramManager.getsInstance().getPrograms(willPLChannelId, date, new LBProgramManager.Listener() {
            @Override
            public void onResult(List<Program> list) {
                LogUtil.d(TAG, "updateProgramList2-onResult-isShowing:" + isShowing);
                if (!isShowing)
                    return;

                final int channelId = mCurChannel == null ? -1 : mCurChannel.getData().channelId;
                // The user moved to another channel, so the reply is dropped, clearing the pending
                // marker only if it still belongs to this request.
                if (channelId != willPLChannelId) {
                    // date is compared by reference, which tells this request apart from a newer
                    // one for the same channel and day.
                    if (mWillPLChannelId == willPLChannelId
                            && mWillPLDate == date) {
                        mWillPLDate = null;
                        mWillPLChannelId = -1;
                    }
                    return;
                }

                // Update the result.
                if (mWillPLChannelId == willPLChannelId
                        && mWillPLDate == date) {
                    mWillPLDate = null;
                    mWillPLChannelId = -1;
                } else {
                    // ignore other request results
                    return;
                }

                // For a vod channel, LBVodVideoManager's current vod program becomes the channel's
                // playing program before the rows are matched against it.
                if (mCurChannel != null && mCurChannel.getData() != null && mCurChannel.getData().isVodVideo()) {
                    updateCurPlayProgramForChannelList();

                    final VodVideoProgram vodVideo = LBVodVideoManager.getInstace().getCurVodVideoProgram(willPLChannelId);
                    if (vodVideo != null) {
                        mCurChannel.setCurPlayProgram(new Program(willPLChannelId, vodVideo));
                    }
                }

                boolean noItems = (list == null || list.isEmpty());
                int modeCur = mChannelListMenu.getCurMode();

                if (noItems) {
                    // An empty reply to a paging load leaves the current list in place; otherwise
                    // the column is emptied and the date recorded.
                    if (updateForHistory || updateForPreview) {
                        mChannelListMenu.displayMode(modeCur, false, false, false, "");
                    } else {
                        mChannelListMenu.displayMode(modeCur, false, true, false, "");

                        mProgramList.clear();
                        mCurProgram = null;
                        mCurProgramPos = -1;
                        mCurProgramListDate = date;
                    }
                } else {
                    mChannelListMenu.displayMode(modeCur, false, false, false, "");

                    mProgramList.clear();
                    int productId = mCurChannel == null ? 0 : mCurChannel.getData().product;
                    for (Program item : list) {
                        ItemDataProgram dataProgram = new ItemDataProgram(item);
                        dataProgram.setJuTv(mCurChannel != null && mCurChannel.getData() != null ? mCurChannel.getData().isJuTv() : false);
                        dataProgram.setSupportTimeShift(mCurChannel != null && mCurChannel.getData() != null ? mCurChannel.getData().isSupportTimeShift() : false);
                        dataProgram.setSupportPlayBack(mCurChannel != null && mCurChannel.getData() != null ? mCurChannel.getData().isSupportPlayBack() : false);
                        dataProgram.setProductId(productId);
                        mProgramList.add(dataProgram);
                    }

                    int i = 0;
                    int size = list.size();
                    int playingPos = -1;
                    for (; i < size; i++) {
                        ItemDataProgram dataProgram = mProgramList.get(i);
                        dataProgram.setParentHasFocus(mChannelListMenu.isProgramlListHasFocus());
                        // Rows here also copy mCurChannel's playing flag, and their focus flag
                        // comes only from the program list's focus.
                        dataProgram.setPlaying(mCurChannel == null ? false : mCurChannel.isPlaying());
                        if (mCurChannel == null || mCurChannel.getCurPlayProgram() == null) {
                            continue;
                        }
                        if (mCurChannel.getCurPlayProgram().isVodVideo) {
                            VodVideoProgram vodVideo = mCurChannel.getCurPlayProgram().vodVideoProgram;
                            if (vodVideo != null && vodVideo.equals(dataProgram.getData().vodVideoProgram)) {
                                dataProgram.setCurPlay(true);
                                playingPos = i;
                            }
                        } else {
                            if (mCurChannel.getCurPlayProgram().scheduleid == dataProgram.getData().scheduleid) {
                                dataProgram.setCurPlay(true);
                                playingPos = i;
                            }
                        }
                    }

                    if (playingPos == -1) {
                        playingPos = updateForHistory ? (size - 1) : 0;
                    }

                    mCurProgram = mProgramList.get(playingPos);
                    mCurProgram.setSelected(true);
                    mCurProgramPos = playingPos;

                    mCurProgramListDate = date;

                    if (modeCur == 1) {
                        // Reset
                        mChannelListMenu.resetListProgram(mProgramList, playingPos);
                    }
                }
            }
        });
    }

    /**
     * Refreshes the on-air program shown on channel rows near the selection: takes up to 6 rows on
     * each side of mCurChannelPos, asks LBProgramManager for current programs of the rows that
     * need one, and on reply stores them, redraws rows whose program changed and, in mode 1, moves
     * the program list's on-air marker. Nothing is requested when no row in the window needs it.
     */
    private void updateCurPlayProgramForChannelList() {
        LogUtil.d(TAG, "updateCurPlayProgramForChannelList");

        if (mCurCategory == null)
            return;

        if (mChannelList == null || mChannelList.isEmpty())
            return;

        final ItemDataCategory tempCategory = mCurCategory;
        List<ItemDataChannel> tempChannnelList = new ArrayList<>();
        int total = mChannelList.size();
        int curPos = mCurChannelPos;

        if (curPos >= 0 && curPos < total) {
            // E.g. 40 rows at position 3 give rows 0 to 9, and at position 38 rows 32 to 39; with
            // position -1 the window stays empty and no request is made.
            int iStart = curPos - 6;
            if (iStart < 0)
                iStart = 0;
            int iEnd = curPos + 6;
            if (iEnd > total - 1)
                iEnd = total - 1;

            LogUtil.d(TAG, "updateCurPlayProgramForChannelList-iStart:", iStart,
                    ", iEnd:", iEnd);

            for (int i = iStart; i <= iEnd; i++) {
                ItemDataChannel item = mChannelList.get(i);
                tempChannnelList.add(item);
            }
        }

        long curTime = LBTools.getMyCurrentTimeMillis();
        LogUtil.d(TAG, "updateCurPlayProgramForChannelList-curTime:" + curTime);

        // Collect channels whose current program is missing or about to end (normal), and all vod video channels.
        ArrayList<Integer> invalidChannels = new ArrayList<>();
        ArrayList<Integer> invalidChannels2 = new ArrayList<>();
        for (ItemDataChannel item : tempChannnelList) {
            if (!item.isTypeChannel())
                continue;

            boolean isShowSchedules = item.getData() == null ? false : item.getData().isShowSchedules();
            Program p = item.getCurPlayProgram();

            if (isShowSchedules) {
                if (item.getData().isVodVideo()) {
                    invalidChannels2.add(item.getData().channelId);
                } else if (p == null || curTime >= p.endtime - 3000) {
                    // About to end means within 3000 ms: a program ending 2 seconds from now is
                    // refreshed, one ending 5 seconds from now is not.
                    invalidChannels.add(item.getData().channelId);
                }
            }
        }
        LogUtil.d(TAG, "updateCurPlayProgramForChannelList-normalChannelIds:", invalidChannels, ",vodVideoChannelIds:", invalidChannels2);
        if (invalidChannels.isEmpty() && invalidChannels2.isEmpty())
            return;

        LBProgramManager.getsInstance().getCurPlayPrograms(invalidChannels, invalidChannels2, new LBProgramManager.Listener2() {
            @Override
            public void onResult(List<Program> programs, boolean vodBusinessError) {
                LogUtil.d(TAG, "updateCurPlayProgramForChannelList-onResult-isShowing:" + isShowing);
                if (!isShowing)
                    return;

                LogUtil.d(TAG, "updateCurPlayProgramForChannelList-onResult-programs:" + programs);
                if (programs == null || programs.isEmpty())
                    return;

                List<ItemDataChannel> needUpdateChannelList = new ArrayList<>();

                // looking for the invalid programs
                for (Program p : programs) {
                    // found channel
                    for (ItemDataChannel item : tempChannnelList) {
                        // Each returned program is matched by channelid to the window rows
                        // captured when the request was made; the first matching row takes it.
                        if (item.getData().channelId == p.channelid) {
                            Program curPlayPro = item.getCurPlayProgram();
                            // A row is redrawn if it had no program, if its vod program differs,
                            // or if its old program ended by the new one's start.
                            if (curPlayPro == null) {
                                needUpdateChannelList.add(item);
                            } else if (curPlayPro.isVodVideo) {
                                if (!curPlayPro.equals(p)) {
                                    needUpdateChannelList.add(item);
                                }
                            } else {
                                if (curPlayPro.endtime <= p.starttime) {
                                    needUpdateChannelList.add(item);
                                }
                            }
                            // The program is stored even when the row needs no redraw.
                            item.setCurPlayProgram(p);
                            break;
                        }
                    }
                }
                LogUtil.d(TAG, "updateCurPlayProgramForChannelList-onResult-needUpdateChannelList:" + needUpdateChannelList);
                // If the category changed while waiting, the programs are still stored but no rows
                // are redrawn, since the view shows another list.
                if (tempCategory != mCurCategory)
                    return;

                for (final ItemDataChannel one : needUpdateChannelList) {
                    // Update the final channel list.
                    mChannelListMenu.updateListChannelByData(one);
                }

                // Update program list
                if (mChannelListMenu.getCurMode() == 1) {
                    if (mCurChannel != null
                            && mCurChannel.getCurPlayProgram() != null
                            && !mProgramList.isEmpty()) {

                        ItemDataProgram oldItem = null;
                        ItemDataProgram newItem = null;

                        // oldItem is the row now flagged on-air and newItem the row matching the
                        // channel's current program; for each, the last match wins.
                        for (ItemDataProgram item : mProgramList) {
                            if (item.isCurPlay()) {
                                oldItem = item;
                            }
                            if (item.getData().isVodVideo) {
                                VodVideoProgram p = item.getData().vodVideoProgram;
                                if (p != null && p.equals(mCurChannel.getCurPlayProgram().vodVideoProgram)) {
                                    newItem = item;
                                }
                            } else {
                                if (item.getData().scheduleid == mCurChannel.getCurPlayProgram().scheduleid) {
                                    newItem = item;
                                }
                            }
                        }

                        boolean changeCurPlay = false;
                        for (ItemDataProgram item : mProgramList) {
                            if (item == newItem) {
                                item.setCurPlay(true);
                            } else {
                                item.setCurPlay(false);
                            }
                        }
                        // Only the two affected rows are redrawn, and only when the on-air marker
                        // actually moved.
                        changeCurPlay = newItem != oldItem;
                        if (changeCurPlay) {
                            if (oldItem != null) {
                                mChannelListMenu.updateListProgramByData(oldItem);
                            }
                            if (newItem != null) {
                                mChannelListMenu.updateListProgramByData(newItem);
                            }
                        }
                    }
                }
            }
        });
    }
}
