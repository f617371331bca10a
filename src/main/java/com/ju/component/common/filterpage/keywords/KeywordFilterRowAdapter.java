/*
 * Shows one row of keyword filter labels from a RowEntity as a RecyclerView list, with one view
 * per entry of mLabels. Each bound view gets a key listener and a focus listener that report to
 * the IKeyWordFilterEditorRowItemEvent. The holder's click listener reports the tapped label with
 * its tag key, label code and type. Text color has three states: focused, selected (the label at
 * mCurrentSelectPos) and unfocused. The color is applied at bind, at attach and when the view
 * loses focus.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;

public class KeywordFilterRowAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private KeyWordFilterEditorEntity.RowEntity mRowEntity;
    private IKeyWordFilterEditorRowItemEvent mItemEvent;
    /**
     * -1 matches no position, so no label shows the selected color until a position is set.
     */
    private int mCurrentSelectPos = -1;
    /**
     * Both color ids are read once, when the adapter is built; later changes in CommonStyleHelper
     * are not picked up by this adapter.
     */
    private int mSelectColor = CommonStyleHelper.getInstance().getTextColorSelectId();
    private int mUnFocusColor = CommonStyleHelper.getInstance().getTextColorUnFocusId();

    public KeywordFilterRowAdapter(Context context, KeyWordFilterEditorEntity.RowEntity rowEntity, IKeyWordFilterEditorRowItemEvent event) {
        this.mContext = context;
        this.mRowEntity = rowEntity;
        this.mItemEvent = event;
        // With stable ids on, getItemId below makes each item's id equal to its position.
        setHasStableIds(true);
    }

    /**
     * Only stores the index and makes no notify call. The new color shows at each view's next
     * bind, attach or focus loss unless the caller refreshes the adapter.
     */
    void setCurrentSelectPos(int pos) {
        mCurrentSelectPos = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View editorItem = inflater.inflate(R.layout.common_imp_keyword_filter_editor_item, parent, false);
        // The holder keeps the shared row entity and event so that its click listener, set once in
        // the constructor, can report the row's data.
        return new EditorRowHolder(editorItem, mRowEntity, mItemEvent);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        // Recolors on every attach because RecyclerView can reattach a cached holder without
        // calling onBindViewHolder, and the selected index may have changed in the meantime.
        EditorRowHolder editorHolder = (EditorRowHolder) holder;
        //初始化选中颜色
        editorHolder.mLabelView.setTextColor(mCurrentSelectPos == editorHolder.mPosition ? mSelectColor : mUnFocusColor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EditorRowHolder editorHolder = (EditorRowHolder) holder;
        editorHolder.mLabel = mRowEntity.mLabels.get(position);
        // Clears any focus drawable that a recycled holder may still carry from its previous item.
        editorHolder.mHolder.setBackground(null);
        editorHolder.mTag = mRowEntity.mTag;
        // mPosition is the bound index that onViewAttachedToWindow compares with
        // mCurrentSelectPos.
        editorHolder.mPosition = position;
        editorHolder.mLabelView.setText(editorHolder.mLabel);
        // For example, with mCurrentSelectPos at 2, only the view bound at position 2 gets
        // mSelectColor.
        editorHolder.mLabelView.setTextColor(mCurrentSelectPos == editorHolder.mPosition ? mSelectColor : mUnFocusColor);

        editorHolder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // With no event sink the key is not consumed, so default key handling goes on.
                if (mItemEvent == null) {
                    return false;
                }
                // position is the value captured at bind time, so the event reports the index this
                // view was last bound to.
                return mItemEvent.onEditorRowItemKeyEvent(view, mRowEntity, keyCode, event, position);
            }
        });
        //绑定悬停事件
        JuHoverHelper.bindHoverEventOnView(mContext, editorHolder.itemView);
        editorHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final TextView keywordText = (TextView) v.findViewById(R.id.tv_keyword_editor);
                // Focus takes priority over selection and adds the focused background; on focus
                // loss the color falls back to selected or unfocused and the background is
                // cleared.
                if (hasFocus) {
                    keywordText.setTextColor(CommonStyleHelper.getInstance().getTextColorFocusId());
                    v.setBackground(CommonStyleHelper.getInstance().getFilterFocusedDrawableBg());
                } else {
                    keywordText.setTextColor(mCurrentSelectPos == position ? mSelectColor : mUnFocusColor);
                    v.setBackground(null);
                }
                keywordText.setSelected(hasFocus);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null label list gives an empty row.
        return mRowEntity.mLabels == null ? 0 : mRowEntity.mLabels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class EditorRowHolder extends RecyclerView.ViewHolder {
        public TextView mLabelView;
        public RelativeLayout mHolder;
        public String mTag;
        public String mLabel;
        public int mPosition;
        public KeyWordFilterEditorEntity.RowEntity mRomEntity;
        public IKeyWordFilterEditorRowItemEvent mEvent;

        public EditorRowHolder(View itemView, KeyWordFilterEditorEntity.RowEntity rowEntity, IKeyWordFilterEditorRowItemEvent event) {
            super(itemView);
            mRomEntity = rowEntity;
            mEvent = event;
            mLabelView = (TextView) itemView.findViewById(R.id.tv_keyword_editor);
            mHolder = (RelativeLayout) itemView.findViewById(R.id.rl_keyword_editor_item);
            mHolder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mEvent == null) {
                        return;
                    }
                    // mTag and mLabel are read at click time, so this listener follows each
                    // rebind. The code is found by the label's index in mLabels, so with duplicate
                    // labels the code of the first match is sent.
                    mEvent.onEditorRowItemSelect(v, mTag, mLabel, mRomEntity.mTagKey, mRomEntity.mLabelCodes.get(mRomEntity.mLabels.indexOf(mLabel)), mRomEntity.mType);
                }
            });
        }
    }
}
