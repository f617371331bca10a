/*
 * Shows cancellation reasons as focusable rows, each with a title and a check image. updateView
 * copies a non-empty list into the adapter's own list and redraws all rows. On every bind, a row
 * gets a focus listener that swaps background, scale and check image. It also gets a click
 * listener that toggles the entry and then notifies the listener. The checked image is loaded once
 * from the account theme and shared by all rows.
 */
package com.ju.component.account.ui.login.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.entity.ReasonInfo;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;
import java.util.List;

public class ReasonsAdapter extends RecyclerView.Adapter<ReasonsAdapter.ReasonHolder> {
    private static final String TAG = "ReasonsAdapter";
    private Context mContext;
    private IRequestFocusListener mListener;
    /**
     * Adapter-owned list, refilled in place rather than replaced; it starts empty, so no rows show
     * before the first update.
     */
    private ArrayList<ReasonInfo> mList = new ArrayList<>();
    private Drawable mCheckedDrawable;

    public ReasonsAdapter(Context context, IRequestFocusListener listener) {
        this.mContext = context;
        this.mListener = listener;
        // Resolved once from the theme attribute and reused for checked rows in both focus states.
        mCheckedDrawable = AccountUiHelp.getAccountIcon(mContext, R.styleable.AccountBaseTheme_accountReasonCheck);
    }

    public void updateView(List<ReasonInfo> infos) {
        // Null or empty input returns before clearing, so rows already shown stay on screen.
        if (null == infos || infos.size() == 0) {
            LogUtil.i(TAG, "updateView list == null || list.size() == 0");
            return;
        }
        LogUtil.i(TAG, "updateView list size is ", infos.size());
        mList.clear();
        mList.addAll(infos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_cancellation_reason_item, parent, false);
        return new ReasonHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        holder.mTitle.setText(mList.get(position).reason);
        // Set again on every bind. The chosen state is read from the entry when focus changes, so
        // the icon follows the latest toggle.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focused rows get the highlight background, a 1.04 scale (4% larger) and the
                    // focused variant of the unchecked icon.
                    v.setBackgroundResource(R.drawable.account_shape_r8_common_focus);
                    UnifiedViewTool.scaleView(v, true, 1.04f);
                    if (mList.get(position).isChoose) {
                        holder.mCheckState.setImageDrawable(mCheckedDrawable);
                    } else {
                        holder.mCheckState.setImageResource(R.drawable.account_cancellation_reason_has_focus_nocheck_focus);
                    }
                } else {
                    // Unfocused rows get the dim background, scale back to normal and the plain
                    // unchecked icon. The checked icon is the same in both states.
                    holder.mItemView.setBackgroundResource(R.drawable.account_shape_r8_26000000);
                    UnifiedViewTool.scaleView(v, false);
                    if (mList.get(position).isChoose) {
                        holder.mCheckState.setImageDrawable(mCheckedDrawable);
                    } else {
                        holder.mCheckState.setImageResource(R.drawable.account_cancellation_reason_nocheck);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry toggles itself through click(), and the listener is called afterwards,
                // so it sees the new choice.
                mList.get(position).click();
                mListener.setBtnStatus();

                // The unchecked case uses the focused unchecked icon, matching the focused branch
                // of the focus listener.
                if (mList.get(position).isChoose) {
                    holder.mCheckState.setImageDrawable(mCheckedDrawable);
                } else {
                    holder.mCheckState.setImageResource(R.drawable.account_cancellation_reason_has_focus_nocheck_focus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Called once after each row click, after that row's entry has toggled.
     */
    public interface IRequestFocusListener {
        void setBtnStatus();
    }

    /**
     * Non-static, so its constructor can use the adapter's mContext for hover binding.
     */
    public class ReasonHolder extends RecyclerView.ViewHolder {
        private ViewGroup mItemView;
        private TextView mTitle;
        private ImageView mCheckState;

        public ReasonHolder(View itemView) {
            super(itemView);
            mItemView = (ViewGroup) itemView;
            // Made focusable so that the focus listener set at bind time receives focus changes.
            mItemView.setFocusable(true);
            JuHoverHelper.bindHoverEventOnView(mContext, mItemView);
            mTitle = (TextView) mItemView.findViewById(R.id.reason_title);
            mCheckState = (ImageView) itemView.findViewById(R.id.reason_check_state);
        }
    }

}
