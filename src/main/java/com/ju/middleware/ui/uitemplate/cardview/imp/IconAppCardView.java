/*
 * Shows an app entry from IconAppCardViewInfo: a left-top corner image, an icon, a name, a type
 * and a description. init inflates the layout and looks up the child views, so those fields stay
 * null until it runs. updateView fills each child only when its value is present, so missing
 * values leave whatever the view showed before.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.IconAppCardViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;

/**
 * app type layout
 */
public class IconAppCardView extends FocusRelativeLayout {

    private String TAG = "IconAppCardView";
    private ImageView leftTopCorner;
    private ImageView icon;
    private TextView iconName;
    private TextView iconType;
    private TextView appDescrible;

    public IconAppCardView(Context context) {
        super(context);
    }

    public IconAppCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconAppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_icon_app_view, this, true);
        icon = (ImageView) findViewById(R.id.icon);
        leftTopCorner = (ImageView) findViewById(R.id.leftTopCorner);
        iconName = (TextView) findViewById(R.id.iconName);
        iconType = (TextView) findViewById(R.id.iconType);
        appDescrible = (TextView) findViewById(R.id.appDescrible);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // Null data is logged and then ignored.
        LogUtil.i(TAG, "updateView bean=" + showInfo);
        if (showInfo == null) {
            return;
        }

        // The cast assumes IconAppCardViewInfo; any other IShowInfo type throws ClassCastException
        // here.
        IconAppCardViewInfo iconAppCardViewInfo = (IconAppCardViewInfo) showInfo;

        //左上角icon
        GlideUtils.loadImageView(getContext(), iconAppCardViewInfo.getLeftTopCornerUrl(), 0, leftTopCorner, new ITransformation[0]);

        //中部icon
        if (iconAppCardViewInfo.getIcon() != null) {
            icon.setImageDrawable(iconAppCardViewInfo.getIcon());
        }

        //app名字
        if (!TextUtils.isEmpty(iconAppCardViewInfo.getIconName())) {
            iconName.setText(iconAppCardViewInfo.getIconName());
        }

        // app功能
        if (!TextUtils.isEmpty(iconAppCardViewInfo.getIconType())) {
            iconType.setText(iconAppCardViewInfo.getIconType());
        }

        //app描述
        if (!TextUtils.isEmpty(iconAppCardViewInfo.getAppDescrible())) {
            appDescrible.setText(iconAppCardViewInfo.getAppDescrible());
        }
    }
}
