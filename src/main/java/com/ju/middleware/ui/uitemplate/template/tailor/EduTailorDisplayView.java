/*
 * Read-only panel that shows a tips view when nothing is selected and a vertical grid of the
 * selected channels otherwise. It blocks focus for itself and all its children, so it takes no
 * part in key navigation, and callers feed it only through update.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.sysonline.homepage.entity.EduChannel;

import java.util.List;

public class EduTailorDisplayView extends RelativeLayout {

    private GridLayoutManager mLayoutManager;
    private EduTailorDisplayAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mEmptyView;

    public EduTailorDisplayView(Context context) {
        super(context);
        init();
    }

    public EduTailorDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(false);
        // Keeps D-pad focus out of the grid items.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        MdUiResourceManager.inflate(getContext(), R.layout.mdex_ui_edu_tailor_display_view, this, true);

        mEmptyView=findViewById(R.id.tv_tips);
        mRecyclerView = (RecyclerView) findViewById(R.id.show_recycler);
        // Starts in the empty state until update receives a non-empty list.
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(INVISIBLE);
        // A span count of 1 is only the starting value; update resets it for each list.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);


        mAdapter = new EduTailorDisplayAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void update(List<EduChannel> datas) {
        if (datas == null || datas.isEmpty()) {
            mEmptyView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(INVISIBLE);
        } else {
            mEmptyView.setVisibility(INVISIBLE);
            mRecyclerView.setVisibility(VISIBLE);
            // Up to six columns: 4 channels give 4 columns in one row, while 9 channels give 6
            // columns over two rows.
            mLayoutManager.setSpanCount(datas.size()>6?6:datas.size());
            // Six or fewer channels fit in one row and get the bigger icon; seven or more get the
            // smaller size.
            mAdapter.update(datas, datas.size()<=6);
        }

    }
}
