/*
 * Extends the rights gift row with a mark image and two title texts, which appear only when the
 * entry's image URL loads. updateView first lets RightsGiftHolder bind the shared fields, then
 * starts an asynchronous Glide load of info.url. The load's callback shows the three mark views on
 * success and hides them on failure; an empty URL hides them at once. setItemLayout fixes the row
 * size from two dimension resources.
 */
package com.ju.component.rights.ui.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;

public class ValidTimeHolder extends RightsGiftHolder {
    private static final String TAG = "ValidTimeHolder";

    private ImageView mMarkImg;
    private TextView mMarkFirstTitle;
    private TextView mMarkEndTitle;

    public ValidTimeHolder(View itemView) {
        super(itemView);
        mMarkFirstTitle = (TextView) itemView.findViewById(R.id.allowance_zone_title_first);
        mMarkEndTitle = (TextView) itemView.findViewById(R.id.allowance_zone_title_end);
        mMarkImg = (ImageView) itemView.findViewById(R.id.allowance_zone_mark);
    }

    @Override
    protected void setItemLayout(View view) {
        // Width and height come from the dimen_1500 and dimen_45 resources as plain ViewGroup
        // params.
        view.setLayoutParams(new ViewGroup.LayoutParams(view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1500),view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_45)));
    }

    @Override
    public void updateView(AllowanceInfo info) {
        // The base binding runs first, so the mark views are adjusted on top of it. A null info is
        // passed to super before the null check below.
        super.updateView(info);
        if (info != null) {
            String logoUrl = info.url;
            if(!TextUtils.isEmpty(logoUrl)) {
                // The load is asynchronous, so the mark views keep whatever visibility they had
                // until a callback fires.
                GlideUtils.loadImageWithTarget(itemView.getContext(), logoUrl,0, new ICustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        // A null resource leaves the views untouched. A real drawable reveals all
                        // three views together and is set as the image's background, not its
                        // source.
                        if(resource != null){
                            mMarkImg.setVisibility(View.VISIBLE);
                            mMarkFirstTitle.setVisibility(View.VISIBLE);
                            mMarkEndTitle.setVisibility(View.VISIBLE);
                            mMarkImg.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The two titles are hidden with the image, so no label shows without its
                        // mark.
                        mMarkImg.setVisibility(View.GONE);
                        mMarkFirstTitle.setVisibility(View.GONE);
                        mMarkEndTitle.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }else{
                // With no URL there is no mark, and the views are hidden synchronously.
                mMarkImg.setVisibility(View.GONE);
                mMarkFirstTitle.setVisibility(View.GONE);
                mMarkEndTitle.setVisibility(View.GONE);
            }
        }
    }
}
