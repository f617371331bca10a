/*
 * Feeds a RecyclerView number keyboard from a String array, one cell per entry, and reports
 * presses to a KeyBoardAdapterNew.NumCallBackListener shared with the list-based adapter. Binding
 * sets each cell's text and fixed size, turns the "X" entry into a delete icon, and requests focus
 * for the cell at the position given to setFocusPosition. Each holder wires its click, key and
 * focus listeners once, at creation. It reads the current layout position when an event arrives,
 * so recycled holders report the right key.
 */
package com.ju.component.account.ui.login.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.UIHelp;

public class KeyBoardAdapter extends RecyclerView.Adapter<KeyBoardAdapter.KeyBoardHolder> {

    private static final String TAG = "KeyBoardAdapter";
    private Context mContext;
    private String[] mKeys;
    private KeyBoardAdapterNew.NumCallBackListener mListener;
    private StateListDrawable mKeyDelFocusDrawable;
    /**
     * Index of the cell that should take focus when bound. It defaults to 0, the first key.
     */
    private int mPos;

    public KeyBoardAdapter(Context mContext, String[] mKeys, KeyBoardAdapterNew.NumCallBackListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.mKeys = mKeys;
		// Builds one state drawable from the themed delete icon and the default delete drawable.
		// It is created once and shared by every "X" cell.
		mKeyDelFocusDrawable = AccountUiHelp.getViewStateDrawable(AccountUiHelp.getAccountIcon(mContext, R.styleable.AccountBaseTheme_accountKeyDel), mContext.getResources().getDrawable(R.drawable.account_key_del));
    }

    /**
     * The value is read only in onBindViewHolder, so it takes effect for cells bound afterwards,
     * for example after a notify call.
     */
    public void setFocusPosition(int pos) {
        mPos = pos;
    }

    @Override
    public KeyBoardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.account_key_item_new, null);
        KeyBoardHolder holder = new KeyBoardHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(KeyBoardHolder holder, int position) {
        if (mKeys != null) {
            String content = mKeys[position];
            // Null or empty entries skip binding entirely, so such a cell keeps whatever a
            // recycled holder last showed.
            if (!TextUtils.isEmpty(content)) {
                if (mPos == position) {
                    holder.itemView.requestFocus();
                }
                holder.mContent.setText(content);
                // Every key gets the same fixed width and height from dimen_165 and dimen_100,
                // replacing the layout params of the inflated item.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_165), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100));
                holder.mLayout.setLayoutParams(layoutParams);
                // "X" marks the delete key. The icon view takes its place and the text view is
                // hidden.
                if ("X".equals(content)) {
                    holder.mDelImg.setBackground(mKeyDelFocusDrawable);
                    holder.mDelImg.setText("");
                    holder.mDelImg.setVisibility(View.VISIBLE);
                    holder.mContent.setVisibility(View.GONE);
                } else {
                    // Background and visibility are reset because a recycled holder that last
                    // showed "X" may now hold a digit.
                    holder.mDelImg.setBackgroundResource(0);
                    holder.mDelImg.setVisibility(View.GONE);
                    holder.mContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null key array gives an empty keyboard rather than an error.
        if (mKeys != null) {
            return mKeys.length;
        }
        return 0;
    }

    public class KeyBoardHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mLayout;
        public TextView mContent;
        public TextView mDelImg;

        public KeyBoardHolder(View itemView) {
            super(itemView);
            this.mLayout = (RelativeLayout) itemView.findViewById(R.id.focus_layout);
            this.mDelImg = (TextView) itemView.findViewById(R.id.del_img);
            this.mContent = (TextView) itemView.findViewById(R.id.content_text);
            // A focused cell is enlarged, and it returns to normal size when focus leaves.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        UIHelp.setViewBigger(view);
                    } else {
                        UIHelp.setViewNormal(view);
                    }

                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The layout position is read at click time, so a recycled holder reports
                        // the key it shows now.
                        mListener.callBack(getLayoutPosition());
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    int position = getLayoutPosition();
                    LogUtil.d(TAG, "position is ", position);
                    int action = keyEvent.getAction();
                    // Returning false on key release leaves the event unconsumed, so the listener
                    // sees only press events.
                    if (action == KeyEvent.ACTION_UP) {// 避免双重触发
                        return false;
                    }
                    if (mListener != null) {
                        // The listener's return value decides whether the key event is consumed.
                        // It gets both the position and that key's label.
                        return mListener.onKeyBack(i, keyEvent, position,mKeys[position]);
                    } else {
                        return false;
                    }
                }
            });
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView);
        }
    }
}
