/*
 * Sidebar list that adds a bottom gap after its last item, on top of what SideBarView sets up.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarView;

public class FilterSidebarView extends SideBarView {
    public FilterSidebarView(Context context) {
        super(context);
    }

    public FilterSidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSidebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        // On each layout pass the decoration checks whether the view is the adapter's last item
        // and, if so, sets its bottom offset to the dimen_40 resource; other items keep the
        // offsets from the base call.
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dimen_40);
                }
            }
        });
    }
}
