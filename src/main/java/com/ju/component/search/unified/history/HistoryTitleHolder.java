/*
 * Holder for the history header row and its clear button. The constructor wires the button's tag
 * data, key handling, click handling and optional hover handling, and updateView records whether
 * the header is at position 0. On the focused button, the up key shakes it and is consumed only
 * when the header is at position 0, while the right key always shakes it and is consumed. Clicking
 * calls the clear listener and then reports the click. The holder never starts searches, so its
 * search-helper setter and click hook do nothing.
 */
package com.ju.component.search.unified.history;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.unified.interfaces.ISearchHelper;
import com.ju.component.search.unified.origin.BaseHolder;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.widget.FocusTextAnimView;
import com.ju.component.search.unified.utils.Utils;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.List;

/**
 * 历史标题，含清除按钮
 */
public class HistoryTitleHolder extends BaseHolder {
    private static final String TAG = "HistoryTitleHolder";
    /**
     * 是否没有广告位
     */
    private boolean mNoAd = true;

    public HistoryTitleHolder(View view, OnHistoryClearListener clearListener) {
        super(view);
        // The clear_button view must be a FocusTextAnimView, otherwise the casts below throw a
        // ClassCastException.
        TextView textView = view.findViewById(R.id.clear_button);
        ((FocusTextAnimView) textView).updateRadius();
        ((FocusTextAnimView) textView).setNextFocusLeftId(R.id.input_view);
        // This item is attached to the button under the view-data tag. It carries the activity's
        // scene product code when the context is UnifiedSearchActivity; otherwise that code stays
        // unset.
        OriginHistoryTitleItem originHistoryTitleItem = new OriginHistoryTitleItem();
        originHistoryTitleItem.logInfo = new LogInfo();
        originHistoryTitleItem.logInfo.searchExtendlog = new LogInfo.SearchExtendLog();
        if (((FocusTextAnimView) textView).getContext() instanceof UnifiedSearchActivity) {
            final UnifiedSearchActivity activity = (UnifiedSearchActivity) ((FocusTextAnimView) textView).getContext();
            originHistoryTitleItem.logInfo.searchExtendlog.mSceneProductCode = activity.getSceneProductCode();
        }

        textView.setTag(IdHelp.getViewDataTag(), originHistoryTitleItem);
        textView.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events on a focused button are handled. Every other event returns
            // false and falls through to default key handling.
            if (((FocusTextAnimView) v).hasFocus()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                        if (mNoAd) {
                            Utils.shakeVertical(v);
                            return true;
                        }
                    } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                        Utils.shakeHorizontal(v);
                        return true;
                    }
                }
            }

            return false;
        });
        ((FocusTextAnimView) textView).setOnClickListener(itemView -> {

            // Without a listener the click does nothing, not even a report. The report runs after
            // onClear, and only inside UnifiedSearchActivity.
            if (null != clearListener) {
                clearListener.onClear();
                if (((FocusTextAnimView) textView).getContext() instanceof UnifiedSearchActivity) {
                    final UnifiedSearchActivity activity = (UnifiedSearchActivity) ((FocusTextAnimView) textView).getContext();
                    SearchReportHelper.report_200301("1", itemView, "search_clear_history_ele", activity.getSearchScene(), activity.getSceneProductCode());
                }
            }

        });
        // Hover binding depends on touch mode as it stands when the holder is built.
        if(JuHoverHelper.sTouchMode){
            addJuPointHoverListener(textView);
        }
    }


    private void addJuPointHoverListener(View target) {
        if (target == null) {
            return;
        }
        JuHoverHelper.bindHoverEventOnView(target.getContext(), target);
    }

    @Override
    protected void setListener() {
        // The focus listener goes on the clear button rather than on the row itself.
        TextView textView = itemView.findViewById(R.id.clear_button);
        textView.setOnFocusChangeListener(this);
    }

    @Override
    protected void updateViewImpl(BaseOriginItem item) {

    }

    @Override
    public void updateView(BaseOriginItem item, int position, List<TileShowBean> adList) {
        super.updateView(item, position, adList);
        // Set after super.updateView, so every rebind refreshes the up-key rule.
        mNoAd = position == 0;
    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    public void setSearchHelper(ISearchHelper searchHelper) {
    }


}
