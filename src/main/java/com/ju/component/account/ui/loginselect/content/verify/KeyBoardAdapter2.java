/*
 * Binds the twelve key labels to focusable grid cells and forwards each cell's input to two
 * listeners. Clicks and key-down events go to the NumCallBackListener with the cell's position,
 * while focus gain and arrow keys under pointer hover go to the
 * KeyboardGridView2.IKeyboardListener. Digit labels get a larger text size than word labels.
 * Listeners are read when an event fires, not when a cell is made, so setKeyBoardListener still
 * takes effect for cells that already exist.
 */
package com.ju.component.account.ui.loginselect.content.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.KeyBoardAdapterNew;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.account.ui.loginselect.view.AccountAnimRelativeLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;

public class KeyBoardAdapter2 extends RecyclerView.Adapter<KeyBoardAdapter2.KeyBoardHolder> {

    private static final String TAG = "KeyBoardAdapter";
    private Context mContext;
    private KeyboardGridView2.IKeyboardListener mKeyBoardListener;
    private KeyBoardAdapterNew.NumCallBackListener mListener;
    private String[] mKeys;
    private int mPos;//焦点位置

    /**
     * Grid position i shows keys[i] and is reported back to the listener as i.
     */
    public KeyBoardAdapter2(Context context, String[] keys,
                            KeyBoardAdapterNew.NumCallBackListener listener) {
        mContext = context;
        mListener = listener;
        mKeys = keys;
    }

    public void setFocusPosition(int pos) {
        mPos = pos;
    }

    @Override
    public KeyBoardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.account_key_item_new2, null);
        KeyBoardHolder keyBoardHolder = new KeyBoardHolder(view);
        return keyBoardHolder;
    }

    @Override
    public void onBindViewHolder(KeyBoardHolder holder, int position) {
        if (mKeys != null) {
            // Digit labels such as "7" use dimen_42, and other labels such as clear and delete use
            // dimen_32; an empty label leaves the cell as it was inflated.
            String value = mKeys[position];
            if (!TextUtils.isEmpty(value)) {
                holder.mContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    holder.mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_42));
                } else {
                    holder.mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_32));
                }
                holder.mContent.setText(value);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null key array yields an empty grid.
        return mKeys != null ? mKeys.length : 0;
    }

    public void setKeyBoardListener(KeyboardGridView2.IKeyboardListener l) {
        mKeyBoardListener = l;
    }

    /**
     * Inner, not static, so each cell reads the adapter's current listeners and key array.
     */
    public class KeyBoardHolder extends RecyclerView.ViewHolder {

        public AccountAnimRelativeLayout mLayout;
        public TextView mContent;
        private JuPointHoverControl mJuPointHoverControl;
        private JuPointControlHoverListener mJuPointControlHoverListener;

        public KeyBoardHolder(View itemView) {
            super(itemView);
            mLayout = (AccountAnimRelativeLayout) itemView.findViewById(R.id.focus_layout);
            mContent = (TextView) itemView.findViewById(R.id.content_text);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is reported; losing focus does nothing.
                    if (hasFocus) {
                        if (mKeyBoardListener != null) {
                            mKeyBoardListener.setLeftBarStatus();
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getLayoutPosition gives the cell's index in the laid-out grid, which is
                        // its index in mKeys.
                        mListener.callBack(getLayoutPosition());
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getLayoutPosition();
                    LogUtil.d("KeyBoardAdapter", "position is ", position);
                    // Key-up events are never forwarded, so onKeyBack only sees down events;
                    // returning false leaves them to normal handling.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return false;
                    }
                    if (mListener != null) {
                        // The fragment's return value decides whether the key is consumed; false
                        // lets normal handling such as focus movement run.
                        return mListener.onKeyBack(keyCode, event, position, mKeys[position]);
                    }
                    return false;
                }
            });

            // 设置焦点框大小
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_180),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_105));
            // Fixes the focus frame at dimen_180 by dimen_105, replacing whatever size the
            // inflated layout gave it.
            mLayout.setLayoutParams(params);

            initHoverListener();
        }

        // 当键盘上下键 / 左右键按键超出数字键盘触发的事件
        private void initHoverListener() {
            // Hover binding happens only when AccountUtil.supportPointControl() is true; otherwise
            // cells react to focus and keys alone.
            if (AccountUtil.supportPointControl()) {
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Any arrow key while hovering notifies
                            // onHoverViewBack and is consumed even when there is no listener;
                            // other keys pass through.
                            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                    (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ||
                                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
                                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                                if (mKeyBoardListener != null) {
                                    mKeyBoardListener.onHoverViewBack();
                                }
                                return true;
                            }
                            return false;
                        }
                    }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
                }

                // A new hover listener wrapping this holder's control is bound to the cell;
                // initHoverListener runs once per holder, from its constructor.
                mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
                JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView, false, mJuPointControlHoverListener);
            }
        }
    }
}
