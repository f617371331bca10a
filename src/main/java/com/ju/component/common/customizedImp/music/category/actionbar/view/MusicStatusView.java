/*
 * A layout widget for the current song: a round poster that spins while music plays and stops when
 * paused, plus a title that scrolls as a marquee when selected. It inflates its children into
 * itself, starts hidden and scales on focus together with its background child. It is also an
 * exposure container with a fixed reporter. The reporter turns each CardExposureLog into a JSON
 * string and sends each batch twice as event 208005, and the second send carries the sequence id
 * returned by the first.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.component.common.baseImp.view.FocusShadowRelativeLayout;
import com.ju.component.common.customizedImp.R;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MusicStatusView extends FocusShadowRelativeLayout implements IExposureExternalContainer, IExposureViewGroup {

    private ImageView mCircleView;
    private MusicClipImageView mImageView;
    private TextView mTitleView;
    //music focus change
    private FocusShadowRelativeLayout mBgView;
    private ObjectAnimator mAnimator;
    public final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public MusicStatusView(Context context) {
        super(context);
        init();
    }

    public MusicStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void showPlayStatus() {
        playAnimation();
    }

    public void showPauseStatus() {
        pauseAnimation();
    }

    /**
     * A null or empty URL loads the bundled default album art instead. Both paths center-crop
     * first and then make the image round.
     */
    public void updateSongPoster(String url) {
        Context context = this.getContext();
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageView(context, url, null, mImageView,
                    new ITransformation[]{new ICenterCrop(context), new CircleTransView(context)});
        } else {
            GlideUtils.loadImageView(context, null,
                    this.getResources().getDrawable(R.drawable.common_imp_default_album_circle), mImageView,
                    new ITransformation[]{new ICenterCrop(context), new CircleTransView(context)});
        }
    }

    public void updateSongTitle(String song) {
        mTitleView.setText(song);
    }

    @Override
    public void setSelected(boolean selected) {
        // The ellipsize mode is switched before super.setSelected, so the marquee mode is in place
        // when the selection state changes.
        mTitleView.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        super.setSelected(selected);
    }

    /**
     * mBgView and this view get the same focus scale of 1.15, so they grow together.
     */
    private void init() {
        float childScale = 1.15f;
        int radius = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_imp_music_status_view, this);
        mBgView = this.findViewById(R.id.music_bg_play_v);
        mBgView.initFocus(childScale);
        setFocusScale(childScale);


        mCircleView = root.findViewById(R.id.music_circle_record);
        CornerManager.clipCorner(mCircleView, GlideUtils.CornerType.ALL, radius);

        mImageView = root.findViewById(R.id.music_song_photo);
        mTitleView = root.findViewById(R.id.current_play);

        // The view starts hidden, so the caller must make it visible. Until then,
        // findExposeViewGroupList reports nothing.
        this.setVisibility(GONE);

        //exposure
        initReporter();
        setClipToPadding(true);
        setClipChildren(true);
    }

    /**
     * Unlike setSelected, this changes only the title's selection, not this view's. A marquee
     * scrolls only while its TextView is selected.
     */
    public void setCurrentPlaySelect(boolean selected) {
        if (mTitleView != null) {
            mTitleView.setSelected(selected);
            mTitleView.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        }
    }

    private int mClipOffset = 2;

    public void setClipOffset(int offset) {
        this.mClipOffset = offset;
    }

    /**
     * Starts the endless poster rotation, or resumes it if it was paused.
     */
    private void playAnimation() {
        // The animator is created only once, on the first play. One turn takes 6000 ms at a linear
        // rate, which is 60 degrees per second, and it repeats without end. Later calls resume it,
        // and ObjectAnimator.resume has no effect unless the animator is paused.
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", 0f, 360f);
            mAnimator.setDuration(6000L);
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        } else {
            mAnimator.resume();
        }
    }

    private void pauseAnimation() {
        // Before any play, there is no animator, so pausing does nothing and the next play starts
        // a fresh rotation.
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    /**
     * Read once, when the class loads, so changing the log level later has no effect on the
     * reporter's settings.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);
    private ExposureReporter mExposureReporter;
    private static final int REPORT_NUM = 20;
    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY = 120000;
    private static final int REPORT_DELAY_DEBUG = 30000;

    /**
     * 曝光上报
     */
    private void initReporter() {
        // The DEBUG setting picks the smaller count and delay constants (5 and 30000) over 20 and
        // 120000. The id 208005 matches the event that doReport sends.
        mExposureReporter = new ExposureReporter(DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM,
                DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
        // Through the override below, this also adds the container to the reporter's extend view
        // map.
        mExposureReporter.setContainerView(this);
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    /**
     * Left empty: the reporter built in initReporter cannot be replaced.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
        // fixed reporter, so not supported.
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached view returns null, so it and its children are not exposed.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            // if not visible and attached to window, don't be exposed.
            return null;
        }

        ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList(this);
        // ExposureUtils can return null, so a new list is made to hold at least this view.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The container is added after its nested groups, so it is the last entry.
        list.add(this);
        return list;
    }

    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        private static final String TAG = "ExposureLinearLayout";

        public ExposureReporter(int num, int delay, int id) {
            super(num, delay, id);
        }

        @Override
        public void setContainerView(View view) {
            super.setContainerView(view);
            // add container view to extendViewMap
            setExtendViewMapByView(view);
        }

        @Override
        protected String formatOneData(HashMap<String, String> map, CardExposureLog data) {
            // fill action-related fields
            map.put("navid", data.navid);
            map.put("channelid", data.channelid);
            map.put("channelrequestid", data.channelrequestid);
            map.put("rowindex", data.rowindex);
            map.put("columnid", data.columnid);
            map.put("posindex", data.posindex);
            map.put("productcode", data.productCode);
            map.put("objecttype", data.objecttype);
            map.put("objectid", data.objectid);
            map.put("original", data.original);
            map.put("algid", data.algid);
            map.put("recinfo", data.recInfo);
            map.put("curpagetype", data.curpagetype);
            map.put("curpageid", data.curpageid);
            map.put("parenttype", data.parenttype);
            map.put("parentid", data.parentid);
            map.put("showts", data.showts);
            map.put("extra", data.extra);
            map.put("common_params", data.common_params);
            map.put("elementid", data.elementid);
            map.put("elementtype", data.elementtype);
            map.put("content_params", data.content_params);
            map.put("extendviewmsg", data.extendviewmsg);

            if (ExposureHelper.DEBUG) {
                // for debugging
                map.put("templateId", data.templateId);
                map.put("title", data.templateTitle);
            }

            return new JSONObject(map).toString();
        }

        @Override
        public void doReport(String msg, View sender) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", msg);
            }

            // report
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(msg,
                    "8", sender, null, "parentEleId", mExtendViewMap, mPageHashCode);

            // report via LogReportManager.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("seqid", seqId);
            LogReportManager.getInstance().report_208005(msg, Product.SUPERAPP, map);
        }
    }
}
