/*
 * Shows a fixed 12-key number pad as a grid in a focus-aware RecyclerView and maps key positions
 * to their labels. init only inflates the layout. The grid stays empty until
 * setCallBackListenerAndAdapter attaches a 4-column layout manager, key spacing and a
 * KeyBoardAdapter that forwards presses to the given listener.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.KeyBoardAdapter;
import com.ju.component.account.ui.login.adapter.KeyBoardAdapterNew;
import com.ju.component.account.ui.login.tools.AppFocusGridLayoutManager;
import com.ju.component.account.ui.login.tools.KeyboardItemDecoration;

import obrania.view.FocusRecyclerView;

public class KeyboardGridView extends RelativeLayout {

    private static final String TAG = "KeyboardGridView";

    private Context mContext;
    private AppFocusGridLayoutManager mLayoutManager;
    /**
     * Twelve labels in row order, 4 per row, give three rows; positions 3 and 7 are the two
     * non-digit keys, and getKeyValue reads this same array, so adapter positions and labels
     * match.
     */
    protected static final String[] keys = {"1", "2", "3", "X", "4", "5", "6", "清空", "7", "8", "9", "0"};
    private FocusRecyclerView mList;
    private KeyBoardAdapter mAdapter;

    public KeyboardGridView(Context context) {
        this(context, null);
    }

    public KeyboardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Lets the key children draw outside their own bounds and the padding.
        setClipChildren(false);
        setClipToPadding(false);
        View view = LayoutInflater.from(context).inflate(R.layout.account_keyboard_layout, this, true);
        mList = view.findViewById(R.id.keyboard_list);
        mList.setKeyScrollTime(100L);
    }

    public void setCallBackListenerAndAdapter(KeyBoardAdapterNew.NumCallBackListener callBackListener, int index) {
        // Each call builds a new manager and adapter, but addItemDecoration appends, so calling it
        // again stacks another decoration.
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), 4);
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new KeyboardItemDecoration());
        mAdapter = new KeyBoardAdapter(getContext(), keys, callBackListener);
        mAdapter.setFocusPosition(index);
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mAdapter);
    }

    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public String getKeyValue(int position) {
        // Positions of 12 or more return an empty string; a negative position is not caught and
        // throws ArrayIndexOutOfBoundsException.
        if (position >= keys.length) return "";
        return keys[position];
    }
}
