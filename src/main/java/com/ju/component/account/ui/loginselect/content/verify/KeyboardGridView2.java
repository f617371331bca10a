/*
 * Hosts the number pad: a FocusRecyclerView laid out as three columns over the twelve labels in
 * keys, filled by KeyBoardAdapter2. Construction only inflates the layout. The grid shows no keys
 * until setCallBackListenerAndAdapter supplies the listeners, and getKeyValue maps a reported
 * position back to its label.
 */
package com.ju.component.account.ui.loginselect.content.verify;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.KeyBoardAdapterNew;
import com.ju.component.account.ui.login.tools.AppFocusGridLayoutManager;

import obrania.view.FocusRecyclerView;

public class KeyboardGridView2 extends RelativeLayout {

    private static final String TAG = "KeyboardGridView";
    /**
     * Row order is 1-2-3, 4-5-6, 7-8-9, then clear, 0, delete, so positions 9, 10 and 11 are the
     * bottom row that BaseNumFragmentNew2 treats specially.
     */
    protected static final String keys[] = {"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "清空", "0", "删除"};

    private Context mContext;
    private FocusRecyclerView mList;
    private AppFocusGridLayoutManager mLayoutManager;
    private KeyBoardAdapter2 mAdapter;

    public KeyboardGridView2(Context context) {
        this(context, null);
    }

    public KeyboardGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Turning off clipping lets child views draw beyond their parent's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        View view = LayoutInflater.from(context).inflate(R.layout.account_keyboard_layout2, this, true);
        mList = (FocusRecyclerView) view.findViewById(R.id.keyboard_list);
        mList.setKeyScrollTime(100L);
    }

    public void setCallBackListenerAndAdapter(KeyBoardAdapterNew.NumCallBackListener keyBoardListener, int position, IKeyboardListener l) {
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), 3);
        mList.setHasFixedSize(true);
        // Each call adds one more decoration, and RecyclerView adds up the offsets of all its
        // decorations.
        mList.addItemDecoration(new KeyboardItemDecoration());
        mAdapter = new KeyBoardAdapter2(getContext(), keys, keyBoardListener);
        mAdapter.setFocusPosition(position);
        mAdapter.setKeyBoardListener(l);
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mAdapter);
    }

    public void notifyData() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    private class KeyboardItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public KeyboardItemDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            margin = (int) parent.getResources().getDimension(R.dimen.dimen_3);
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            left = 0;
            right = margin;
            top = 0;
            bottom = (int) parent.getResources().getDimension(R.dimen.dimen_3);
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }

    /**
     * 键盘监听
     */
    public interface IKeyboardListener {
        void setLeftBarStatus();

        void onHoverViewBack();
    }

    public String getKeyValue(int position) {
        // Positions past the end yield an empty string; e.g. 10 gives "0" and 12 gives "".
        if (position >= keys.length) {
            return "";
        } else {
            return keys[position];
        }
    }

    public RecyclerView getListView() {
        return mList;
    }
}
