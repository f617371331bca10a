/*
 * Shows a grid of label content cards and keeps D-pad focus inside it. onCreateView inflates the
 * layout and binds the adapter to the shared mContentList. It then installs a window-level key
 * interceptor and reads the fragment arguments to choose card size, padding and columns.
 * updateContentView later refills that same list object and picks a partial or full refresh. The
 * fragment is handed to the adapter as a View.OnKeyListener; onKey throttles fast arrow repeats
 * and shakes a card when focus would leave the grid edge. The static
 * JuPointControlHoverListener.isScrolling flag is set and cleared here by scroll and key events.
 */
package com.ju.component.common.julabel.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.julabel.bean.LabelContentInfo;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.component.common.membership.view.AppFocusGridLayoutManager;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uibase.base.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class JuLabelContentFragment extends BaseFragment implements View.OnKeyListener {

    private final static String TAG = "JuLabelContentFragment";

    private FocusRecyclerView mContentGridView;
    private TextView mTotalCount;

    private JuLabelAdapter mContentAdapter;

    private LabelItemDecoration mLabelItemDecoration;

    private View mRootView;

    private AppFocusGridLayoutManager mLayoutManager;

    /**
     * Set only for sub-type 8003140 and read when the item decoration is built, so it must be
     * assigned before updateContentListArgs runs.
     */
    private boolean mHasSubTitle = false;
    /**
     * Holds the sub-type code from the arguments; updateContentView compares it to choose a
     * single-item refresh.
     */
    private String mSupperTypeCode;

    /**
     * One list instance shared with the adapter; updateContentView changes its contents in place
     * rather than replacing it.
     */
    private List<ItemBean> mContentList = new ArrayList<>();

    /**
     * Minimum gap between handled key-downs; faster repeats are swallowed by onKey.
     */
    private static final long TIME_SPEED = 120/*ms*/;
    /**
     * elapsedRealtime of the previous key-down; it is 0 before the first press, so the first press
     * always looks slow and is handled.
     */
    private long mTimeLast;
    /**
     * Time between the two latest key-downs.
     */
    private long mTimeDelay;
    /**
     * Delay summed over swallowed key-downs since the last handled one; once above TIME_SPEED, the
     * next press is handled even if it came quickly.
     */
    private long mTimeSpace;

    private JuPointHoverControl mJuPointHoverControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView()");
        mRootView = inflater.inflate(R.layout.common_imp_fragment_ju_label_content, container, false);

        mTotalCount = (TextView) mRootView.findViewById(R.id.tv_total_count);
        mContentGridView = (FocusRecyclerView)mRootView.findViewById(R.id.vgv_label_content);

        // The fragment is passed to the adapter as its key listener, so onKey below receives card
        // key events.
        mContentAdapter = new JuLabelAdapter(getContext(), mContentList, this);

        mContentGridView.setAdapter(mContentAdapter);
        mContentGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                processHoverScroll(recyclerView, newState);
            }
        });

        //按键事件的拦截，防止焦点移出绑定了焦点跟随的区域
        bindTempViewKeyListener();

        // Runs last because it needs both the grid view and the adapter; it returns early if
        // either is null.
        setContentFragmentArgs(getArguments());

        return mRootView;
    }

    private void bindTempViewKeyListener() {
        // Created once; later calls keep the first interceptor.
        if(null == mJuPointHoverControl) {
            mJuPointHoverControl = new JuPointHoverControl();
            // The interceptor sits on the window's decor view. Any arrow key moves focus to the
            // first fully visible card and is consumed. Back only clears the shared scrolling flag
            // and is passed on.
            mJuPointHoverControl.bindTempViewKeyListener(getActivity().getWindow().getDecorView(), (v, keyCode, event) -> {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        firstCompleteVisibleViewRequestFocus();
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        JuPointControlHoverListener.isScrolling = false;
                        break;
                }
                return false;
            });
        }
    }

    /**
     * In touch mode, a drag or fling marks the shared flag as scrolling and passes the list to the
     * hover control's temp-view focus state; idle clears the flag.
     */
    private void processHoverScroll(RecyclerView recyclerView, int newState){

        // Hover scroll state is tracked only in touch mode, but isScrolling is cleared at any idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode){
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode){
            return;
        }

        switch (newState){
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
        }
    }

    /**
     * Moves focus back into the grid at its first completely visible card. NO_POSITION (-1) means
     * no card is fully on screen, and then nothing happens.
     */
    private void firstCompleteVisibleViewRequestFocus(){
        if (mContentGridView != null){
            GridLayoutManager layoutManager = (GridLayoutManager) mContentGridView.getLayoutManager();
            if (layoutManager != null){
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if(firstPosition == -1){
                    return;
                }
                View view = layoutManager.findViewByPosition(firstPosition);
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
                if (view != null) {
                    // In touch mode, requestFocus fails on views that are not focusable in touch
                    // mode, so this is set first.
                    view.setFocusableInTouchMode(true);
                    boolean result = view.requestFocus();
                    LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", result);
                }
            }
        }
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    // 更新标签页面数据
    public void updateContentView(LabelContentInfo contentInfo) {
        // Null info or a null list is logged and ignored, leaving the current cards on screen.
        if (contentInfo == null || contentInfo.getContentListData() == null) {
            LogUtil.w(TAG, "updateContentView(LabelContentInfo), data is null!!!");
            return;
        }
        int oldSize = mContentList.size();
        List<ItemBean> newContentList = contentInfo.getContentListData();
        LogUtil.i(TAG, "updateContentView(LabelContentInfo), newSize: ", newContentList.size(), ", oldSize = ", oldSize);
        // Clear plus addAll keeps the list object the adapter holds, so the adapter sees the new
        // items without getting a new reference.
        mContentList.clear();
        mContentList.addAll(newContentList);

        if(null != mTotalCount) {
            mTotalCount.setText(getString(R.string.common_imp_label_total_count, mContentList.size()));
        }

        if(null == mContentGridView) {
            return;
        }

        //适配器为空或已断开
        if (mContentGridView.getAdapter() == null || mContentAdapter == null) {
            // If the view or the field has no adapter, a fresh adapter is bound to the same list,
            // fully refreshed, and the method returns.
            mContentAdapter = new JuLabelAdapter(getContext(), mContentList, this);
            mContentGridView.setAdapter(mContentAdapter);
            mContentAdapter.notifyDataSetChanged();
            return;
        }

        int newSize = mContentList.size();

        mContentAdapter.setDataList(mContentList);

        // Example: with sub-type 8003140 and 12 cards both before and after, only the card at the
        // adapter's click position is rebound. Any size change, or any other sub-type, rebinds all
        // cards.
        if ("8003140".equals(mSupperTypeCode) && newSize == oldSize) {
            mContentAdapter.notifyItemChanged(mContentAdapter.getClickPosition());
        } else {
            mContentAdapter.notifyDataSetChanged();
        }
    }

    // 设置内容分类页参数
    private void setContentFragmentArgs(Bundle bundle) {
        if (mContentGridView == null || mContentAdapter == null) {
            LogUtil.w(TAG, "setContentFragmentArgs(), mContentFragment is null!!!");
            return;
        }
        // The arguments bundle is decoded into a tile bean. Its type code, sub-type code and topic
        // type choose one of four layouts.
        TileShowBean arg = JumpUtil.getInstance().parseDataTile(bundle);
        // Under type 97006, only sub-type 97006036 sets a layout: dimen_420 by dimen_200 cards and
        // no count label.
        if ("97006".equals(arg.getTypeCode())) {
            if ("97006036".equals(arg.getSubTypeCode())) {
                LogUtil.d(TAG, "setContentFragmentArgs(), MY_MORE_SERVICE");
                if(null != mTotalCount) {
                    mTotalCount.setVisibility(View.GONE);
                }
                updateContentListArgs(getResources().getDimensionPixelOffset(R.dimen.dimen_420),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_200),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_72),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_72),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_12), 4, false);
            }
        } else if ("8003".equals(arg.getTypeCode())) {
            if ("8003140".equals(arg.getSubTypeCode())) {
                // Both fields are set before updateContentListArgs, so the decoration gets the
                // subtitle bottom space and updateContentView can match the code.
                mSupperTypeCode = arg.getSubTypeCode();
                mHasSubTitle = true;
                LogUtil.d(TAG, "setContentFragmentArgs(), MY_MORE_SERVICE");
                if(null != mTotalCount) {
                    mTotalCount.setVisibility(View.VISIBLE);
                }
                updateContentListArgs(getResources().getDimensionPixelOffset(R.dimen.dimen_420),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_236),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_72),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_72),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_12), 4, false);
            }
        } else if (null != arg.getTopicInfo() && arg.getTopicInfo().getType() == 17) {
            // Topic type 17 uses dimen_375 by dimen_315 cards with wider side padding and margin.
            if(null != mTotalCount) {
                mTotalCount.setVisibility(View.GONE);
            }
            updateContentListArgs(getResources().getDimensionPixelOffset(R.dimen.dimen_375),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_315),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_144),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_144),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_24), 4, false);
        } else {
            if(null != mTotalCount) {
                mTotalCount.setVisibility(View.GONE);
            }
            // All zeros select the defaults in updateContentListArgs: dimen_420 by dimen_236
            // cards, dimen_72 side padding, dimen_12 margin and four columns.
            updateContentListArgs(0, 0, 0, 0, 0, 4, false);
        }
    }

    // mContentAdapter的参数设置，为0代表默认值
    public void updateContentListArgs(int cardWidth, int cardHeight, int contentPaddingLeft, int contentPaddingRight,
                                      int itemMargin, int columnNum, boolean isNeedUpDownOnNotChildScene) {
        // Needs the views created in onCreateView.
        if (mContentGridView == null || mContentAdapter == null) {
            LogUtil.w(TAG, "updateContentListArgs(), mContentFragment is null!!!");
            return;
        }
        LogUtil.w(TAG, "updateContentListArgs(), cardWidth: ", cardWidth, ", cardHeight: ", cardHeight,
                ", contentPaddingLeft: ", contentPaddingLeft, ", contentPaddingRight: ", contentPaddingRight,
                ", itemMargin: ", itemMargin, ", columnNum: ", columnNum);
        // Each zero is replaced by its default dimension; a column count of zero or less becomes
        // 4.
        if (0 == cardWidth) {
            cardWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_420);
        }
        if (0 == cardHeight) {
            cardHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_236);
        }
        if (0 == contentPaddingLeft) {
            contentPaddingLeft = getResources().getDimensionPixelOffset(R.dimen.dimen_72);
        }
        if (0 == contentPaddingRight) {
            contentPaddingRight = getResources().getDimensionPixelOffset(R.dimen.dimen_72);
        }
        if (0 == itemMargin) {
            itemMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_12);
        }
        if (0 >= columnNum) {
            columnNum = 4;
        }
        // Top and bottom padding is always dimen_24, whatever the arguments.
        mContentGridView.setPadding(contentPaddingLeft, getResources().getDimensionPixelOffset(R.dimen.dimen_24),
                contentPaddingRight, getResources().getDimensionPixelOffset(R.dimen.dimen_24));
        // A new layout manager replaces any earlier one; onRightKeyDpad uses mLayoutManager to
        // find the next card.
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), columnNum);
        mContentGridView.setLayoutManager(mLayoutManager);
        // Each item gets itemMargin on both sides, so neighbouring cards sit two margins apart.
        mLabelItemDecoration = new LabelItemDecoration(itemMargin, mHasSubTitle);
        mContentGridView.addItemDecoration(mLabelItemDecoration);
        mContentGridView.requestFocus();
        if (mContentAdapter != null) {
            // Card width and height reach the adapter as fixed layout params.
            mContentAdapter.setCardParams(new ViewGroup.LayoutParams(cardWidth, cardHeight));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-downs are throttled and handled; key-ups return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long time_current = SystemClock.elapsedRealtime();
            mTimeDelay = time_current - mTimeLast;
            mTimeLast = time_current;
            // A press is handled when it came over 120 ms after the previous one, or when the
            // swallowed presses since the last handled one add up to over 120 ms. Example: with a
            // key held at 50 ms repeats after a handled press, the space becomes 50, 100 and 150
            // after the first three repeats, so the fourth repeat is handled and the space resets
            // to 0.
            if (mTimeSpace > TIME_SPEED || mTimeDelay > TIME_SPEED) {
                mTimeSpace = 0;

                // 如何处理当前界面的四个方向的焦点移动的问题
                int tempPos;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return onKeyDpad(v, keyCode, View.FOCUS_LEFT);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        tempPos = mContentGridView.getChildAdapterPosition(v);
                        // The last card by adapter position never passes focus right; it shakes
                        // and consumes the key.
                        if (tempPos == mContentAdapter.getItemCount() - 1) {
                            // 最后一个控件对于右方向键进行特殊处理
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                            return true;
                        }
                        return onRightKeyDpad(v, keyCode, tempPos);
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return onKeyDpad(v, keyCode, View.FOCUS_UP);
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down is consumed with a shake only when nothing lies below and the list
                        // cannot scroll further down. Otherwise default focus search and scrolling
                        // take over.
                        if (findNextView(v, View.FOCUS_DOWN) == null) {
                            if (!mContentGridView.canScrollVertically(1)) {
                                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                                return true;
                            }
                        }
                        return false;
                    default:
                        return false;
                }
            }
            // For a swallowed press, its delay counts toward the next gap check, and returning
            // true keeps focus from moving.
            mTimeSpace += mTimeDelay;
            return true;
        }
        return false;
    }

    /**
     * Edge check shared by left and up: shake and consume when no focusable view lies that way,
     * otherwise let default handling move focus.
     */
    private boolean onKeyDpad(View v, int keyCode, int focusMode) {
        if (findNextView(v, focusMode) == null) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
            return true;
        }
        return false;
    }

    /**
     * At the end of a row, FocusFinder finds nothing to the right, so focus goes to the card at
     * position + 1, the first card of the next row, if it is laid out. If it is not, the card
     * shakes. Both cases consume the key.
     */
    private boolean onRightKeyDpad(View v, int keyCode, int position) {
        if (findNextView(v, View.FOCUS_RIGHT) == null) {
            View view = mLayoutManager.findViewByPosition(position + 1);
            if (view != null) {
                view.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
            }
            return true;
        }
        return false;
    }

    /**
     * 返回下一个焦点View
     *
     * @param v         当前获取焦点的View
     * @param direction 方向，上、下、左、右
     * @return 搜寻到的下一个焦点，为空则表示当前v即为处焦点最边缘的一个
     */
    private View findNextView(View v, int direction) {
        View view;
        // The search runs only for views whose direct parent is a RecyclerView, and it searches
        // within mContentGridView. Any other view yields null, which callers treat as an edge.
        if (v.getParent() != null && v.getParent() instanceof RecyclerView) {
            view = FocusFinder.getInstance().findNextFocus(mContentGridView, v, direction);
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Spaces the cards: itemSpace on the left and right of every card, plus bottom space when the
     * layout shows subtitles.
     */
    private class LabelItemDecoration extends RecyclerView.ItemDecoration{
        /**
         * Used only when the constructor gets 0. updateContentListArgs never passes 0, since it
         * substitutes its own default first.
         */
        private int itemSpace = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_10);
        private int mBottomSpace = 0;

        public LabelItemDecoration(int space, boolean hasSubTitle) {
            if (0 != space) {
                itemSpace = space;
            }

            // dimen_9 goes below each card only when subtitles are shown.
            mBottomSpace = hasSubTitle ? ViewUtils.getDimensionPixelOffset(R.dimen.dimen_9) : 0;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(itemSpace, 0, itemSpace, mBottomSpace);
        }
    }

}
