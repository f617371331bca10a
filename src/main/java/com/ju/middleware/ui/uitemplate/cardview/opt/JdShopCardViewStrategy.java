/*
 * Shows a poster image for a JdShopShowInfo card, loading its poster URL with Glide into the
 * img_post_item view and using the default drawable as placeholder. findStrategyViewTraversal must
 * run first, since it finds the poster view that the load paths and release use. There are two
 * load paths. loadBgImmediate loads early and rounds the corners. updateView loads only if no
 * early load has been started. The mIsLoadBgFirst flag links the two so the same URL is not
 * requested twice. release cancels the loads, blanks the image and resets that flag for the next
 * binding.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.JdShopShowInfo;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;

/**
 * 京东购商品信息
 */
public class JdShopCardViewStrategy implements ICompositeViewUpdateStrategy {
    private final static String TAG = "JdShopCardViewStrategy";

    /**
     * Found by findStrategyViewTraversal; loadBgImmediate, updateView and release all target this
     * view.
     */
    private ImageView poster;

    private View mFrame;
    /**
     * True once loadBgImmediate has started a poster load. While true, updateView skips its own
     * load, and release sets it back to false.
     */
    private boolean mIsLoadBgFirst;

    @Override
    public void onVisible(){

    }

    @Override
    public void onInVisible(){

    }

    @Override
    public void updateView(Context context, View view, IShowInfo info,View extraView) {
        // extraView is ignored; the card binds the same way with or without it.
        updateView(context,view,info);
    }

    @Override
    public void setIsSmallView(boolean isSmall) {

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
    public void findStrategyViewTraversal(View view, int layoutResId) {
        // Kept only so release can also cancel Glide work aimed at the root view.
        mFrame = view;
        poster = view.findViewById(R.id.img_post_item);
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo info) {
        LogUtil.i(TAG,"updateView");
        // Null info or any type other than JdShopShowInfo returns without loading and leaves
        // mIsLoadBgFirst unchanged.
        if (info == null){
            return;
        }
        if (!(info instanceof JdShopShowInfo)){
            return ;
        }
        JdShopShowInfo mCourseShowInfo = (JdShopShowInfo) info;
        // TextUtils.isEmpty is true for null or "". In that case the flag stays false, and
        // updateView then finds the same empty URL and loads nothing either.
        if (!TextUtils.isEmpty(mCourseShowInfo.getPosterUrl())) {
            // Set before the request is issued, so an updateView that follows in the same binding
            // sees it and does not start a second load.
            mIsLoadBgFirst = true;
            Log.d("devlog0418","JdShopStrategy loadBgImmediate");
            GlideUtils.loadImageView(context,  mCourseShowInfo.getPosterUrl(),
                    DefaultDrawable.getDrawable(context),
                    poster);
            // Corners are rounded only on this path, passing 1 and the pixel size of the dimen_12
            // resource to CornerManager.
            CornerManager.clipCorner(poster, 1,  MdUiResourceManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_12));
        }
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo info) {

    }

    @Override
    public void updateView(Context context, View view, IShowInfo info){
        LogUtil.i(TAG,"updateView");
        if (info == null){
            return;
        }
        if (!(info instanceof JdShopShowInfo)){
            return ;
        }
        JdShopShowInfo mCourseShowInfo = (JdShopShowInfo) info;
        // Example: loadBgImmediate ran with a non-empty URL, so the flag is true and this block is
        // skipped. After release the flag is false, so this block loads again.
        if (!mIsLoadBgFirst) {
            if (!TextUtils.isEmpty(mCourseShowInfo.getPosterUrl())) {
                GlideUtils.loadImageView(context, mCourseShowInfo.getPosterUrl(),
                        DefaultDrawable.getDrawable(context),
                        poster);
            }
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean isFocus) {

    }

    @Override
    public void release() {
        // Each view is checked for null because release may run before findStrategyViewTraversal
        // has set them.
        if (mFrame != null) {
            GlideUtils.clear(mFrame.getContext(), mFrame);
        }
        if (poster != null) {
            GlideUtils.clear(poster.getContext(), poster);
            poster.setImageResource(0);
            poster.setImageBitmap(null);
            poster.setImageDrawable(null);
        }
        // Reset last so the next binding of this recycled strategy loads its poster again through
        // either path.
        mIsLoadBgFirst = false;
    }

    /**
     * Factory hook for CompositeCardViewFactory. Each call returns a new strategy, so every card
     * keeps its own poster reference and load flag.
     */
    public static class JdShopCardViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp{

        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new JdShopCardViewStrategy();
        }
    }
}
