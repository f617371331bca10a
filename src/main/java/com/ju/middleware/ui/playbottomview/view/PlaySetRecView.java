/*
 * Builds a bottom-menu panel with two horizontal lists. The tab list always holds one entry,
 * titled from the tusou_title string and carrying TUSOU status. The image list holds one card when
 * the data info carries a guide picture. setData stores the data info, status and menu listener,
 * hands the listener to the tab adapter, then rebuilds the tab list before the image list. A
 * DPAD_DOWN press goes to the key listener when one is set, and requestChildFocus can only focus a
 * tab item once the tab list has laid out its children.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.recommend.ui.CollectLayoutManager;
import com.ju.middleware.ui.playbottomview.bean.PlayRecInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.template.FocusRecycleView;

import java.util.ArrayList;

class PlaySetRecView extends RelativeLayout {
    private static final String TAG = PlaySetRecView.class.getSimpleName();
    private Context mContext;
    private BottomKeyListener mKeyListener;
    private IPlayerMenuListener mListener;
    private BottomGetDataListener mDataListener;
    private CollectLayoutManager mGridLayoutManager;//第一个列表的布局
    private CollectLayoutManager mDataLayoutManager;//第二个列表的布局
    private PlaySetAdapter mSettingAdapter;
    private FocusRecycleView mDataGridView;
    private FocusRecycleView mTabGridView;

    private boolean isShowRound;
    private StatusManager.PlaySetStatus mPlaySetStatus;
    private PlaySetDataInfo mPlaySetDataInfo;
    private PlayTusouAdapter mPlayTusouAdapter;

    /**
     * Reused for every rebuild: showTusouView clears and refills this same instance before handing
     * it to the tab adapter.
     */
    private ArrayList<PlaySetInfo> mPlaySetInfoList = new ArrayList<>();
    /**
     * PlayTusouAdapter.setData keeps this very instance, so clearing it also empties what that
     * adapter counts until the list is refilled and notified.
     */
    private ArrayList<PlayRecInfo> mPlayRecInfoList = new ArrayList<>();
    private int mSelectPosition = 0;//默认能第一个选中

    public PlaySetRecView(Context context) {
        this(context, null);
    }

    public PlaySetRecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySetRecView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setKeyListener(BottomKeyListener listener) {
        this.mKeyListener = listener;
    }

    /**
     * Only the ACTION_DOWN of DPAD_DOWN is intercepted; with a key listener set, its result is
     * returned and the press never reaches the children, while the matching ACTION_UP and all
     * other keys take the normal dispatch path.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mKeyListener != null) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView(Context context) {
        // The panel itself takes focus only when no child wants it, so focus lands on list items.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.mContext = context;
        // Inflates into this view, which has to happen before the findViewById calls below.
        MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_play_setting_rec_view, this);

        //允许子视图绘制超出自身边界
        setClipToPadding(false);
        setClipChildren(false);

        mTabGridView = (FocusRecycleView) findViewById(R.id.play_set_rec_list);
        // Item animations are off so notifyDataSetChanged redraws without change animations.
        mTabGridView.setItemAnimator(null);
        mSettingAdapter = new PlaySetAdapter(mContext);
        mGridLayoutManager = new CollectLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);

        mTabGridView.setLayoutManager(mGridLayoutManager);
        mTabGridView.setAdapter(mSettingAdapter);
        mTabGridView.setClipChildren(false);
        // Each tab item gets dimen_12 pixels on both left and right, so two neighbours sit twice
        // that apart.
        mTabGridView.addItemDecoration(new SettingSpace(MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_12)));

        mDataGridView = (FocusRecycleView) findViewById(R.id.play_set_rec_data_list);
        mDataGridView.setItemAnimator(null);
        mDataLayoutManager = new CollectLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        mDataGridView.setLayoutManager(mDataLayoutManager);
        mPlayTusouAdapter = new PlayTusouAdapter(mContext);
        mDataGridView.setAdapter(mPlayTusouAdapter);

        mTabGridView.setClipChildren(false);
        mDataGridView.setFocusable(false);

        mDataGridView.addItemDecoration(new SettingSpace(MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_32)));
    }

    public void setData(PlaySetDataInfo playSetDataInfo, StatusManager.PlaySetStatus playSetStatus, IPlayerMenuListener listener) {
        this.mPlaySetDataInfo = playSetDataInfo;
        // A null data info returns before the listener and status are stored, so the previous
        // listener and list contents stay as they were.
        if (mPlaySetDataInfo == null) {
            return;
        }
        getShowRoundStatus();
        this.mListener = listener;
        mSettingAdapter.setListener(listener);
        this.mPlaySetStatus = playSetStatus;
        getShowContent();
    }

    private void getShowRoundStatus() {
    }

    private void getShowContent() {
        showTusouView();
        showTusouDataView();
    }


    /**
     * Rebuilds the image list only when tusouGuidPic is non-empty and not the literal text "null";
     * for an empty value or "null" the list and adapter are left untouched, so any earlier picture
     * stays shown.
     */
    private void showTusouDataView() {
        if (mPlaySetDataInfo != null && !TextUtils.isEmpty(mPlaySetDataInfo.tusouGuidPic) && !"null".equals(mPlaySetDataInfo.tusouGuidPic)) {
            mPlayRecInfoList.clear();
            LogUtil.i(TAG, " mPlaySetDataInfo.tusouGuidPic: ", mPlaySetDataInfo.tusouGuidPic);
            PlayRecInfo playRecInfo = new PlayRecInfo();
            playRecInfo.setBgPic(mPlaySetDataInfo.tusouGuidPic);
            mPlayRecInfoList.add(playRecInfo);
            // The adapter also receives the whole data info and its basePlayInfo along with the
            // one-entry list.
            mPlayTusouAdapter.setData(mPlayRecInfoList, mPlaySetDataInfo, mPlaySetDataInfo.basePlayInfo);
            mPlayTusouAdapter.notifyDataSetChanged();
        }
    }

    public void requestChildFocus() {
        LogUtil.i(TAG, "--mSelectPosition--", mSelectPosition);
        setFirstFocus(mSelectPosition);
    }

    /**
     * 设置第一个获取焦点
     */
    private void setFirstFocus(int pos) {
        // getChildAt indexes attached child views, not adapter positions; before layout the child
        // count is 0, so any pos fails the check and nothing gets focus.
        if (mTabGridView != null && pos < mTabGridView.getChildCount() && mTabGridView.getChildAt(pos) != null)
            mTabGridView.getChildAt(pos).requestFocus();
    }

    public void showTusouView() {

        // Clearing first keeps the tab list at exactly one entry however often setData runs.
        mPlaySetInfoList.clear();
        PlaySetInfo localPlaySetInfo = getPlaySetInfo();
        mPlaySetInfoList.add(localPlaySetInfo);
        mSettingAdapter.setTusouData(mPlaySetInfoList, isShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the single tab entry from the localized tusou_title string and the TUSOU status.
     */
    private PlaySetInfo getPlaySetInfo() {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(MdCommonResourceManager.getResources(getContext()).getString(R.string.tusou_title));
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.TUSOU);
        return playSetInfo;
    }

    public void setDataListener(BottomGetDataListener mPlayControl) {
        this.mDataListener = mPlayControl;
    }

    private class SettingSpace extends RecyclerView.ItemDecoration {
        /**
         * Fallback spacing, kept only when the constructor receives 0.
         */
        private int itemSpace = MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_10);

        public SettingSpace(int spaceLeft) {
            if (spaceLeft != 0) {
                itemSpace = spaceLeft;
            }
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Same space on both horizontal sides and none vertically; with itemSpace 12 the gap
            // between neighbours is 24 pixels.
            outRect.set(itemSpace, 0, itemSpace, 0);
        }
    }
}
