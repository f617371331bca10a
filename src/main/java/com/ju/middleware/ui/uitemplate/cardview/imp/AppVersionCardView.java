/*
 * Card that shows a version string built from the app's version name and license code over a
 * background image. updateView acts only on PersonalCouponInfo. It builds the text from
 * dot-separated parts of the version name plus a letter chosen by the license code, then shows the
 * version layout and loads the background through Glide.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.UIHelp;

public class AppVersionCardView extends FocusTitleRelativeLayout {

    TextView text_version;

    LinearLayout layout_version;

    private ImageView img_bg;

    public AppVersionCardView(Context context) {
        super(context);
        init1();
    }

    public AppVersionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1();
    }

    public AppVersionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init1();
    }

    /**
     * Inflates the layout into this view and binds its children; every constructor calls it.
     */
    public void init1() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_app_version_card_view, this, true);
        text_version = (TextView) findViewById(R.id.text_version);
        layout_version = (LinearLayout) findViewById(R.id.layout_version);
        img_bg = (ImageView) findViewById(R.id.img_bg);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        PersonalCouponInfo personalCouponInfo = null;
        if (showInfo instanceof PersonalCouponInfo) {
            personalCouponInfo = (PersonalCouponInfo) showInfo;
        }
        // Any other show info type leaves the card unchanged.
        if (personalCouponInfo == null) return;
        try {
            StringBuffer sbVerName = new StringBuffer("JUUI");
            String versionName = UIHelp.getVersionName(getContext());
            String appCode = LicenseHelper.LICENSE_CODE;
            if (!TextUtils.isEmpty(versionName)) {
                String[] array = versionName.split("\\.");
                // Needs at least six parts and uses parts 1 to 5, skipping part 0. Example:
                // "a.b.c.d.e.f" gives "JUUIb.c.d（ef". With fewer parts the text stays "JUUI".
                if (array.length > 5) {
                    sbVerName.append(array[1]).append(".").append(array[2]).append(".").append(array[3]).append("（").append(array[4]).append(array[5]);
                }
            }
            // Only these three codes append a letter and the closing full-width parenthesis; any
            // other code appends nothing.
            if ("1015".equals(appCode)) {
                sbVerName.append("B）");
            } else if ("1011".equals(appCode)) {
                sbVerName.append("T）");
            } else if ("1007".equals(appCode)) {
                sbVerName.append("A）");
            }
            text_version.setText(sbVerName.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the try block threw, because the catch only prints the stack trace.
        layout_version.setVisibility(VISIBLE);
        // The bundled contact-us drawable is passed to the loader as the default image for the
        // background URL.
        GlideUtils.loadImageView(getContext(), personalCouponInfo.getBackUrl(), MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_bg_contact_us), img_bg, new ITransformation[0]);

    }
}
