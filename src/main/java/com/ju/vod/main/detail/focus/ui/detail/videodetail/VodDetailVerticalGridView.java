/*
 * A vertical grid for the VOD detail page that acts as an exposure container.
 * findExposeViewGroupList gathers the exposure-capable views among currently bound rows, opening
 * up the header row to list its own sections, and getReporter hands out the reporter built for
 * this view. Each setAdapter call builds a new DetailVideoExposureReporter, which records this
 * view as its container and the current type code as page info, and replaces any earlier reporter.
 */
package com.ju.vod.main.detail.focus.ui.detail.videodetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.detail.VideoDetailHeadView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoAudioLinkTemplate;
import com.ju.vod.main.detail.vod.reproter.DetailVideoExposureReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 点播详情页的垂直列表控件，负责收集曝光的子View
 */
public class VodDetailVerticalGridView extends VodVerticalGridView implements IExposureExternalContainer {
    public final static String TAG = "VodDetailVerticalGridView";
    private IExposureReporter mReporter;
    private String mTypeCode;

    public VodDetailVerticalGridView(Context context) {
        super(context);
    }

    public VodDetailVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodDetailVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null, not an empty list, when the grid is hidden or detached, so callers must
        // handle null; an attached, visible grid with no adapter yields an empty list.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.e(TAG, "findExposeViewGroupList()  --null");
            return null;
        }
        LogUtil.d(TAG, "findExposeViewGroupList()", this, "tag=", getTag());
        ArrayList<IExposureViewGroup> result = new ArrayList<>();
        if (getAdapter() != null) {
            int count = getAdapter().getItemCount();
            // Walks every adapter position, but findViewHolderForAdapterPosition returns null for
            // rows not currently laid out, so only those rows contribute; with 30 items and six
            // rows laid out, at most those six are checked.
            for (int i = 0; i < count; i++) {
                // The try sits inside the loop, so a failure at one position is logged and the
                // walk continues with the next.
                try {
                    RecyclerView.ViewHolder holderTemp = findViewHolderForAdapterPosition(i);
                    if (holderTemp != null) {
                        View view = holderTemp.itemView;
                        //处理Header的曝光收集
                        if (view instanceof VideoDetailHeadView) {
                            // The header row itself is never added, even if it implements
                            // IExposureViewGroup; only its exposure-capable sections are.
                            addHeaderViewList(result, view);
                        } else if (view instanceof IExposureViewGroup) {
                            result.add((IExposureViewGroup) view);
                        } else {
                            LogUtil.e(TAG, "findExposeViewGroupList", view, i);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, "findExposeViewGroupList: e=", e);
                }

            }
        }
        return result;
    }

    /**
     * 添加Header中的可曝光的子View
     */
    private void addHeaderViewList(ArrayList<IExposureViewGroup> result, View headerView) {
        {
            // A lookup returns null when the section isn't in this header, and instanceof is false
            // for null, so missing sections are skipped without a separate check; sections are
            // appended in the order looked up here, then the toolbar, content layout, info view
            // and song list.
            View detailSeries = headerView.findViewById(R.id.detail_series_list);
            View clipVideoList = headerView.findViewById(R.id.clip_video_list);
            View serialVideoList = headerView.findViewById(R.id.serial_video_list);
            View layoutOperation = headerView.findViewById(R.id.layout_operation);
            View detailSeriesSelectorList = headerView.findViewById(R.id.detail_series_selector_list);
            View tidbitsVideoList = headerView.findViewById(R.id.tidbits_video_list);

            if (detailSeries instanceof IExposureViewGroup) {
                result.add((IExposureViewGroup) detailSeries);
            }
            if (clipVideoList instanceof IExposureViewGroup) {
                result.add((IExposureViewGroup) clipVideoList);
            }
            if (serialVideoList instanceof IExposureViewGroup) {
                result.add((IExposureViewGroup) serialVideoList);
            }
            if (layoutOperation instanceof IExposureViewGroup) {
                result.add((IExposureViewGroup) layoutOperation);
            }
            if (detailSeriesSelectorList instanceof IExposureViewGroup) {
                result.add((IExposureViewGroup) detailSeriesSelectorList);
            }
            if (tidbitsVideoList instanceof IExposureViewGroup) {
                result.add((IExposureViewGroup) tidbitsVideoList);
            }
        }

        View vipToolBar = headerView.findViewById(R.id.vod_header_toolbar);
        if (vipToolBar instanceof IExposureViewGroup) {
            result.add((IExposureViewGroup) vipToolBar);
        }
        View vodTitle = headerView.findViewById(R.id.view_video_content_layout);
        if (vodTitle instanceof IExposureViewGroup) {
            result.add((IExposureViewGroup) vodTitle);
        }
        View videoInfoView = headerView.findViewById(R.id.video_info_view);
        if (videoInfoView instanceof IExposureViewGroup) {
            result.add((IExposureViewGroup) videoInfoView);
        }

        VideoAudioLinkTemplate videoAudioLinkTemplate = headerView.findViewById(R.id.vod_imp_video_audio_link_template);
        // The song list is reached through the link template rather than by id, so the template
        // must be present before its list can be checked.
        if (videoAudioLinkTemplate != null && videoAudioLinkTemplate.getSongListView() instanceof IExposureViewGroup) {
            LogUtil.d(TAG, "addHeaderViewList add VideoAudioLink songListView: ", videoAudioLinkTemplate.getSongListView());
            result.add((IExposureViewGroup) videoAudioLinkTemplate.getSongListView());
        }
    }


    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Runs after super.setAdapter so each adapter change gets a new reporter that replaces the
        // previous one.
        initReporter();
    }

    public void initReporter() {
        DetailVideoExposureReporter detailVideoExposureReporter;
        if (ExposureHelper.DEBUG) {
            // The debug branch passes smaller values for the first two constructor arguments; the
            // third is the same in both branches.
            detailVideoExposureReporter = new DetailVideoExposureReporter(10, 30000, 208004);
        } else {
            detailVideoExposureReporter = new DetailVideoExposureReporter(20, 120000, 208004);
        }
        detailVideoExposureReporter.setProduct("1");
        detailVideoExposureReporter.setContainerView(this);
        Map<String, String> pageInfo = new HashMap<>(1);
        // mTypeCode is read here once, so setTypeCode must be called before setAdapter, or before
        // a later initReporter call, for the value to reach this page info; if it was never set,
        // the entry holds null.
        pageInfo.put("typecode", mTypeCode);
        detailVideoExposureReporter.setPageInfo("ContentDetailActivity", pageInfo);
        setReporter(detailVideoExposureReporter);
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.d(TAG, "setReporter", reporter);
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.d(TAG, "getReporter", mReporter);
        return mReporter;
    }

    public void setTypeCode(String typeCode){
        mTypeCode = typeCode;
    }
}
