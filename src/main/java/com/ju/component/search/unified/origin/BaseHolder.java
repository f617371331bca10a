/*
 * Base RecyclerView holder for search origin items. It registers itself as the item view's click
 * and focus listener, stores the bound item and position in updateView, and leaves drawing to
 * updateViewImpl. Clicks reach onMyClick only while the network is connected; otherwise they go to
 * the search helper's no-network handler. Focus changes scale the view and toggle a marquee on
 * text views, except for items of view type 5, and are then passed on to the optional focus
 * callback with the item's view type.
 */
package com.ju.component.search.unified.origin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.unified.interfaces.IFocusCallback;
import com.ju.component.search.unified.interfaces.ISearchHelper;
import com.ju.component.search.unified.ui.widget.FocusTextAnimView;
import com.ju.component.search.unified.utils.Utils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

/**
 * 显示各种历史 及 搜索词图片的基类 Holder
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnFocusChangeListener {

    private final static String TAG = "BaseHolder";

    /**
     * Optional. When it is null, focus changes still run the scale and marquee handling, but no
     * upper layer is told.
     */
    private IFocusCallback mFocusCallback;

    public BaseOriginItem mItem;
    public int mPosition;
    protected ISearchHelper mSearchHelper;

    public void setFocusCallback(IFocusCallback focusCallback) {
        this.mFocusCallback = focusCallback;
    }

    public void setSearchHelper(ISearchHelper searchHelper) {
        mSearchHelper = searchHelper;
    }

    public BaseHolder(View itemView) {
        super(itemView);
        setListener();
    }

    protected void setListener() {
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    public void updateView(BaseOriginItem item, int position, List<TileShowBean> dateList) {
        // A null item leaves the previous item, position and view tag unchanged.
        if (item == null) {
            return;
        }
        this.mItem = item;
        this.mPosition = position;
        updateViewImpl(item);
        // The bound item is stored on the view under the shared data tag, so code that holds only
        // the view can read it back.
        itemView.setTag(IdHelp.getViewDataTag(), item);
    }

    protected abstract void updateViewImpl(BaseOriginItem item);

    @Override
    public void onClick(View v) {
        // Clicks are ignored until updateView has bound a non-null item.
        if (null == mItem) {
            return;
        }

        v.setFocusableInTouchMode(false);
        v.requestFocus();

        boolean isNetAvailable = NetworkUtil.isNetConnect(v.getContext());

        if (isNetAvailable) {
            onMyClick(v);
        } else {
            // Offline clicks never reach onMyClick, and without a helper they are dropped
            // silently.
            if (mSearchHelper != null) {
                mSearchHelper.onNoNetWorkClick();
            }
        }
    }

    public abstract void onMyClick(View v);

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Activity activity = (Activity) v.getContext();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (mItem == null) {
            return;
        }

        // 类型 5 的项不做缩放与跑马灯处理
        if (mItem.mViewType != 5) {
            // OriginAdItem sets type 5, so ad items skip this handling and only notify the
            // callback below.
            onMyFocusChange(v, hasFocus);
        }

        // 回调给上层面各自做自己的需要处理的事情
        if (mFocusCallback != null) {
            mFocusCallback.onFocusChange(v, hasFocus, mItem.mViewType);
        }
    }

    protected void onMyFocusChange(View v, boolean hasFocus) {
        Utils.scaleFocus(v, hasFocus);
        // 跑马灯打开
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            if (hasFocus) {
                // A repeat limit of -1 keeps the marquee scrolling for as long as the view stays
                // focused.
                textView.setMarqueeRepeatLimit(-1);
            }
            // A marquee only scrolls while the TextView is selected, so the selected state follows
            // focus.
            textView.setSelected(hasFocus);
            if (v instanceof FocusTextAnimView) {
                LogUtil.d(TAG, "onMyFocusChange: ", v);
                ((FocusTextAnimView) v).getmHelper().onFocusChanged(v, hasFocus, -1, null);
            }
        }
    }
}
