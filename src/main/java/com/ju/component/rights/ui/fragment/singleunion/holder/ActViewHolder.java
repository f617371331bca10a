/*
 * Renders the activity-button row of the single-union list. The row's button image, focus changes
 * and clicks are handed to an ActBtnHelper after the base holder's own handling. The constructor
 * fixes the row size. Only when PaymentUtil.supportPointControl() is true does it bind
 * pointer-hover handling: hover enter is reported through onActHolderActionHoverEnter, and D-pad
 * presses while hovering call onHoverBack. updateView stores the price info, asks the helper to
 * load the button picture and tags the view for exposure logging.
 */
package com.ju.component.rights.ui.fragment.singleunion.holder;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.fragment.singleunion.ActBtnHelper;
import com.ju.component.rights.ui.fragment.singleunion.ISingleUnionItemChangeListener;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;

public class ActViewHolder extends SingleUnionBaseViewHolder {
    private static final String TAG = "rights-ActViewHolder";
    private final ActBtnHelper mActHelper = new ActBtnHelper();

    private TextView mTextView;

    private JuPointHoverControl mJuPointHoverControl;
    private JuPointControlHoverListener mJuPointControlHoverListener;

    public ActViewHolder(View itemView, ISingleUnionItemChangeListener listener) {
        super(itemView,listener);
        mTextView = itemView.findViewById(R.id.iv_activity_btn);
        // The helper receives the button view, the item listener and the context once, before any
        // data is bound by updateView.
        mActHelper.setCouponListener(mTextView, listener, itemView.getContext());
        // Width comes from dimen_1164 and height from dimen_76; these params replace whatever the
        // inflated layout supplied.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mItemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_1164), mItemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_76));
        mItemView.setLayoutParams(lp);

        initHoverListener(listener);
    }

    private void initHoverListener(final ISingleUnionItemChangeListener listener) {
        // Without pointer-control support neither the key control nor the hover listener is
        // created, so the row has no hover behaviour.
        if (!PaymentUtil.supportPointControl()) {
            return;
        }
        //MultiMode的Hover控制把一些Key的事件进行处理，避免在item上响应Key事件。
        if ( null == mJuPointHoverControl ) {
            mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the ACTION_DOWN of the four D-pad directions is consumed, and each one
                    // calls onHoverBack. Other keys and key-up events return false and pass on.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ||
                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                        if (null != listener) {
                            listener.onHoverBack();
                        }
                        return true;
                    }
                    return false;
                }
            }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
        }
        // The listener is told about the hover enter before the default handling in the superclass
        // runs.
        mJuPointControlHoverListener = new JuPointControlHoverListener() {
            @Override
            public void onActionHoverEnter(View v, boolean isTop, MotionEvent event) {
                if (null != listener ) {
                    listener.onActHolderActionHoverEnter(v, isTop, event);
                }
                super.onActionHoverEnter(v, isTop, event);
            }
        };
        // The key control is attached as the hover listener's proxy before binding, so the D-pad
        // rule above is active while the row is hovered.
        mJuPointControlHoverListener.setmHoverControlProxy(mJuPointHoverControl);
        JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView, false, mJuPointControlHoverListener);
    }

    @Override
    public void updateView(SingleUnionPriceInfo info, int position) {
        LogUtil.d(TAG, "updateView, info:", info);
        // info must be non-null, because its logInfo, productCode and showts fields are read for
        // the exposure tag below.
        this.mInfo = info;
        mActHelper.loadActBtnPic(this.mInfo);
        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
    }

    @Override
    public void onItemViewFocusChange(View v, boolean hasFocus, int position, SingleUnionPriceInfo info) {
        // The base class handles focus first; the helper then reacts to the same focus change.
        super.onItemViewFocusChange(v, hasFocus, position, info);
        mActHelper.onFocusChange(v, hasFocus);
    }

    @Override
    public void onItemClick(View v) {
        // As with focus, the base click handling runs before the helper's click action.
        super.onItemClick(v);
        mActHelper.onClick(v);
    }

    @Override
    public boolean isActHolder() {
        return true;
    }

}
