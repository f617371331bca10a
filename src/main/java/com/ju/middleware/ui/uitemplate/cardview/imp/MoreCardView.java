/*
 * Renders a "more" tile from a MoreViewInfo in one of two ways: with a remote background image
 * plus the more-text, or with a drawable background. On update it shows either the app version
 * name or the more-text. preLoadPoster sets up the background and may record the inherited
 * hasPreLoadPic flag. updateView runs preLoadPoster itself when no preload was recorded, then
 * clears the flag, so the next update reloads unless a preload happens again first.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.MoreViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.UIHelp;

public class MoreCardView extends FocusTitleRelativeLayout {

    TextView textMore;
    TextView text_version;
    LinearLayout layout_version;
    ImageView img_back;

    public MoreCardView(Context context) {
        super(context);
        init1();
    }

    public MoreCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1();
    }

    public MoreCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init1();
    }

    /**
     * Inflates into this view itself (attach true), so the four lookups below find children of
     * this card; every constructor calls it, so the fields exist before any preload or update.
     */
    public void init1() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_more_view, this, true);
        textMore = (TextView) findViewById(R.id.textMore);
        text_version = (TextView) findViewById(R.id.text_version);
        layout_version = (LinearLayout) findViewById(R.id.layout_version);
        img_back = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void preLoadPoster(IShowInfo showInfo, boolean hasPreLoadPic) {
        if (showInfo == null || isActivityFinshed()) {
            return;
        }
        // Callers must pass a MoreViewInfo here, since the cast has no instanceof check in front
        // of it.
        MoreViewInfo bean = (MoreViewInfo) showInfo;
        if (null == bean) {
            return;
        }
        // A non-empty URL takes priority: the image loads into img_back, with the default loading
        // drawable shown meanwhile. Only the drawable branch stores hasPreLoadPic, so after a URL
        // load the flag keeps its previous value.
        if (!TextUtils.isEmpty(bean.getBackgroundUrl())) {
            textMore.setVisibility(VISIBLE);
            layout_version.setVisibility(GONE);
            textMore.setText(bean.getTextMore());
            img_back.setVisibility(VISIBLE);
            GlideUtils.loadImageView(getContext(), bean.getBackgroundUrl(),
                    MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default), img_back);
        } else {
            img_back.setVisibility(GONE);
            setBackgroundResource(bean.getBackgroundDrawable());
            this.hasPreLoadPic = hasPreLoadPic;
        }
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        if (isActivityFinshed()) {
            return;
        }
        super.updateView(showInfo);
        if (showInfo == null) {
            return;
        }
        MoreViewInfo bean = (MoreViewInfo) showInfo;
        if (null == bean) {
            return;
        }
        if (!hasPreLoadPic) {
            preLoadPoster(showInfo, false);
        }
        hasPreLoadPic = false;
        // An exact match on the version label literal hides the more-text and shows the installed
        // version name from UIHelp instead; any other text, including null, is shown as it is.
        if ("应用版本".equals(bean.getTextMore())) {
            text_version.setText(UIHelp.getVersionName(getContext()));
            layout_version.setVisibility(VISIBLE);
            textMore.setVisibility(GONE);
        } else {
            textMore.setText(bean.getTextMore());
            layout_version.setVisibility(GONE);
            textMore.setVisibility(VISIBLE);
        }
    }
}
