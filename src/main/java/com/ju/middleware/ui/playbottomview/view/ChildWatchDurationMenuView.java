/*
 * A horizontal list of watch-duration choices for the player's bottom menu: no limit, finish the
 * current episode, and 10 to 60 minutes in steps of 10. initView builds the entries, marks the one
 * that matches the current duration and scrolls it into place. requestChildFocus then puts focus
 * on the last focused item, the current item, or the first item, in that order. dispatchKeyEvent
 * keeps left and right moves inside the list, shakes at the list ends and on up, and hands down to
 * a BottomKeyListener. Clicking an unselected item asks the IChildBottomMenuListener to apply its
 * duration, passing a callback that moves the selection once the change is verified.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.password.IPasswordService;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IChildBottomMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.template.FocusRecycleView;
import com.ju.videoview.common.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器界面底部操作菜单 观看时长设置 View<br>
 */
public class ChildWatchDurationMenuView extends RelativeLayout {
    private static final String TAG = "ChildWatchDurationMenuView";
    public static final String WATCH_DURATION = "观看时长";
    private static final String FINISH_EPISODE = "看完本集";

    /** 标签内容Rv **/
    private FocusRecycleView mTabListRv;
    private BottomKeyListener mKeyListener;

    /** 最后一次获得焦点的列表项View **/
    private View mLastFocusView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * List position of the entry that matches the current duration, written by
     * generationWatchTimeOptionData.
     */
    private int mCurrentSelectPosition = 0;
    /**
     * This initial value is replaced in init by the dimen_602 resource; it is the scroll offset
     * applied to the selected entry.
     */
    private int mSelectOffset = 602;
    private IChildBottomMenuListener mClickListener;
    /**
     * Duration passed to initView. requestChildFocus matches items against it, and clicks in this
     * view do not change it.
     */
    private int mCurrentDuration;

    public ChildWatchDurationMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    public ChildWatchDurationMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public ChildWatchDurationMenuView(Context context) {
        this(context, null, 0);
    }

    public ChildWatchDurationMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Children and padding are not clipped, so item drawing such as the shake animation may
        // extend past this view's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        MdCommonResourceManager.inflate(getContext(), R.layout.mdex_ui_view_child_watch_duration_menu, this);

