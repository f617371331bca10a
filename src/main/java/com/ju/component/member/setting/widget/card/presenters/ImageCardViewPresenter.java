/*
 * Presenter that inflates a fixed layout for each card and, on bind, only tags the view with its
 * Card without changing what it shows.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;

/**
 * 提供图片卡片的Presenter
 */
public class ImageCardViewPresenter extends AbstractCardPresenter<View> {

    private static final String TAG = "juui7-" + ImageCardViewPresenter.class.getSimpleName();

    public ImageCardViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView() {
        ImageView image = new ImageView(getContext());
        LogUtil.i(TAG, "onCreateView");
        // Inflated with no parent and attachToRoot false, so the layout's root becomes the
        // holder's view and its layout_ attributes from the XML are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.member_browse_load_fail, null, false);
    }

    @Override
    public void onBindViewHolder(Card card, View cardView) {
        LogUtil.i(TAG, "onBindViewHolder, card:", card, ", cardView:", cardView);
        // Stores the Card on the view so code holding the view can read it back with getTag.
        cardView.setTag(card);
    }
}
