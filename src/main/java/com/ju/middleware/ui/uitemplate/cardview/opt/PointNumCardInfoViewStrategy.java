/*
 * Shows a points count text over an optional rounded background image, using views found by id in
 * the card layout. findStrategyViewTraversal must be called first, because updateView and release
 * use those views without null checks. updateView takes MoreViewInfo and sets the text. It then
 * loads the background URL or hides the image, and applies the frame's background resource.
 * release cancels the image load, blanks the image and hides the text. The nested factory supplies
 * a new instance for each card.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.MoreViewInfo;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;

public class PointNumCardInfoViewStrategy implements ICompositeViewUpdateStrategy {

    /**
     * These three fields are set only in findStrategyViewTraversal and read by updateView and
     * release.
     */
    private TextView mText;
    private ImageView mImgback;
    private View mFrame;

    @Override
    public void onVisible(){

    }

    @Override
    public void onInVisible(){

    }

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId ) {
        // The root view is kept so updateView can set its background resource.
        mFrame = view;
        mText = (TextView) view.findViewById(R.id.points_num);
        mImgback = (ImageView) view.findViewById(R.id.poster);
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo info) {
        // Both checks only return; nothing is loaded here for either outcome.
        if (info == null){
            return;
        }
        if (!(info instanceof MoreViewInfo)){
            return;
        }
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo info) {

    }

    @Override
    public void setIsSmallView(boolean isSmall) {

    }

    @Override
    public void updateView(Context context, View view, IShowInfo info,View extraView){

    }

    @Override
    public void updateView(Context context, View view, IShowInfo info){
        // Null info or any type other than MoreViewInfo leaves the views untouched.
        if (info == null|| !(info instanceof MoreViewInfo)){
            return;
        }
        MoreViewInfo viewInfo = (MoreViewInfo) info;
        // Made visible on each update, because release hides it.
        mText.setVisibility(View.VISIBLE);
        mText.setText(viewInfo.getTextMore());
        // A non-empty URL shows the image, loads it with the default drawable as placeholder and
        // rounds its corners by the dimen_12 offset. A null or empty URL hides the image with GONE
        // instead.
        if (!TextUtils.isEmpty(viewInfo.getBackgroundUrl())) {
            mImgback.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(context, viewInfo.getBackgroundUrl(),
                    DefaultDrawable.getDrawable(context), mImgback);
            CornerManager.clipCorner(mImgback, 1,
                    MdUiResourceManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_12));
        } else{
            mImgback.setVisibility(View.GONE);
        }

        // Runs on every update. A drawable id of 0 clears the frame's background.
        mFrame.setBackgroundResource(viewInfo.getBackgroundDrawable());

    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean isFocus) {

    }

    @Override
    public void release() {
        // Cancels any pending Glide load first, then blanks the image so no old bitmap shows when
        // the view is reused.
        GlideUtils.clear(mImgback.getContext(), mImgback);
        mImgback.setImageBitmap(null);
        mImgback.setImageDrawable(null);
        mImgback.setImageResource(0);
        // Hidden until the next updateView makes it visible again.
        mText.setVisibility(View.GONE);
    }

    /**
     * Returns a new strategy for each card, so the cached views are never shared.
     */
    public static class PointNumCardInfoViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp {

        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new PointNumCardInfoViewStrategy();
        }
    }
}
