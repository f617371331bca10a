/*
 * Shows a grid of navigation tabs that the user edits with a remote: items are reordered in place,
 * or moved into a paired list to add or delete them. The `mMode` field decides how key presses are
 * read. Each item's key and click listeners first try `updateEditMode`, which toggles order or
 * delete mode, and fall back to `handleEditAction`, which performs the move. Two instances are
 * linked with `setAssociationView`, which must be called before any add or delete runs. A moved
 * item's id is recorded in the add and remove sets of both views so callers can read the net
 * change. The focus overrides keep horizontal focus inside the grid and shake the item when no
 * move is possible.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.view.anim.AnimateTools;
import com.ju.view.base.ViewTools;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.recycler.JuRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditNaviRecyclerView extends JuRecyclerView {
    private static final String TAG = "EditNaviRecyclerView_TAG";

    public static final int EDIT_MODE_UNINIT = -1;
    public static final int EDIT_MODE_NONE = 0;
    public static final int EDIT_MODE_DELETE = 1;
    public static final int EDIT_MODE_ORDER = 2;
    public static final int EDIT_MODE_ADD = 3;

    /**
     * Starts as `UNINIT` (-1), which differs from every real mode, so the first `setEditMode` call
     * always reaches the listener if one is set.
     */
    private int mMode = EDIT_MODE_UNINIT;
    /**
     * Held by reference from `setData`; the adapter reads it, and `EditNaviHelper` changes it in
     * place when items are swapped or moved between lists.
     */
    private List<TabIndicatorInfo> mList = new ArrayList<>();
    private EditNaviRecyclerView mAssociationView;
    private EditStateChangeListener mEditStateChangeListener;
    /**
     * Net additions and removals since the data was loaded; `addItem` and `removeItem` cancel each
     * other out instead of filling both sets.
     */
    private final Set<Long> addItemIdList = new HashSet<>();
    private final Set<Long> removeItemIdList = new HashSet<>();
    /**
     * Set after any reorder, add or delete attempt that passes its guards, and never cleared in
     * this class.
     */
    private boolean mEdited;
    private boolean mRemoveAble;
    private boolean mOrderAble;

    public EditNaviRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public EditNaviRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditNaviRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Not focusable itself, so focus goes to the item views, whose listeners carry all edit
        // handling.
        setAdapter(new EditNaviNaviAdapter());
        setFocusable(false);
    }

    public void setEditMode(int editMode) {
        // The listener is told the new mode while `mMode` still holds the old one.
        if (editMode != mMode && mEditStateChangeListener != null) {
            mEditStateChangeListener.onChanged(editMode);
        }
        mMode = editMode;
    }

    public boolean isEdited() {
        return mEdited;
    }

    public void setData(List<TabIndicatorInfo> list) {
        mList = list;
        getAdapter().notifyDataSetChanged();
    }

    public void setAssociationView(EditNaviRecyclerView associationView) {
        mAssociationView = associationView;
    }

    public void addItem(Long mTabId) {
        // Example: id 5 was removed earlier, so adding it back only drops it from the remove set
        // and leaves the add set unchanged (net zero). A fresh id 7 goes into the add set.
        if (!removeItemIdList.contains(mTabId)) {
            addItemIdList.add(mTabId);
        }
        removeItemIdList.remove(mTabId);
    }

    public void removeItem(Long mTabId) {
        // Mirror of `addItem`: removing an id that was added in this session only undoes that
        // addition.
        if (!addItemIdList.contains(mTabId)) {
            removeItemIdList.add(mTabId);
        }
        addItemIdList.remove(mTabId);
    }

    /**
     * Both getters return the live sets, so callers see later edits and can change them.
     */
    public Set<Long> getRemoveItemIdList() {
        return removeItemIdList;
    }

    public Set<Long> getAddItemIdList() {
        return addItemIdList;
    }

    public void setRemoveAble(boolean removeAble) {
        this.mRemoveAble = removeAble;
    }

    public void setOrderAble(boolean orderAble) {
        this.mOrderAble = orderAble;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In order mode, an arrow press on an unlocked item that `canMove` rejects is consumed
        // with a shake. Focus stays put instead of moving to a neighbour. Order-locked items fall
        // through to normal focus movement.
        if (event.getAction() == KeyEvent.ACTION_DOWN && mMode == EDIT_MODE_ORDER) {
            if (ViewTools.isArrowKey(event)) {
                View focusedChild = getFocusedChild();
                if (focusedChild instanceof EditNaviItemView) {
                    EditNaviItemView editNaviItemView = (EditNaviItemView) focusedChild;
                    Object tag = editNaviItemView.getTag();
                    int keyDirect = UnifiedViewTool.getKeyDirect(event.getKeyCode());
                    if (tag instanceof TabIndicatorInfo &&
                            !((TabIndicatorInfo) tag).isOrderLock() &&
                            !editNaviItemView.canMove(keyDirect)) {
                        AnimateTools.shakeAnimation(keyDirect, editNaviItemView);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // In order or delete mode, or for any horizontal move, focus must not leave this view. If
        // `FocusFinder` finds no target inside it, the current item keeps focus. Up or down in
        // other modes goes to super and may leave the view.
        if (mMode == EDIT_MODE_ORDER ||
                mMode == EDIT_MODE_DELETE ||
                direction == View.FOCUS_RIGHT ||
                direction == View.FOCUS_LEFT) {

            View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (nextFocus == null) {
                return focused;
            }
            // The last item pressing right also keeps focus, even when `FocusFinder` found a
            // target.
            if (getChildAdapterPosition(getFocusedChild()) == getAdapter().getItemCount() - 1
                    && direction == View.FOCUS_RIGHT) {
                return focused;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void smoothScrollBy(int dx, int dy, @Nullable Interpolator interpolator) {
        // Smooth scrolling is skipped while `JuHoverHelper.sTouchMode` is set but this view is not
        // in touch mode.
        if (JuHoverHelper.sTouchMode && !isInTouchMode()) {
            return;
        }
        super.smoothScrollBy(dx, dy, interpolator);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // In a grid, left and right go to the previous or next adapter position, so focus wraps
        // across rows. Example: in 4 columns, right on position 3 focuses position 4 at the start
        // of the next row. The move is always consumed.
        if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
            final LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final View viewByPosition = layoutManager.findViewByPosition(getChildAdapterPosition(getFocusedChild()) + (direction == View.FOCUS_RIGHT ? 1 : -1));

                if (viewByPosition != null) {
                    viewByPosition.requestFocus();
                } else {
                    // With no laid-out neighbour, order and delete modes just shake. Other modes
                    // let the listener try to take focus, and shake only if it returns false or
                    // there is no listener.
                    if (mMode == EDIT_MODE_ORDER || mMode == EDIT_MODE_DELETE) {
                        AnimateTools.shakeAnimation(direction, focused);
                    } else {
                        if (mEditStateChangeListener != null) {
                            if (!mEditStateChangeListener.onFocusFailed(this, direction)) {
                                AnimateTools.shakeAnimation(direction, focused);
                            }
                        } else {
                            AnimateTools.shakeAnimation(direction, focused);
                        }
                    }
                }
                return true;
            }
        }
        return super.dispatchUnhandledMove(focused, direction);
    }


    public void setOnEditModeChange(EditStateChangeListener editStateChangeListener) {
        mEditStateChangeListener = editStateChangeListener;
    }

    public List<TabIndicatorInfo> getData() {
        return mList;
    }

    /**
     * Toggles modes and returns true when it did. Centre toggles NONE and ORDER, only when
     * `mOrderAble` is set. Menu toggles NONE and DELETE, only when `mRemoveAble` is set. Any other
     * case returns false so callers fall through to `handleEditAction`. `setEditMode` runs before
     * `updateOrderArray`, so arrows are computed for the new mode: shown on entering ORDER and
     * cleared on leaving it.
     */
    public boolean updateEditMode(NaviEditNaviViewHolder holder,
                                  TabIndicatorInfo itemData,
                                  int keyCode) {
        boolean isOrderKey = mOrderAble && keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
        if (isOrderKey) {
            if (mMode == EDIT_MODE_NONE) {
                setEditMode(EDIT_MODE_ORDER);
                updateOrderArray(itemData, holder);
                updateButtonState();
                return true;
            } else if (mMode == EDIT_MODE_ORDER) {
                setEditMode(EDIT_MODE_NONE);
                updateOrderArray(itemData, holder);
                updateButtonState();
                return true;
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!mRemoveAble) {
                return false;
            }

            if (mMode == EDIT_MODE_DELETE) {
                //退出编辑
                setEditMode(EDIT_MODE_NONE);
                updateButtonState();
                return true;
            } else if (mMode == EDIT_MODE_NONE) {
                setEditMode(EDIT_MODE_DELETE);
                updateButtonState();
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the action from the mode. ADD with centre moves the item to the partner list. DELETE
     * with centre also moves it to the partner list. ORDER with an arrow key swaps the item with a
     * neighbour. The click path passes a null event, so a click in ORDER mode does nothing here.
     */
    private boolean handleEditAction(NaviEditNaviViewHolder holder,
                                     TabIndicatorInfo data,
                                     int keyCode,
                                     KeyEvent keyEvent) {
        if (mMode == EDIT_MODE_ADD && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return handleAddAction(holder, data);
        } else if (mMode == EDIT_MODE_DELETE && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return handleDeleteAction(holder, data);
        } else if (mMode == EDIT_MODE_ORDER) {
            if (keyEvent != null && ViewTools.isArrowKey(keyEvent)) {
                return handleOrderAction(holder, data, keyCode);
            }
        }
        return false;
    }

    /**
     * Order-locked items never move. Arrows are recomputed for the item's new place, and `mEdited`
     * is set even when `exchangePosition` reports no swap.
     */
    private boolean handleOrderAction(NaviEditNaviViewHolder holder, TabIndicatorInfo data, int keyCode) {
        if (data.isOrderLock()) {
            return false;
        }
        boolean exchanged = EditNaviHelper.exchangePosition(this, mList, holder.getAdapterPosition(), keyCode);
        updateOrderArray(data, holder);
        mEdited = true;
        return exchanged;
    }

    private boolean handleDeleteAction(NaviEditNaviViewHolder holder, TabIndicatorInfo data) {
        // Remove-locked items stay and the user gets a toast.
        if (data.isRemoveLocked()) {
            //锁定频道不支持移除
            JuToast.showToast(getContext(), "锁定频道不支持移除", Toast.LENGTH_SHORT);
            return false;
        }
        List<TabIndicatorInfo> myList = mList;
        List<TabIndicatorInfo> associationList = mAssociationView.mList;
        if (myList == null || associationList == null) {
            return false;
        }
        // Example: if the partner list already holds 28 items, the delete is refused.
        if (associationList.size() >= 28) {
            JuToast.showToast(getContext(), "频道删除失败，请添加其他频道到当前桌面频道后再尝试", Toast.LENGTH_SHORT);
            return false;
        }
        // On success the item is in the partner list. Its id is recorded as removed here and added
        // there, and the listener gets both new sizes.
        boolean bSuccess = EditNaviHelper.removeItem(this, mAssociationView, myList, associationList, holder.getAdapterPosition());
        if (bSuccess) {
            data.navMgmtInfo.addableChannelType = 2;
            if (mEditStateChangeListener != null) {
                mEditStateChangeListener.onSizeChanged(myList.size(), associationList.size());
            }
            removeItem(data.mTabId);
            mAssociationView.addItem(data.mTabId);
            mEdited = true;
        }
        return bSuccess;
    }

    /**
     * Adds the item to the partner list unless the partner is full. The limit is `getNaviNum` from
     * the system params, or 30 when none are loaded. A full partner gets a dialog instead.
     */
    private boolean handleAddAction(NaviEditNaviViewHolder holder, TabIndicatorInfo data) {
        List<TabIndicatorInfo> myList = mList;
        List<TabIndicatorInfo> associationList = mAssociationView.mList;
        SystemParams sys = MainPageAllData.getInstance().getSystemParams();
        int maxNum = 30;
        if (sys != null) {
            maxNum = sys.getNaviNum();
        }
        if (associationList != null && associationList.size() >= maxNum) {
            showOutOfSizeDialog();
            return false;
        }
        boolean bSuccess = EditNaviHelper.removeItem(this, mAssociationView, myList, associationList, holder.getAdapterPosition());
        if (bSuccess) {
            data.navMgmtInfo.addableChannelType = 1;
            // Once this list is empty, focus moves to the partner's last item (see
            // `onAddListEmpty`).
            if (myList.size() == 0) {
                onAddListEmpty();
            }
            if (mEditStateChangeListener != null && associationList != null) {
                mEditStateChangeListener.onSizeChanged(myList.size(), associationList.size());
            }
            removeItem(data.mTabId);
            mAssociationView.addItem(data.mTabId);
            mEdited = true;
        }

        return bSuccess;
    }

    private void showOutOfSizeDialog() {
        new JuCommonDialog.Builder()
                .setTitle("添加失败")
                .setSubTitle("当前桌面频道数量已达上限，请在【当前桌面频道】\n中删除1个频道后再添加")
                .setPositiveButtonText("好的", null)
                .build(getContext()).safeShow();
    }

    /**
     * Arrows show only for a focused, unlocked item in ORDER mode; every other case clears all
     * four.
     */
    private void updateOrderArray(TabIndicatorInfo itemData, NaviEditNaviViewHolder holder) {
        if (itemData.isOrderLock()) {
            holder.updateArrows(false, false, false, false);
            return;
        }
        boolean focused = holder.mTextView.hasFocus();
        if (!focused) {
            holder.updateArrows(false, false, false, false);
            return;
        }
        if (mMode != EDIT_MODE_ORDER) {
            holder.updateArrows(false, false, false, false);
            return;
        }
        int position = holder.getAdapterPosition();
        int spanCount = getSpanCount();
        // `findMovePositionByDir` returns -1 when there is no target in that direction, which
        // hides that arrow. Example: a first-column item gets no left arrow if the helper finds
        // nothing to its left.
        boolean left = -1 != EditNaviHelper.findMovePositionByDir(0, mList, position, spanCount, KeyEvent.KEYCODE_DPAD_LEFT);
        boolean right = -1 != EditNaviHelper.findMovePositionByDir(0, mList, position, spanCount, KeyEvent.KEYCODE_DPAD_RIGHT);
        boolean top = -1 != EditNaviHelper.findMovePositionByDir(0, mList, position, spanCount, KeyEvent.KEYCODE_DPAD_UP);
        boolean bottom = -1 != EditNaviHelper.findMovePositionByDir(0, mList, position, spanCount, KeyEvent.KEYCODE_DPAD_DOWN);
        holder.updateArrows(left, right, top, bottom);
    }

    /**
     * Any layout other than a grid counts as one column.
     */
    private int getSpanCount() {
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            return 1;
        }
    }

    /**
     * Bound holders get their corner icons updated in place. Positions with no holder, such as
     * off-screen items, are marked changed so `onBindViewHolder` later draws them with the current
     * mode.
     */
    private void updateButtonState() {
        int itemCount = getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder itemView = findViewHolderForAdapterPosition(i);
            LogUtil.d(TAG, "updateButtonState", i, itemView);
            if (itemView instanceof NaviEditNaviViewHolder) {
                TabIndicatorInfo itemData = mList.get(i);
                ((NaviEditNaviViewHolder) itemView).updateButtonView(itemData, mMode);
            } else {
                getAdapter().notifyItemChanged(i);
            }
        }
    }

    /**
     * Wraps one `EditNaviItemView`; arrows start hidden until `updateOrderArray` shows them.
     */
    public static class NaviEditNaviViewHolder extends RecyclerView.ViewHolder {
        private final EditNaviItemView mTextView;

        public NaviEditNaviViewHolder(@NonNull EditNaviItemView itemView) {
            super(itemView);
            mTextView = itemView;
            updateArrows(false, false, false, false);
        }

        public void updateArrows(boolean left, boolean right, boolean top, boolean bottom) {
            mTextView.updateArrow(left, right, top, bottom);
        }

        public void updateText(String s) {
            mTextView.setText(s);
        }

        /**
         * Sets corner icons and the activated state for the mode. NONE clears both corners and
         * activates the item. ADD sets only the top-right add icon. DELETE shows a delete icon, or
         * a lock for remove-locked items, and activates only removable ones. ORDER shows a lock
         * for order-locked items and activates only movable ones. `UNINIT` changes nothing.
         */
        public void updateButtonView(TabIndicatorInfo data, int mode) {
            if (data == null) {
                return;
            }
            switch (mode) {
                case EDIT_MODE_NONE:
                    mTextView.updateCornerTopRight(null);
                    mTextView.updateCornerBottomRight(null);
                    mTextView.setActivated(true);
                    break;
                case EDIT_MODE_ADD:
                    mTextView.updateCornerTopRight(mTextView.getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_add));
                    break;
                case EDIT_MODE_DELETE:
                    if (!data.isRemoveLocked()) {
                        mTextView.updateCornerBottomRight(null);
                        mTextView.updateCornerTopRight(mTextView.getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_delete));
                    } else {
                        mTextView.updateCornerTopRight(null);
                        mTextView.updateCornerBottomRight(mTextView.getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_lock));
                    }
                    mTextView.setActivated(!data.isRemoveLocked());
                    break;
                case EDIT_MODE_ORDER:
                    if (data.isOrderLock()) {
                        mTextView.updateCornerBottomRight(mTextView.getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_lock));
                    } else {
                        mTextView.updateCornerBottomRight(null);
                    }
                    mTextView.setActivated(!data.isOrderLock());
                    break;
            }
        }
    }

    /**
     * Inner, non-static class, so it reads the outer view's `mList` and `mMode` at bind time.
     */
    public class EditNaviNaviAdapter extends RecyclerView.Adapter<NaviEditNaviViewHolder> {

        @NonNull
        @Override
        public NaviEditNaviViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LogUtil.d(TAG, "onCreateViewHolder", viewType);
            EditNaviItemView itemView = (EditNaviItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_imp_edit_navi_item, parent, false);
            return new NaviEditNaviViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull NaviEditNaviViewHolder holder, final int position) {
            final TabIndicatorInfo itemData = mList.get(position);
            holder.updateText(itemData.mLabel);
            holder.updateButtonView(itemData, mMode);
            LogUtil.i(TAG, "onBindViewHolder", position, itemData.mLabel);
            // The tag is what `dispatchKeyEvent` reads to check `isOrderLock` on the focused
            // child.
            holder.mTextView.setTag(itemData);
            holder.mTextView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Only key-down is handled. Centre is passed on so the view turns it into a
                    // click, and `onClick` handles it.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }

                    int eventKeyCode = event.getKeyCode();

                    if (eventKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {//确认键自己处理
                        return false;
                    }

                    // While an item animation runs, keys are swallowed so a second move cannot
                    // start on stale positions.
                    if (getItemAnimator() != null && getItemAnimator().isRunning()) {
                        //DefaultItemAnimator running
                        return true;
                    }
                    // Items without `navMgmtInfo` are not editable; the add and delete paths write
                    // to it.
                    if (itemData.navMgmtInfo == null) {
                        return false;
                    }
                    boolean handled = updateEditMode(holder, itemData, keyCode);
                    if (!handled) {
                        handled = handleEditAction(holder, itemData, keyCode, event);
                    }
                    return handled;
                }
            });
            holder.mTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItemAnimator() != null && getItemAnimator().isRunning()) {
                        //DefaultItemAnimator running
                        return;
                    }
                    if (itemData.navMgmtInfo == null) {
                        return;
                    }
                    boolean handled = updateEditMode(holder, itemData, KeyEvent.KEYCODE_DPAD_CENTER);
                    if (!handled) {
                        handleEditAction(holder, itemData, KeyEvent.KEYCODE_DPAD_CENTER, null);
                    }
                }
            });
            // In ORDER mode, arrows follow focus, so only the focused item shows them.
            holder.mTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (mMode == EDIT_MODE_ORDER) {
                        updateOrderArray(itemData, holder);
                    }
                    if (view instanceof EditNaviItemView) {
                        ((EditNaviItemView) view).setFocus(hasFocus);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list, as set through `setData`, shows as empty.
            return mList == null ? 0 : mList.size();
        }
    }


    /**
     * Focus moves to the partner view. The rest is posted so it runs on a later pass of the
     * message loop. It then focuses the partner's last item and feeds it a centre press through
     * `updateEditMode`. That enters ORDER mode if the partner allows ordering and is in NONE. If
     * that item has no laid-out view, nothing more happens.
     */
    private void onAddListEmpty() {
        LogUtil.i(TAG, "onSizeChange");
        mAssociationView.requestFocus();
        mAssociationView.post(new Runnable() {
            @Override
            public void run() {
                int position = mAssociationView.getAdapter().getItemCount() - 1;
                View viewByPosition = mAssociationView.getLayoutManager().findViewByPosition(position);
                if (viewByPosition != null) {
                    viewByPosition.requestFocus();
                    RecyclerView.ViewHolder itemView = mAssociationView.findViewHolderForAdapterPosition(position);
                    TabIndicatorInfo itemData = mAssociationView.mList.get(position);
                    mAssociationView.updateEditMode((NaviEditNaviViewHolder) itemView, itemData, KeyEvent.KEYCODE_DPAD_CENTER);
                }
            }
        });
    }

    /**
     * `onChanged` gets each mode change. `onSizeChanged` gets both list sizes after a move between
     * lists. `onFocusFailed` returns true if it took focus when a horizontal move found no
     * neighbour outside order and delete modes.
     */
    interface EditStateChangeListener {
        void onChanged(int mode);

        void onSizeChanged(int size, int associationSize);

        boolean onFocusFailed(View view, int direction);
    }
}
