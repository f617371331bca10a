/*
 * RecyclerView adapter showing the chosen filter conditions as focusable chips, with at most one
 * entry per tag as long as additions go through addCondition. Entries can be removed by tag, by
 * index or all at once, and each change calls notifyDataSetChanged. onBindViewHolder copies each
 * condition's tag, type key, index and label into its holder. The holder's click and key listeners
 * pass these to the IConditionItemEvent given to the constructor.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;

import java.util.ArrayList;

public class KeyWordFilterConditionAdapter extends RecyclerView.Adapter {
    private static final String TAG = "KeyWordFilterConditionAdapterTAG";
    private IConditionItemEvent mEvent;
    private Context mContext;
    private ArrayList<KeywordFilterConditionItemEntity> mConditions = new ArrayList<>();

    public KeyWordFilterConditionAdapter(Context context, IConditionItemEvent event) {
        mContext = context;
        mEvent = event;
    }

    public void addCondition(KeywordFilterConditionItemEntity data) {
        // A condition with an existing tag is removed and re-appended, so tags [A, B, C] plus a
        // new B give [A, C, B]; data must be non-null because its tag is read here.
        int findIndex = findItemIndex(data.mTag);
        if (findIndex != -1) {
            mConditions.remove(findIndex);
        }

        mConditions.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose mTag matches by TextUtils.equals, where two nulls match, or
     * -1.
     */
    private int findItemIndex(String type) {
        int pos = -1;
        for (int i = 0; i < mConditions.size(); i++) {
            if (TextUtils.equals(type, mConditions.get(i).mTag)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void delCondition(String type) {
        int index = findItemIndex(type);
        if(findItemIndex(type) == -1)
            return;
        mConditions.remove(index);
        notifyDataSetChanged();
    }

    /**
     * An index outside 0..size-1 is logged and ignored.
     */
    public void delCondition(int index) {
        if (index < 0 || index >= mConditions.size()) {
            LogUtil.i(TAG, "****** delCondition param print—————>index illegal");
            return;
        }
        mConditions.remove(index);
        notifyDataSetChanged();
    }

    public void deleteAllCondition() {
        if (mConditions != null) {
            mConditions.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_imp_keyword_filter_editor_conditions, parent, false);
        return new ConditionHolder(view, mEvent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConditionHolder conditionHolder = (ConditionHolder) holder;
        conditionHolder.mType = mConditions.get(position).mTag;
        // Positions 0 and 1 get an empty previous type; from position 2 on, it is the tag of the
        // item before.
        conditionHolder.mPreType = (position > 1) ? mConditions.get(position - 1).mTag : "";
        // Holder indices stay in step with the list because every change calls
        // notifyDataSetChanged and rebinds all items.
        conditionHolder.mIndex = position;
        conditionHolder.mTypeKey = mConditions.get(position).mTypeKey;
        conditionHolder.mTag.setText(mConditions.get(position).mLabel);
        // Resets the unfocused background, since a recycled view may still carry the focused one
        // set by its focus listener.
        conditionHolder.mHolder.setBackgroundDrawable(CommonStyleHelper.getInstance().getFilterUnFocusedDrawableBg());

        RowColumnGrid.markGridItem(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mConditions.size();
    }

    /**
     * Keeps the values bound last. The listeners read these fields when an event fires, so a
     * recycled holder reports its current item.
     */
    public static class ConditionHolder extends RecyclerView.ViewHolder {
        private IConditionItemEvent mCallback;
        public View mHolder;
        public TextView mTag;
        public String mType;
        public String mTypeKey;
        public String mPreType;
        public int mIndex;

        public ConditionHolder(View itemView, final IConditionItemEvent event) {
            super(itemView);
            mHolder = itemView.findViewById(R.id.rl_condition_single_item_holder);
            mTag = itemView.findViewById(R.id.tv_keyword_editor_conditions);
            mCallback = event;
            mHolder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus enlarges the chip to 110%, lifts it by elevation 1 and swaps in the
                    // focused background; losing focus undoes all three.
                    v.setScaleX(hasFocus ? 1.1f : 1.0f);
                    v.setScaleY(hasFocus ? 1.1f : 1.0f);
                    ViewCompat.setElevation(v, hasFocus ? 1.0f : 0f);
                    v.setBackgroundDrawable(hasFocus ? CommonStyleHelper.getInstance().getFilterFocusedDrawableBg() : CommonStyleHelper.getInstance().getFilterUnFocusedDrawableBg());
                }
            });

            mHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onConditionItemClickEvent(mIndex, mType, mTypeKey);
                }
            });

            mHolder.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The callback's boolean goes back to the view system, which treats true as
                    // the key being consumed.
                    return mCallback.onConditionItemKeyEvent(v, mIndex, keyCode, event);
                }
            });
        }
    }

    public interface IConditionItemEvent {
        void onConditionItemClickEvent(int index, String type, String typeKey);

        boolean onConditionItemKeyEvent(View v, int index, int keyCode, KeyEvent event);
    }
}
