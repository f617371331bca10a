/*
 * Paints translucent rounded backgrounds behind runs of same-group navigation tabs and a vertical
 * split line before a trailing edit-navigation item, and sets the horizontal gaps those items
 * need. getItemOffsets reads beans through getJuTabBeanData, which resolves data only for a
 * JuNaviBar, while onDraw reads them from visible JuListItemView holders; both drawing paths cast
 * the layout manager to LinearLayoutManager. Group backgrounds are suppressed while the launcher
 * scroll server reports the header hidden.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.video.sdk.SDKManager;
import com.ju.view.list.JuListItemView;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.navibar.data.IJuNaviItemData;

public class TabItemDecoration extends RecyclerView.ItemDecoration {

    //第一个Item左边留白24
    private final int mFirstItemMargin;

    //navi item中文字的左右间距6
    private final int mNaviTextMargin;

    //左侧图标宽度60
    private final int mNaviItemLeftIconWidth;

    //分组的背景
    private final Paint mBackgroundPaint;
    private final RectF mBackgroundRect;

    private final int mNaviItem24;

    private final Paint mSplitPaint;

    /**
     * Null unless the context is a LauncherActivity with a context server; when null, group
     * backgrounds are always drawn.
     */
    private LauncherScrollServer mScrollServer;

    private final int dimen_34;

    public TabItemDecoration(Context context) {
        mFirstItemMargin = ResourceUtil.getDimen(context,24, R.dimen.dimen_24);
        mNaviTextMargin  = ResourceUtil.getDimen(context,6, R.dimen.dimen_6);
        mNaviItemLeftIconWidth = ResourceUtil.getDimen(context,60, R.dimen.dimen_60);
        mNaviItem24 = ResourceUtil.getDimen(context,10, R.dimen.dimen_10);
        
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#FFFFFF"));
        // 0.05 × 255 = 12.75, cast to alpha 12.
        mBackgroundPaint.setAlpha((int) (0.05f * 255f));
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundRect = new RectF();

        mSplitPaint = new Paint();
        mSplitPaint.setColor(Color.parseColor("#979797"));
        mSplitPaint.setAntiAlias(true);
        mSplitPaint.setStrokeWidth(ResourceUtil.getDimen(context,1, R.dimen.dimen_1));

        dimen_34 = ResourceUtil.getDimen(context, 34, R.dimen.dimen_34);

        if  (context instanceof LauncherActivity) {
            LauncherManager manager = ((LauncherActivity) context).getContextServer();

            if (manager != null) {
                mScrollServer = manager.getServer(LauncherScrollServer.class);
            }
        }
    }

    /**
     * For the first and last items the gaps add to whatever the base call left in outRect, whereas
     * getMiddleItemOffsets assigns them outright.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        JuTabBean bean = getJuTabBeanData(parent, position);
        if (position == 0) {//第一个
            //有左图标的分组
            if (bean != null && HiCollectionUtils.isNotEmpty(bean.mLeftIcon)) {
                outRect.left += mNaviItem24;
            }
        } else if (position == parent.getAdapter().getItemCount() - 1 && bean != null && bean.getIndicatorInfo()!=null && bean.getIndicatorInfo().isEditNavi()) {//编辑所点击的item
            outRect.left += ResourceUtil.getDimen(SDKManager.getContext(), 24, R.dimen.dimen_24);
        } else {
            if (bean != null) {
                getMiddleItemOffsets(outRect, bean);
            }
        }

    }

    /**
     * Group members get no gap except an unfolded header whose title is longer than two
     * characters, which gets a left gap only; a folded header or a non-group tab with such a title
     * gets both. Example: a non-group tab titled "ABC" gets left and right of mNaviTextMargin, one
     * titled "AB" gets nothing.
     */
    private void getMiddleItemOffsets(@NonNull Rect outRect, @NonNull JuTabBean bean) {
        if (bean.isGroupTab() && (!bean.isGroupHeader() || !bean.isFolded())) {
            if (bean.isGroupTab() && !bean.isFolded() && bean.isGroupHeader() && !TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().length() > 2) {
                outRect.left = mNaviTextMargin;
            }
        } else if (!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().length() > 2) {
            outRect.left = mNaviTextMargin;
            outRect.right = mNaviTextMargin;
        }
    }

    /**
     * Null for any view other than a JuNaviBar or for data that is not a JuTabBean; every caller
     * checks for null.
     */
    private JuTabBean getJuTabBeanData(@NonNull RecyclerView parent, int position) {
        if (parent instanceof JuNaviBar) {
            IJuNaviItemData itemData = ((JuNaviBar) parent).getItemData(position);
            if (itemData instanceof JuTabBean) {
                JuTabBean bean = (JuTabBean)itemData;
                return bean;
            }

        }
        return null;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Backgrounds first, so the split line is painted over them.
        drawGroupBackground(c, parent);

        drawSplitLine(c, parent);
    }

    /**
     * Draws only when the last adapter item is visible and is the edit-navigation entry. The line
     * is 38 tall and centered: in a 60-high item top = (60 - 38) / 2 = 11, so it spans 11 to 49.
     */
    private void drawSplitLine(@NonNull Canvas c, @NonNull RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (lastPosition != (parent.getAdapter().getItemCount() - 1)) {
            return;
        }

        JuTabBean bean = getJuTabBeanData(parent, lastPosition);

        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(lastPosition);
        if (holder != null && holder.itemView != null && bean != null && bean.getIndicatorInfo()!=null && bean.getIndicatorInfo().isEditNavi()) {
            int height = ResourceUtil.getDimen(parent.getContext(),38, R.dimen.dimen_38);

            int x = holder.itemView.getLeft() - ResourceUtil.getDimen(parent.getContext(),12, R.dimen.dimen_12);
            int top = (holder.itemView.getHeight() - height) / 2;
            c.drawLine(x, top, x, top +height, mSplitPaint);
        }
    }

    private void drawGroupBackground(@NonNull Canvas c, @NonNull RecyclerView parent) {
        if (mScrollServer != null && !mScrollServer.isHeaderShow()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        c.save();
        // When the last item is visible the clip extends one left-icon width past the right edge;
        // save and restore keep either clip from affecting later drawing.
        if (lastPosition == parent.getAdapter().getItemCount() - 1) {
            c.clipRect(0,0,parent.getWidth() + mNaviItemLeftIconWidth,parent.getHeight());
        } else {
            c.clipRect(0,0,parent.getWidth(),parent.getHeight());
        }

        drawBackground(c, parent, firstPosition, lastPosition, -1);
        c.restore();
    }

    /**
     * One pass over the visible positions keeps an open run of one groupType in lastType, left,
     * right and index, and flushes it when the type changes or at lastPosition; groupType 0 or
     * less never opens a run. Skipped holders still count in position - index. Example: types
     * 0,2,2,2,0 at positions 3 to 7 open a run at 4, extend right through 6 and flush at 7 with
     * count 7 - 4 = 3.
     */
    private void drawBackground(@NonNull Canvas c, @NonNull RecyclerView parent, int firstPosition, int lastPosition, int lastType) {
        // These defaults matter only if a run is open on entry; with lastType -1, as passed here,
        // a run's edges are set before it is drawn.
        int left = -mFirstItemMargin;
        int right = parent.getRight();
        int bottom = parent.getHeight();
        int index = firstPosition;
        for (int position = firstPosition; position <= lastPosition; position++) {

            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
            if (holder == null || !(holder.itemView instanceof JuListItemView)) {
                continue;
            }

            JuTabBean bean = (JuTabBean) ((JuListItemView) holder.itemView).getData();
            if (bean == null) {
                continue;
            }

            // The count excludes this item; clearing lastType lets this same item open a new run
            // just below.
            if (lastType != -1 && bean.groupType != lastType) {
                drawBackgroundInner(c, lastType, left, right, 0, bottom, position - index);
                lastType = -1;
            }

            if (bean.groupType > 0 && lastType == -1) {//开始画
                left = holder.itemView.getLeft();
                if (HiCollectionUtils.isNotEmpty(bean.mLeftIcon)) {
                    //往右移动半个图标宽度
                    left += mNaviItemLeftIconWidth / 2;
                }
                index = position;
                lastType = bean.groupType;
            }

            if (bean.groupType == lastType) {
                right = holder.itemView.getRight();
                if (HiCollectionUtils.isNotEmpty(bean.mLeftIcon)) {
                    //往左移动半个图标宽度
                    right -= mNaviItemLeftIconWidth / 2;
                }
            }

            // Here count includes the current item: a run at 4..6 ending at lastPosition 6 passes 3.
            if (lastType != -1 && position == lastPosition) {
                drawBackgroundInner(c, lastType, left, right, 0, parent.getHeight(), position - index + 1);
                lastType = -1;
            }
        }
    }

    /**
     * Single-item runs get no background, and a run whose group data exists but is not expanded is
     * skipped; a run with no group data is still drawn.
     */
    private void drawBackgroundInner(@NonNull Canvas c, int lastType, int left, int right, int top, int bottom, int count ) {
        if (count < 2) {
            return;
        }
        FoldTabData data = MainPageAllData.getInstance().getGroupListByType(lastType);
        if (data != null && !data.isExpand()) {
            return;
        }
        mBackgroundRect.set(left, top, right, bottom);
        c.drawRoundRect(mBackgroundRect, dimen_34, dimen_34, mBackgroundPaint);
    }
}
