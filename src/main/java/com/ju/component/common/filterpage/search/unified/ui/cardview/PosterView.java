/*
 * Abstract base for search result cards. It converts two spacing dimensions to pixels at
 * construction, holds optional ad data, and gives subclasses a default poster loader. Subclasses
 * must supply the updateView, handleFocus and updateAd hooks. Setting ad data posts a runnable
 * that sends an ad report log once it runs on the UI thread, provided ad data is still present.
 */
package com.ju.component.common.filterpage.search.unified.ui.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.imp.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public abstract class PosterView extends FocusTitleRelativeLayout {

    /**
     * These are placeholder values until init replaces them with the dimen_65 and dimen_6
     * resources in pixels; the field initializers run before the constructor body, so init's
     * values take effect.
     */
    protected int mDim65 = 65;
    protected int mDim6 = 6;
    protected boolean isAd;
    private AdContentInfo adInfo;

    private ImageView posterView;

    public PosterView(Context context) {
        super(context);
        init();
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDim65 = getResources().getDimensionPixelOffset(R.dimen.dimen_65);
        mDim6 = getResources().getDimensionPixelOffset(R.dimen.dimen_6);
    }

    public boolean isAd() {
        return isAd;
    }

    public AdContentInfo getAdInfo() {
        return adInfo;
    }

    /**
     * isAd is derived from the argument, so passing null clears it. The report is posted rather
     * than sent at once and checks both fields again when it runs, so a null set in between
     * suppresses it.
     */
    public void setAdInfo(AdContentInfo adInfo) {
        this.isAd = adInfo != null;
        this.adInfo = adInfo;
        post(uploadShowAdLog);
    }

    /**
     * The poster image is looked up lazily on first use, which relies on the subclass layout
     * containing item_poster. The old bitmap is cleared before loading, with the default drawable
     * as placeholder.
     */
    public void updatePoster(String posterUrl) {
        if (posterView == null) {
            posterView = (ImageView) findViewById(R.id.item_poster);
        }
        posterView.setImageBitmap(null);
        if (getContext() != null) {
            GlideUtils.loadImageViewForPoster(getContext(),
                    posterUrl, DefaultDrawable.getDrawable(getContext()), posterView);
        }
    }

    public abstract void updateView(BaseBean baseBean);
    public abstract void handleFocus(boolean hasFocus);
    public abstract void updateAd();

    /**
     * Builds a report from the ad fields and this app's package name and hands it to AdHelper;
     * each posted run reports once.
     */
    private Runnable uploadShowAdLog = new Runnable() {
        @Override
        public void run() {
            if (isAd && adInfo != null) {
                AdReportParam param = new AdReportParam();
                param.setPackageName(getContext().getPackageName());
                param.setAdCode(adInfo.getAdCode());
                param.setObjectId(adInfo.getObjectId());
                param.setAdId(adInfo.getAdId());
                param.setPolicyId(adInfo.getPolicyId());
                param.setRecordType(27);
                AdHelper.getInstance(getContext()).reportLog(param);
            }
        }
    };
}