        mTabListRv = findViewById(R.id.frv_child_watch_duration_menu);
        // With no item animator, notifyItemChanged rebinds an item without a change animation.
        mTabListRv.setItemAnimator(null);
        mLinearLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL);
        mTabListRv.setLayoutManager(mLinearLayoutManager);
        mSelectOffset = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_602);
    }

    public void initView(Context context, int duration) {
        mCurrentDuration = duration;
        // The list is generated before the scroll because the scroll uses the position that
        // generation records. The last three arguments give 10 to 60 minutes in steps of 10.
        ChildWatchDurationMenuAdapter mTabListAdapter = new ChildWatchDurationMenuAdapter(generationWatchTimeOptionData(duration, 10, 10, 60), this);
        mTabListRv.setAdapter(mTabListAdapter);
        mLinearLayoutManager.scrollToPositionWithOffset(mCurrentSelectPosition, mSelectOffset);
    }

    /**
     * 显示View后, 焦点落到第一个ItemView上要处理的地方...
     */
    public void requestChildFocus() {
        if (mTabListRv == null) {
            LogUtil.e(TAG, "requestChildFocus mTabListRv is null");
            return;
        }

        // 1.有最后一次获得焦点的View，走该逻辑
        if (mLastFocusView instanceof ChildDurationControlItemView) {
            // 最后获取焦点的View依然在页面上则直接使焦点落到该View
            if (mLastFocusView.getParent() != null) {
                mLastFocusView.requestFocus();
                return;
            }
        }

        // 2.获取当前观看时长的View
        int childCount = mTabListRv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tempChildView = mTabListRv.getChildAt(i);
            if (tempChildView instanceof ChildDurationControlItemView) {
                ChildDurationControlItemView item = (ChildDurationControlItemView) tempChildView;
                // Only items that are currently laid out are checked. If the current item has
                // scrolled out of the list's children, it is not found and focus falls to the
                // first child.
                if (item.mData != null) {
                    if (mCurrentDuration == item.mData.mControlDuration) {
                        tempChildView.requestFocus();
                        return;
                    }
                }
            }
        }

        // 3.依然没有符合条件的View，使焦点落到第一个View上
        if (mTabListRv.getChildAt(0) != null) {
            View childAt = mTabListRv.getChildAt(0);
            if (childAt != null) {
                childAt.requestFocus();
                return;
            }
        }

        LogUtil.e(TAG, "requestChildFocus first focus error");
    }

    /**
     * 由外部传入的触屏/遥控按键监听器
     *
     * @param keyListener 触屏/遥控按键监听器
     */
    public void setKeyListener(BottomKeyListener keyListener) {
        mKeyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        //=====将按键事件交给当前的焦点View来分发
        if (action == KeyEvent.ACTION_DOWN) {
            // Left and right search only inside the list, starting from the focused view. At
            // either end the focused view shakes unless an earlier animation is still running, and
            // the key is consumed in both cases.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View currentView = findFocus();
                View nextView = FocusFinder.getInstance().findNextFocus(mTabListRv, currentView
                        , keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
                if (nextView != null) {
                    nextView.requestFocus();
                } else {
                    Animation animationInfo = currentView.getAnimation();
                    if (animationInfo == null || animationInfo.hasEnded()) {
                        UnifiedViewTool.shakeAnimation(currentView, keyCode);
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up has no target in this view, so the focused view shakes and the key is
                // consumed.
                UnifiedViewTool.shakeAnimation(findFocus(), keyCode);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Focus is recorded before leaving so requestChildFocus can return to it. Without
                // a key listener, down falls through to normal dispatch.
                if (mKeyListener != null) {
                    mLastFocusView = findFocus();
                    return mKeyListener.onDownKeyEvent();
                }
            }
        }
        if (action == KeyEvent.ACTION_UP) {
            // The release of left and right is consumed too, matching the press handled above.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setClickListener(IPlayerMenuListener clickListener) {
        // Other listener types are only logged and leave the previous listener unchanged. The
        // adapter reads the listener through getClickListener at click time, so a later call still
        // takes effect.
        if (clickListener instanceof IChildBottomMenuListener) {
            mClickListener = (IChildBottomMenuListener) clickListener;
        } else {
            LogUtil.i(TAG, "setClickListener clickListener error ", clickListener);
        }
    }

    public IChildBottomMenuListener getClickListener() {
        return mClickListener;
    }

    /**
     * Builds no limit (Integer.MAX_VALUE) at position 0 and finish episode (Integer.MIN_VALUE) at
     * position 1. It then adds one entry per step from startPositionMinutes to endPositionMinutes,
     * each with a duration of minutes times 60. With 10, 10, 60 that gives six minute entries and
     * eight entries in all.
     */
    private List<WatchDurationMenuEntity> generationWatchTimeOptionData(int currentDuration, int startPositionMinutes, int intervals, int endPositionMinutes) {
        int offset = 2;
        LogUtil.i(TAG, "generationWatchTimeOptionData currentDuration = ", currentDuration);
        List<WatchDurationMenuEntity> dataList = new ArrayList<>();
        // 不限制
        WatchDurationMenuEntity lookStillMore = new WatchDurationMenuEntity("不限制", "", Integer.MAX_VALUE);
        if (currentDuration == Integer.MAX_VALUE) {
            mCurrentSelectPosition = 0;
            lookStillMore.isSelect = true;
        }
        dataList.add(lookStillMore);

        // 看完本集
        WatchDurationMenuEntity entity = new WatchDurationMenuEntity(FINISH_EPISODE, "看完本集后，将提醒小朋友休息", Integer.MIN_VALUE);
        if (currentDuration == Integer.MIN_VALUE) {
            mCurrentSelectPosition = 1;
            entity.isSelect = true;
        }
        dataList.add(entity);

        WatchDurationMenuEntity menuEntity;
        // offset tracks the list position of each minute entry, starting after the two fixed ones.
        // Example: currentDuration 1800 matches i = 30, the third step, so position 4 is selected.
        // A duration that matches no entry leaves nothing selected and keeps
        // mCurrentSelectPosition at its earlier value.
        for (int i = startPositionMinutes; i <= endPositionMinutes; i += intervals) {
            int controlDuration = i * 60;
            menuEntity = new WatchDurationMenuEntity(i + "分钟", "本次观看少儿节目"+i+"分钟后，将提醒小朋友休息", controlDuration);
            if (currentDuration == controlDuration) {
                menuEntity.isSelect = true;
                mCurrentSelectPosition = offset;
            }
            offset++;
            dataList.add(menuEntity);
        }
        return dataList;
    }

    /**
     * One option: the label, the tip text, the duration sent to the listener, and a selection flag
     * that the adapter changes in place.
     */
    public static class WatchDurationMenuEntity {
        public String mDescriptionTip;
        public String mDescription;
        public int mControlDuration;
        public boolean isSelect = false;

        public WatchDurationMenuEntity(String mDescription, String mDescriptionTip, int mControlDuration) {
            this.mDescription = mDescription;
            this.mDescriptionTip = mDescriptionTip;
            this.mControlDuration = mControlDuration;
        }
    }

    private static class WatchDurationMenuHolder extends RecyclerView.ViewHolder {
        public ChildDurationControlItemView mChildDurationControlItemView;

        public WatchDurationMenuHolder(@NonNull View itemView) {
            super(itemView);
            // Item views are always ChildDurationControlItemView instances created by
            // onCreateViewHolder, so the cast holds.
            mChildDurationControlItemView = (ChildDurationControlItemView)itemView;
        }
    }

    private static class ChildWatchDurationMenuAdapter extends RecyclerView.Adapter<WatchDurationMenuHolder> {

        private List<WatchDurationMenuEntity> mDataList;

        private ChildWatchDurationMenuView mChildWatchDurationMenuView;

        public ChildWatchDurationMenuAdapter(List<WatchDurationMenuEntity> dataList, ChildWatchDurationMenuView childWatchDurationMenuView) {
            mDataList = dataList;
            mChildWatchDurationMenuView = childWatchDurationMenuView;
        }

        @NonNull
        @Override
        public WatchDurationMenuHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            WatchDurationMenuHolder holder = new WatchDurationMenuHolder(new ChildDurationControlItemView(viewGroup.getContext()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull WatchDurationMenuHolder viewHolder, int position) {
            if (viewHolder == null) {
                return;
            }

            // A null entry leaves the recycled holder showing whatever it was last bound to.
            WatchDurationMenuEntity watchDurationMenuEntity = mDataList.get(position);
            if (watchDurationMenuEntity == null) {
                return;
            }
            LogUtil.i(TAG, "onBindViewHolder ", watchDurationMenuEntity.mDescription, " , ", watchDurationMenuEntity.isSelect);

            viewHolder.mChildDurationControlItemView.setData(watchDurationMenuEntity);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果选中直接返回
                    if (watchDurationMenuEntity.isSelect) {
                        LogUtil.i(TAG, "onClick select unable to click");
                        return;
                    }
                    if (mChildWatchDurationMenuView != null && mChildWatchDurationMenuView.getClickListener() != null) {
                        IPasswordService.IVerifiedCallback callback = new IPasswordService.IVerifiedCallback() {
                            @Override
                            public void onVerified(Context context) {
                                // The flag is checked again when verification arrives, because it
                                // may have changed since the click.
                                if (watchDurationMenuEntity.isSelect) {
                                    watchDurationMenuEntity.isSelect = false;
                                    // 恢复为不限制
                                    int i = 0;
                                    for (WatchDurationMenuEntity temp : mDataList) {
                                        if (temp == null) {
                                            i++;
                                            continue;
                                        }
                                        if (temp.mControlDuration == Integer.MAX_VALUE) {
                                            temp.isSelect = true;
                                            notifyItemChanged(i);
                                            break;
                                        }
                                        i++;
                                    }
                                } else {
                                    // Otherwise every selected entry is cleared and rebound before
                                    // this one is marked, so only one entry ends up selected.
                                    for (int j = 0; j < mDataList.size(); j++) {
                                        WatchDurationMenuEntity temp = mDataList.get(j);
                                        if (temp != null && temp.isSelect) {
                                            temp.isSelect = false;
                                            notifyItemChanged(j);
                                        }
                                    }
                                    watchDurationMenuEntity.isSelect = true;
                                }

                                // The clicked entry's view is refreshed through the holder
                                // captured when this item was bound.
                                viewHolder.mChildDurationControlItemView.setData(watchDurationMenuEntity);
                            }
                        };
                        // Finish episode is recognized by its label, not by its Integer.MIN_VALUE
                        // duration.
                        boolean isFinishEpisode = FINISH_EPISODE.equals(watchDurationMenuEntity.mDescription);
                        if (watchDurationMenuEntity.isSelect) {
                            // 恢复为不限制
                            mChildWatchDurationMenuView.getClickListener().watchDurationClick(Integer.MAX_VALUE, callback, isFinishEpisode, watchDurationMenuEntity.mDescription);
                        } else {
                            // The entry's duration, the finish-episode flag and the label go to
                            // the listener. The selection changes only if the callback's
                            // onVerified runs.
                            mChildWatchDurationMenuView.getClickListener().watchDurationClick(watchDurationMenuEntity.mControlDuration, callback, isFinishEpisode, watchDurationMenuEntity.mDescription);
                        }
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null list shows no items.
            if (mDataList != null) {
                return mDataList.size();
            } else {
                return 0;
            }
        }
    }
}
