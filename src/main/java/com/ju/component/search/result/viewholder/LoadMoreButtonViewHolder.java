/*
 * Binds a row holding one load-more button that scales on focus and forwards clicks to the
 * listener given in the constructor, with the bound position and result item.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.view.ExposureButton;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class LoadMoreButtonViewHolder extends ResultItemViewHolder {

    private ExposureButton mButton;
    private OnResultItemClickListener mOnResultItemClickListener;

    public LoadMoreButtonViewHolder(final View itemView, OnResultItemClickListener listener) {
        super(itemView);
        mButton = itemView.findViewById(R.id.load_more_button);
        mOnResultItemClickListener = listener;
        mButton.setFocusable(true);
        mButton.setFocusableInTouchMode(true);
        mButton.setOnFocusChangeListener((v, hasFocus) -> {
            ViewUtils.beginScaleAnimate(v, hasFocus);
        });
        // sTouchMode is checked once at construction, so hover binding depends on the mode at that
        // time.
        if(JuHoverHelper.sTouchMode) {
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), mButton);
        }
    }

    @Override
    public void bind(final int position, ResultItem resultItem) {
        mResultItem = resultItem;

        // Text color and background are applied only when the drawable service is available;
        // otherwise the layout's own styling stays.
        IDrawableService service = SearchApiImp.getDrawableService();
        if (service != null) {
            mButton.setTextColor(service.getColorStateList(IDrawableService.ColorStateListEnum.BTN_TEXT));
            mButton.setBackground(FocusUtils.getButtonBackgroundSelector(mButton.getContext()));
        }

        mButton.setClickable(true);
        // The listener captures this bind's position and item; a rebind replaces it with new
        // values.
        mButton.setOnClickListener(v -> mOnResultItemClickListener.onItemClick(v, position, resultItem));
        // Same tag keys the other result views here set for exposure data.
        mButton.setTag(IdHelp.getViewDataTag(), resultItem.itemBean);
        mButton.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_202);
    }
}
