/*
 * Binds a list of CouponReply items into focusable coupon cards. Each bind loads the card
 * background from the item's land URL, shows one of two check icons by the item's checked flag,
 * draws the coupon value as up to three digit images, and fills the range, usage and validity
 * texts. Focus scales the card up, clicks go to the OnItemClickListener set with
 * setmOnItemClickListener, and key events go to the optional OnKeyListener. The item list is held
 * by reference. An attach listener rereads it so that an unchecked state is applied again when a
 * card returns to the window.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.CouponReply;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomViewTarget;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor. The attach listener reads its current contents, not
     * a snapshot taken at bind time.
     */
    private List<CouponReply> mItems;
    private Context mContext;

    /**
     * Holds the item of the latest onBindViewHolder call. It is overwritten on each bind and used
     * only inside it.
     */
    private CouponReply mItem;


    private AdapterView.OnItemClickListener mOnItemClickListener;
    private View.OnKeyListener mOnKeyListener;

    public CouponAdapter(Context context, List<CouponReply> items) {
        mContext = context;
        mItems = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.rights_my_coupon_item_view, null);
        return new CouponViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // A null list makes binding do nothing.
        if (mItems == null || holder == null || holder.itemView == null)
            return;

        LogUtil.d("Pay", "CouponAdapter position:" + position);
        final int index = position;
        final RecyclerView.ViewHolder couponHolder = holder;

        mItem = mItems.get(position);


        final ImageView checkbox_check = holder.itemView.findViewById(R.id.checkbox_check);
        final ImageView checkbox_uncheck = holder.itemView.findViewById(R.id.checkbox_uncheck);
        final ImageView coupon_background = holder.itemView.findViewById(R.id.coupon_background);
        ImageView imageView1 = holder.itemView.findViewById(R.id.imageView1);
        ImageView imageView2 = holder.itemView.findViewById(R.id.imageView2);
        ImageView imageView3 = holder.itemView.findViewById(R.id.imageView3);
        TextView coupon_use_desc1 = holder.itemView.findViewById(R.id.coupon_use_desc1);
        TextView coupon_desc = holder.itemView.findViewById(R.id.coupon_desc);
        TextView coupon_time = holder.itemView.findViewById(R.id.coupon_time);

        // The default coupon background is set when loading starts and again on failure, so a
        // recycled card does not keep the previous item's image while it waits.
        GlideUtils.loadImageWithTarget(mContext, mItem.getLandUrl(), 0, 0, 0, new ICustomViewTarget(coupon_background) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                coupon_background.setImageResource(R.drawable.rights_my_pay_coupon_bkg_normal);
            }

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                coupon_background.setImageResource(R.drawable.rights_my_pay_coupon_bkg_normal);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        if (mItem.isChecked()) {
            checkbox_check.setVisibility(View.VISIBLE);
            checkbox_uncheck.setVisibility(View.GONE);
        } else {
            checkbox_check.setVisibility(View.GONE);
            checkbox_uncheck.setVisibility(View.VISIBLE);
        }

        // units, tens and hundreds digits of the coupon value; leading zeros are hidden
        int couponValue = mItem.getCouponValue();
        // Example: a value of 45 gives digits 5, 4 and 0, so the hundreds image is hidden and the
        // tens image stays. A value of 7 hides both. A value of 1234 shows 234, because only three
        // digits are drawn.
        initView(couponValue % 10, imageView3);
        int tensDigit = couponValue / 10 % 10;
        initView(tensDigit, imageView2);
        int hundredsDigit = couponValue / 100 % 10;
        initView(hundredsDigit, imageView1);
        // Both images are made visible first because a recycled holder may have had them hidden by
        // a shorter value.
        imageView1.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.VISIBLE);
        if (hundredsDigit == 0) {
            imageView1.setVisibility(View.GONE);
            // The tens image is hidden only together with the hundreds image, so a middle zero, as
            // in 105, is still drawn.
            if (tensDigit == 0)
                imageView2.setVisibility(View.GONE);
        }

        coupon_use_desc1.setText(mItem.getCouponUseRangeDesc());
        coupon_desc.setText(mItem.getCouponUseDesc());
        coupon_time.setText(mItem.getValidStartDate() + "至" + mItem.getValidEndDate());

        // On reattach, an item that is now unchecked gets its check icon hidden again, while
        // checked items are left as bound. The bounds and null checks cover a list that shrank
        // after binding.
        View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mItems != null && index < mItems.size() && mItems.get(index) != null) {
                    if (!mItems.get(index).isChecked()) {
                        ImageView checkbox_check = v.findViewById(R.id.checkbox_check);
                        ImageView checkbox_uncheck = v.findViewById(R.id.checkbox_uncheck);
                        checkbox_check.setVisibility(View.GONE);
                        checkbox_uncheck.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // Removes the listener from this recycled holder's previous bind before adding the new
        // one, so the item view carries only the latest listener from this adapter.
        holder.itemView.removeOnAttachStateChangeListener(couponViewHolder.attachListener);
        couponViewHolder.attachListener = attachListener;
        holder.itemView.addOnAttachStateChangeListener(attachListener);


        // A View keeps a single focus change listener, so this replaces the one the holder set in
        // its constructor. Gaining focus scales the card to 1.15 over 250 ms, and losing it scales
        // back to 1.0.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(view);
                if (hasFocus) {
                    if (view != null) {
                        LogUtil.d("Pay", "onFocusChange position:" + index);
                        viewPropertyAnimatorCompat.scaleY(1.15f).scaleX(1.15f)
                                .setDuration(250);
                    }
                } else {
                    LogUtil.d("Pay", "onNoFocusChange position:" + position);
                    if (view != null) {
                        viewPropertyAnimatorCompat.scaleY(1.0f).scaleX(1.0f)
                                .setDuration(250);
                    }

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("Pay", "CouponAdapter onClick position:" + position);
                // mOnItemClickListener must be set before any card is clicked. The AdapterView
                // argument is null and the id is 0, so only the view and the position carry
                // information.
                mOnItemClickListener.onItemClick(null, couponHolder.itemView, position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }

    public void setmOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Read on each key event, so it may be set after holders exist. Null turns the forwarding off.
     */
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }


    class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
        public View rootView;
        View.OnAttachStateChangeListener attachListener;

        public CouponViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            // The card is focusable both normally and in touch mode, so it can take focus from
            // keys and from touch.
            rootView.setClickable(true);
            rootView.setFocusable(true);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), rootView);
            rootView.setFocusableInTouchMode(true);
            rootView.setOnFocusChangeListener(this);
            rootView.setOnKeyListener(this);
        }

        /**
         * Active only until the first bind, which installs its own focus listener in place of this
         * one.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {

        }


        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (mOnKeyListener != null) {
                mOnKeyListener.onKey(view, keyCode, keyEvent);
            }
            // The outside listener's result is ignored and false is always returned, so the event
            // continues to the view's default handling.
            return false;
        }
    }

    /**
     * Sets the drawable for digits 0 to 9 as the view's background. Any other value, such as a
     * negative digit, leaves the background unchanged.
     */
    private void initView(int num, ImageView image) {
        switch (num) {
            case 0:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_0);
                break;
            case 1:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_1);
                break;
            case 2:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_2);
                break;
            case 3:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_3);
                break;
            case 4:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_4);
                break;
            case 5:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_5);
                break;
            case 6:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_6);
                break;
            case 7:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_7);
                break;
            case 8:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_8);
                break;
            case 9:
                image.setBackgroundResource(R.drawable.rights_my_pay_coin_9);
                break;

        }
    }

}
