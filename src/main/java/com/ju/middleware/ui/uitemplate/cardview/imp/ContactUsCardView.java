/*
 * Contact card that shows a phone number over a background image. On a device whose ODM is "ATLUS"
 * it shows the fixed number constant; on others it shows the coupon info text. It does nothing for
 * null or non-PersonalCouponInfo data or when isActivityFinshed reports true.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;

public class ContactUsCardView extends FocusTitleRelativeLayout {

    public static final String ATLUS_PHONE_NUM = "4000000000";

    private TextView contact_phone;
    private ImageView img_bg;

    private String TAG = "ContactUsCardView";

    public ContactUsCardView(Context context) {
        super(context);
        init1();
    }

    public ContactUsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1();
    }

    public ContactUsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init1();
    }

    public void init1() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_contact_us_card_view, this, true);
        contact_phone = (TextView) findViewById(R.id.contact_phone);
        img_bg = (ImageView) findViewById(R.id.img_bg);

    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // Nothing is updated for null data or once isActivityFinshed returns true.
        if (showInfo == null || isActivityFinshed()) return;
        PersonalCouponInfo mPersonalCouponInfo = null;
        if (showInfo instanceof PersonalCouponInfo) {
            mPersonalCouponInfo = (PersonalCouponInfo) showInfo;
        }
        if (mPersonalCouponInfo == null) return;
        // The ODM string from DeviceAbility picks the source of the phone text.
        if ("ATLUS".equals(DeviceAbility.INFO.getODM())) {
            contact_phone.setText(ATLUS_PHONE_NUM);
        } else {
            contact_phone.setText(mPersonalCouponInfo.getCouponInfo());
        }
        // The bundled history drawable is passed to the loader as the default image while the
        // background URL loads.
        GlideUtils.loadImageView(getContext(), mPersonalCouponInfo.getBackUrl(), MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_bg_more_video_history), img_bg, new ITransformation[0]);

    }

}
