/*
 * Renders point-redeemable product cards in a row. onCreateViewHolder builds a focusable card with
 * hover support, and onBindViewHolder fills it from a PointProductDetailInfo. Binding also
 * attaches focus, key and click listeners to the card. Focus enlarges the card, shows the
 * selling-point title and mask, and scrolls the titles as marquees, and losing focus reverses
 * this. Left and right keys at the row edges, decided by info.index, shake the card instead of
 * moving focus, while down and click are forwarded to the listener with codes 0 and 1.
 */
package com.ju.component.member.point.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.entity.PointProductDetailInfo;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.point.view.PointProductCardItemView;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class PointProductCardPresenter extends Presenter {

    /**
     * Used for hover binding and image loading, while the card view itself is built from the
     * parent's context.
     */
    private Context mContext;
    /**
     * Receives down-key events (code 0) and clicks (code 1); for the down key its boolean result
     * decides whether the event is consumed.
     */
    private TaskCallBackInterface<PointProductDetailInfo> listener;
    public PointProductCardPresenter(Context context, TaskCallBackInterface<PointProductDetailInfo> listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        PointProductCardItemView view = new PointProductCardItemView(parent.getContext());
        // Must be focusable so D-pad focus reaches the card and the focus listener set in
        // onBindViewHolder fires.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        JuHoverHelper.bindHoverEventOnView(mContext, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, Object item) {
        final PointProductDetailInfo info = (PointProductDetailInfo) item;
        // A null item returns early, so the view keeps whatever it showed before and gets no new
        // listeners.
        if (info == null) {
            return;
        }
        // Views are looked up on every bind; the ids are expected in the layout inflated by
        // PointProductCardItemView.
        final RelativeLayout linear_img_container_in = (RelativeLayout) holder.view.findViewById(R.id.linear_img_container_in);
        ImageView cardBgImage = (ImageView) holder.view.findViewById(R.id.img_card_bg);
        ImageView lootAllImage = (ImageView) holder.view.findViewById(R.id.img_loot_all);
        final View selling_point_mask = holder.view.findViewById(R.id.selling_point_mask);
        final TextView card_title = (TextView) holder.view.findViewById(R.id.card_title);
        TextView restText = (TextView) holder.view.findViewById(R.id.txt_product_rest);
        TextView pointsText = (TextView) holder.view.findViewById(R.id.txt_product_points);
        final TextView selling_point_title = (TextView) holder.view.findViewById(R.id.selling_point_title);
        TextView gradeText = (TextView) holder.view.findViewById(R.id.vip_grade);

        card_title.setText(info.productName);
        // Points followed by a fixed suffix, e.g. 500 gives "500积分兑换".
        pointsText.setText(info.points + "积分兑换");
        // The default drawable is the placeholder; the empty transformation array applies no
        // transforms.
        GlideUtils.loadImageView(mContext, info.bannerURL, DefaultDrawable.getDrawable(mContext), cardBgImage,
                new ITransformation[0]);
        // Both stock badges are reset before the switch so a reused view keeps none from an
        // earlier item; codes other than 0 and 1 leave both hidden.
        restText.setVisibility(View.GONE);
        lootAllImage.setVisibility(View.GONE);
        selling_point_title.setText(info.productHighLightedFeature);

        // E.g. code 1 with currentStock 3 shows "仅剩3件" without the loot-all image, while code 0
        // also shows the image.
        switch (info.stockStateCode){
            case 0://售完
                restText.setVisibility(View.VISIBLE);
                lootAllImage.setVisibility(View.VISIBLE);
                restText.setText("仅剩" + info.currentStock + "件");
                break;
            case 1://限量
                restText.setVisibility(View.VISIBLE);
                restText.setText("仅剩" + info.currentStock + "件");
                break;
        }
        //维护会员等级信息
        if(TextUtils.isEmpty(info.levelLimitation)) {
            gradeText.setVisibility(View.GONE);
        }else {
            // Visibility depends on levelLimitation, but the label shows levelLimitationName.
            gradeText.setVisibility(View.VISIBLE);
            gradeText.setText(info.levelLimitationName + " 会员");
        }
        // Set on every bind, replacing the previous listener, so it captures this bind's views.
        holder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus background goes on the inner image container, not on the card itself.
                setbackground(linear_img_container_in, hasFocus);
                if (hasFocus) {
                    UIHelp.setViewBigger(v);
                    selling_point_title.setVisibility(View.VISIBLE);
                    selling_point_mask.setVisibility(View.VISIBLE);
                    card_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    selling_point_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    // A marquee only scrolls while its TextView is selected, so selection is set
                    // after switching ellipsize.
                    card_title.setSelected(true);
                    selling_point_title.setSelected(true);
                } else {
                    UIHelp.setViewSmall(v);
                    card_title.setEllipsize(TextUtils.TruncateAt.END);
                    selling_point_title.setEllipsize(TextUtils.TruncateAt.END);
                    // The selling-point title and mask are hidden again on focus loss, so they
                    // show only while focused.
                    selling_point_title.setVisibility(View.GONE);
                    selling_point_mask.setVisibility(View.GONE);
                }
            }
        });

        // Key and click listeners are rebuilt per bind so they capture the current info.
        initListener(holder, info);

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    private void initListener(final ViewHolder viewHolder, final PointProductDetailInfo info){
        viewHolder.view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled; key-up and any unlisted key return false and follow
                // the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Index 0 or 2 blocks left and index 1 or 2 blocks right, so index 2 blocks
                    // both; e.g. index 0 with RIGHT falls through and focus moves normally.
                    // Returning true keeps focus on the card.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (info.index == 0 || info.index == 2)) {
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (info.index == 1 || info.index == 2)){
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    }else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                        // 0: down key event
                        boolean consume = listener.callBack(info, 0);
                        // When the listener consumes the down key the card shakes vertically;
                        // otherwise false lets normal focus search run.
                        if(consume){
                            UIHelp.beginShakeVerAnimation(viewHolder.view);
                        }
                        return consume;
                    }
                }
                return false;
            }
        });
        // Clicks always go to the listener with code 1 and the clicked view.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: click event
                listener.callBack(info, 1, v);
            }
        });
    }

    /**
     * The focused drawable depends on DefaultDrawable.canClipCorner(); unfocused always uses the
     * normal card background.
     */
    private void setbackground(View v, boolean hasfocus){
        if (hasfocus){
            v.setBackgroundResource(DefaultDrawable.canClipCorner() ? R.drawable.member_account_item_focus_new : R.drawable.member_account_item_focus_low_version);
        }else {
            v.setBackgroundResource(R.drawable.member_card_normal_back_new);
        }
    }
}
