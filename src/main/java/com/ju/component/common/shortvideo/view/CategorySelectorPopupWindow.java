/*
 * A focusable drop-down popup lists category entries in a single-column grid, draws the current
 * selection in a highlight colour, and hands a clicked entry to a callback before closing. The
 * constructor reads pixel sizes from resources and inflates the layout. show() copies the entries
 * into mCategoryData, sizes the window, opens it under the anchor and then refreshes the adapter.
 * The adapter binds every row from the shared mCategoryData and mSelectedPosition fields: its
 * label, separator, text colour, click, focus and D-pad handling. Without a callback set through
 * setCallback, a click only closes the popup.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.PageParamsBean;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectorPopupWindow extends PopupWindow {

    private static final String TAG = "CategorySelectorPopupWindow";
    /**
     * A list with this many entries or more is capped at mListMaxHeight, and the grid scrolls
     * inside it. A shorter list takes the height of its content.
     */
    private static final int MAX_SHOW_ITEM_COUNT = 9;

    private Context mContext;
    private OnItemClickCallback mCallback;

    private VerticalGridView mVerticalGridView;
    private ConstraintLayout mContainer;
    private CategoryAdapter mAdapter;
    /**
     * These defaults are replaced in the constructor by pixel offsets from resources. mDimen_n_21
     * and mDimen_6 are the x and y offsets given to showAsDropDown.
     */
    private int mDimen_6 = 6;
    private int mDimen_n_21 = -21;

    /**
     * Holds a copy of the last list passed to show(). The adapter reads it directly, so it is
     * cleared and refilled in place and never replaced.
     */
    private List<Object> mCategoryData = new ArrayList<>();
    /**
     * Index of the row drawn in mSelectedColor while unfocused. The default -1 matches no row.
     */
    private int mSelectedPosition = -1;
    /**
     * Stays 0, which is fully transparent, if the drawable service is not available.
     */
    private int mSelectedColor;

    private int mListMaxHeight = 546;
    private int mItemHeight = 60;
    private int mListPaddingVertical = 3;

    CategorySelectorPopupWindow(Context context) {
        super(context);
        mContext = context;

        Resources resources = context.getResources();
        mDimen_6 = resources.getDimensionPixelOffset(R.dimen.dimen_6);
        mDimen_n_21 = resources.getDimensionPixelOffset(R.dimen.dimen_n_21);
        mListMaxHeight = resources.getDimensionPixelOffset(R.dimen.dimen_546);
        mItemHeight = resources.getDimensionPixelOffset(R.dimen.dimen_60);
        mListPaddingVertical = resources.getDimensionPixelOffset(R.dimen.dimen_3);

        init();
    }

    private void init() {
        // The popup must be focusable so its rows receive D-pad keys. The transparent background
        // lets the inflated layout draw its own background.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(mContext).inflate(R.layout.common_imp_layout_popupwindow_category, null);
        setContentView(view);
        setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_262));
        setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);

        mContainer = view.findViewById(R.id.category_container);
        mVerticalGridView = view.findViewById(R.id.category_vertical_grid_view);
        mAdapter = new CategoryAdapter();
        mVerticalGridView.setNumColumns(1);
        mVerticalGridView.setAdapter(mAdapter);
        // aligned focus scroll strategy
        mVerticalGridView.setFocusScrollStrategy(0);

        IDrawableService drawableService = CommonApiImp.getPlatService(IDrawableService.class);
        if (drawableService != null) {
            mSelectedColor = drawableService.getColor(IDrawableService.ColorEnum.SELECTED);
        }
    }

    public void setCallback(OnItemClickCallback callback) {
        mCallback = callback;
    }

    /**
     * A null or empty list returns at once and leaves any previous state unchanged. An open popup
     * is dismissed first. The order matters: the height is computed from the new entries before
     * the window is shown, and the adapter is notified last.
     */
    public void show(View anchor, List<?> categoryData, int selectedPosition) {
        LogUtil.d(TAG, "categoryData : ", categoryData, " , selectedPosition : ", selectedPosition);
        if (categoryData == null || categoryData.size() == 0) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }

        mSelectedPosition = selectedPosition;
        mCategoryData.clear();
        mCategoryData.addAll(categoryData);

        setViewHeight();

        // Any exception thrown while showing is logged and swallowed, so the adapter is still
        // notified.
        try {
            showAsDropDown(anchor, mDimen_n_21, mDimen_6);
        } catch (Exception e) {
            LogUtil.i(TAG, "showAsDropDown error : ", e);
        }

        mAdapter.notifyDataSetChanged();

    }

    private void setViewHeight() {
        if (mVerticalGridView == null || mCategoryData == null || mCategoryData.size() == 0) {
            return;
        }

        // Worked example: 5 entries with an item height of 60 and padding of 3 give 5*60 + 3*2 =
        // 306. With 9 or more entries the height is mListMaxHeight instead (546 with the
        // defaults).
        int height = mCategoryData.size() * mItemHeight + mListPaddingVertical * 2;
        setHeight(mCategoryData.size() >= MAX_SHOW_ITEM_COUNT ? mListMaxHeight : height);

        // The container and the grid get the same height on a later message-loop pass, after the
        // window has been shown. Each lambda reads the entry count again when it runs.
        mContainer.post(() -> {
            ViewGroup.LayoutParams layoutparams = mContainer.getLayoutParams();
            if (layoutparams != null) {
                layoutparams.height = mCategoryData.size() >= MAX_SHOW_ITEM_COUNT ? mListMaxHeight : height;
            }
        });
        mVerticalGridView.post(() -> {
            ViewGroup.LayoutParams layoutparams = mVerticalGridView.getLayoutParams();
            if (layoutparams != null) {
                layoutparams.height = mCategoryData.size() >= MAX_SHOW_ITEM_COUNT ? mListMaxHeight : height;
            }
        });
    }

    /**
     * Caches the label view and the separator view of one row.
     */
    private static class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        View line;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.category_content);
            line = itemView.findViewById(R.id.category_line);
        }
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_imp_layout_popupwindow_category_item, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // The label is the version name or the term name. For an object of any other type the
            // row is not bound.
            Object data = mCategoryData.get(position);
            String name;
            if (data instanceof PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) {
                name = ((PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) data).getVersionName();
            } else if (data instanceof KidsParamsResponse.PageParams.TermConfig) {
                name = ((KidsParamsResponse.PageParams.TermConfig) data).termName;
            } else {
                return;
            }
            holder.content.setText(String.valueOf(name));
            // The separator is hidden only under the last row.
            holder.line.setVisibility(position == mCategoryData.size() - 1 ? View.GONE : View.VISIBLE);
            setContentTextState(holder.content, position);
            // The click passes the raw entry object to the callback and then closes the popup,
            // whether or not a callback is set.
            holder.content.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onItemClick(data);
                }
                dismiss();
            });
            // On each focus change the row is scaled, gets the focused background or none (0), and
            // is recoloured, because its text colour depends on focus.
            holder.content.setOnFocusChangeListener((v, hasFocus) -> {
                ViewUtils.scaleView(v, hasFocus);
                v.setBackgroundResource(hasFocus ? R.drawable.common_button_background_focused : 0);
                setContentTextState(holder.content, position);
            });
            // On key down, UP on the first row and DOWN on the last row are consumed with a
            // vertical shake, so focus cannot leave the list. LEFT and RIGHT are always consumed
            // with a horizontal shake, since there is only one column. Every other key, and every
            // key-up, returns false and falls through.
            holder.content.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int code = event.getKeyCode();
                    switch (code) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (position == 0) {
                                UnifiedViewTool.beginShakeVerAnimation(v);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (position == mCategoryData.size() - 1) {
                                UnifiedViewTool.beginShakeVerAnimation(v);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            UnifiedViewTool.beginShakeHorAnimaiton(v);
                            return true;
                    }
                }
                return false;
            });
        }

        /**
         * A focused row always uses the light colour. An unfocused row uses mSelectedColor only
         * when its position is mSelectedPosition.
         */
        private void setContentTextState(TextView contentView, int position) {
            if (contentView.hasFocus()) {
                contentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_F1F1F1));
            } else {
                if (position == mSelectedPosition) {
                    contentView.setTextColor(mSelectedColor);
                } else {
                    contentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_F1F1F1));
                }
            }
        }

        @Override
        public int getItemCount() {
            return mCategoryData.size();
        }
    }

    /**
     * Receives the entry object from mCategoryData that the user clicked.
     */
    interface OnItemClickCallback {
        void onItemClick(Object data);
    }
}
