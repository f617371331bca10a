/*
 * Shows an album's pictures as swipeable pages, with left and right arrows and an "n/total"
 * counter. The presenter made in createPresenter fetches a TopicInfo and hands it to onDataLoad.
 * onDataLoad either shows a failure state or fills the pager adapter and sends page-show and
 * exposure reports. onPageSelected then keeps the arrows, counter and exposure reports in step
 * with the current page. onResume treats every resume after the first as a return and reports it
 * again. The views bound in onCreateView must exist before onActivityCreated attaches the adapter,
 * and the adapter must exist before onDataLoad calls updateView.
 */
package com.ju.component.common.album.template.twopicture;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.base.SmoothViewPageUtil;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.resource.LauncherResourceManager;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TopicPgImageGetDataExLogInfo;
import com.ju.loginfo.juui_unifiedapp.SpecialPageOrEntranceRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.sysonline.topic.entity.PicInfoAd;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumTwoPictureFragment extends AlbumBaseFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "AlbumTwoPictureFragment";

    /** album data */
    private long mId;
    private DataEduType mDataEduType;

    private UnifiedLoadingView mProgressBar;
    private ViewPager mResultView;
    private ImageView mLeftArrows;
    private ImageView mRightArrows;
    private TextView mPageCount;
    private TopicInfo infoBean;
    private AlbumImagePagerAdapter pagerAdapter;
    public static final String OBJECTTYPE = "98820";
    //有无在线资源
    private boolean mIsEventRes = false;
    /**
     * Stays false until the first onResume, so only later resumes count as returns.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Stays 0 until a return resume sets it to 1. It is passed into every later 200002 page-show
     * report.
     */
    private int mIsReturnShow = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_imp_album_fifth_layout, container, false);

        mResultView = root.findViewById(R.id.vp_album_fifth_background);
        mLeftArrows = root.findViewById(R.id.img_album_fifth_left_arrows);
        mRightArrows = root.findViewById(R.id.img_album_fifth_right_arrows);
        mPageCount = root.findViewById(R.id.tv_album_fifth_page_count);
        mProgressBar = root.findViewById(R.id.album_progress_pb);
        showLoadingDelayed(mProgressBar);

        new SmoothViewPageUtil().toSmooth(mResultView);


        mLeftArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultView == null) {
                    return;
                }

                // Moves back one page unless the pager is already on page 0.
                if (mResultView.getCurrentItem() > 0) {
                    mResultView.setCurrentItem(mResultView.getCurrentItem() - 1);
                }
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mLeftArrows);

        mRightArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultView == null) {
                    return;
                }

                // Moves forward only while the current page is below count - 1. With 3 pages, item
                // 2 stays put. A pager with no adapter is ignored.
                if ((mResultView.getAdapter() != null) && (mResultView.getCurrentItem() < mResultView.getAdapter().getCount() - 1)) {
                    mResultView.setCurrentItem(mResultView.getCurrentItem() + 1);
                }
            }
        });

        JuHoverHelper.bindHoverEventOnView(getContext(), mRightArrows);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set before any fetch so that onDataLoad can fill it. With DATA_PRELOAD
        // on, the fetch starts here; otherwise the presenter's onCreate starts it.
        initPagerAdapter();
        if (CommonUtil.DATA_PRELOAD) {
            IAlbumContract.IAlbumPresenter albumPresenter = getAlbumPresenter();
            if (albumPresenter != null) {
                albumPresenter.fetchData();
            }
        }
    }

    private void toTest() {
        // Parses a bundled asset JSON and feeds its first topic to onDataLoad as if it had been
        // fetched.
        TopicInfoTotalBean tb = JsonUtil.parse(Assets.getFromAssets(getContext(), "data/album/album_data_1_pic.json"), TopicInfoTotalBean.class);
        this.onDataLoad(tb.getTopicInfos().get(0));
    }

    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        // The host context must be an AlbumActivity, or this cast throws.
        mAlbumActivity = (AlbumActivity) context;
        AlbumTwoPicturePresenter albumTwoPicturePresenter = new AlbumTwoPicturePresenter(context, this);
        // Passes whatever setId stored by this point; before setId runs, mId is still 0.
        albumTwoPicturePresenter.setParam(mId, productCode);
        return albumTwoPicturePresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener that initPagerAdapter added, so a destroyed view gets no more
        // page callbacks.
        mResultView.removeOnPageChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the single-picture flag so it does not carry over to a new instance of the page
        // state.
        isOnlyOne = false;
    }

    private void initPagerAdapter() {
        pagerAdapter = new AlbumImagePagerAdapter(getChildFragmentManager());
        mResultView.setAdapter(pagerAdapter);
        mResultView.addOnPageChangeListener(this);
        // A click on the pager goes to onClick, which opens the current page's link.
        mResultView.setOnClickListener(this);
    }

    @Override
    public void onDataLoad(Object data) {
        // The loading view is dismissed on every outcome, including the failure paths below.
        dismissLoading(mProgressBar);
        super.onDataLoad(data);
        if (data instanceof TopicInfo) {
            TopicInfo topic = (TopicInfo) data;
            this.infoBean = topic;
            Product product = LogReportManager.transformProductCode(productCode);
            // A topic with no pics, a null URL list or an empty one counts as failed data. It
            // sends an exception report and a page-show report with "0", hides the arrows and
            // counter, sets the fallback background and shows the failure tip.
            if (infoBean.getPics() == null || infoBean.getPics().getPicUrls() == null || infoBean.getPics().getPicUrls().size() == 0) {
                reportAlbumException("picture data is null");
                mIsEventRes = false;
                // The time since mCreateTime is reported as the load duration.
                PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "0", getActivity(), extendViewMap, mIsReturnShow);
                LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, SystemClock.elapsedRealtime() - mCreateTime, "0");
                //数据为空去掉左右箭头
                mLeftArrows.setVisibility(View.GONE);
                mRightArrows.setVisibility(View.GONE);
                mResultView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
                showLoadFailedTip();
                mPageCount.setVisibility(View.GONE);
                Log.e(TAG, "onDataLoad: getAlbumDataError");
                return;
            }
            mIsEventRes = true;
            // On the success path the same page-show reports are sent, but with "1".
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "1", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, SystemClock.elapsedRealtime() - mCreateTime, "1");
            // With two or more pictures the right arrow appears. A single picture sets isOnlyOne,
            // which also hides the counter and arrows later in onPageSelected.
            if (infoBean.getPics().getPicUrls().size() > 1) {
                mRightArrows.setVisibility(View.VISIBLE);
            } else {
                mRightArrows.setVisibility(View.GONE);
                //一张的不显示 数字
                isOnlyOne = true;
            }
            pagerAdapter.updateView(infoBean);
            // The counter starts on page 1; with an adapter count of 3 it reads "1/3".
            setCurPageText(0,isOnlyOne);
            mLeftArrows.setVisibility(View.GONE);
            // The first page's exposure is sent here, and onPageSelected sends it for the pages
            // the user moves to.
            exposureReport_208006(infoBean,0);
            AutoTestUtil.record(10051, mResultView);
        } else {
            //界面空隐藏 左右按键和页数
            mLeftArrows.setVisibility(View.GONE);
            mRightArrows.setVisibility(View.GONE);
            mPageCount.setVisibility(View.GONE);
            mResultView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
            //上报异常专辑
            reportAlbumException("entity is null");
            //异常弹窗
            showLoadFailedTip();
            Log.e(TAG, "onDataLoad: getAlbumDataError");
        }
    }
    private void showLoadFailedTip() {
        // An AlbumActivity host shows its own no-data tip. Any other host gets a toast, and an
        // exception from the toast is only logged.
        if (getActivity() instanceof AlbumActivity) {
            AlbumActivity albumActivity = (AlbumActivity) getActivity();
            albumActivity.showUpNodataTip();
        } else {
            try {
                ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
            } catch (Exception e) {
                LogUtil.e(TAG, "showLoadFailedTip e=", e.getMessage());
            }
        }
    }

    private boolean isOnlyOne = false;
    /**
     * Sends the same exposure both as a builder log entry and through report_208006, with the
     * page's picture URL as objectid. The topic must have pics, and position must be a valid index
     * into its picUrls. onDataLoad only calls this after checking both.
     */
    private void exposureReport_208006(TopicInfo topicInfo, int position) {
        if ((topicInfo == null)) {
            LogUtil.w(TAG, "exposureReport_208006 failed!");
            return;
        }

        PicInfoAd dataBean = topicInfo.getPics().getPicUrls().get(position);
        String cpagetype = "8001";
        String cpageid = String.valueOf(topicInfo.getId());
        String component = "-1";
        String parentid = "-1";
        String parenttype = "-1";
        String objecttype = OBJECTTYPE;
        String objectid = dataBean.getUrl();

        LogReporter.getInstance()
                .report(new SpecialPageOrEntranceRecommendExposureLogInfo.Builder()
                        //用户操作的元实体md5[必填]模板ID
                        .component(component)
                        //父实体id[必填]
                        .parentid(parentid)
                        //父实体类型[必填]
                        .parenttype(parenttype)
                        //当前页id[必填]
                        .curpageid(cpageid)
                        //当前页类型[必填]
                        .curpagetype(cpagetype)
                        //对象类型[必填]实体类型
                        .objecttype(objecttype)
                        //对象id[必填]具体图片url
                        .objectid(objectid)
                        //产品标识[必填]
                        .productcode(LogReportUtils.product2ProductCode(Product.SUPERAPP))
                        .userpkg("-1")
                        .build());
        LogReportManager.getInstance().report_208006(
                cpagetype, cpageid, parentid, parenttype, objecttype, objectid, Product.SUPERAPP);
    }
    @Override
    public void transferFromOnLineData(Object o) {
        super.transferFromOnLineData(o);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Arrow visibility by page. With 3 pages, page 0 shows only the right arrow, page 1 shows
        // both and page 2 shows only the left. With 2 pages, page 0 shows right only and page 1
        // shows left only. A single picture hides both.
        if (!isOnlyOne) {
            if (position == 0) {
                mLeftArrows.setVisibility(View.GONE);
                mRightArrows.setVisibility(View.VISIBLE);
            } else if (position == pagerAdapter.getCount() - 1) {
                mRightArrows.setVisibility(View.GONE);
                mLeftArrows.setVisibility(View.VISIBLE);
            } else {
                mLeftArrows.setVisibility(View.VISIBLE);
                mRightArrows.setVisibility(View.VISIBLE);
            }
        } else {
            mRightArrows.setVisibility(View.GONE);
            mLeftArrows.setVisibility(View.GONE);
        }
        setCurPageText(position,isOnlyOne);
        exposureReport_208006(infoBean,position);
    }

    private void setCurPageText(int position, boolean isOnlyOnePic) {
        if (!isOnlyOnePic) {
            // The position is zero-based, so position 1 of 3 shows "2/3".
            mPageCount.setText((position + 1) + "/" + pagerAdapter.getCount());
            mPageCount.setVisibility(View.VISIBLE);
        } else {
            mPageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: Album FitthClick");
        // The click target comes from the pager adapter's link info. Nothing happens when it is
        // null, and only a non-empty exParam launches an app.
        LinkInfo dataBean = pagerAdapter.getLinkInfo();
        if (dataBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(dataBean.getExParam())) {
            StartAppUtil.startApp(getContext(), dataBean.getExParam(), false);
        }
        LogUtil.i(TAG, "onClick() albumbean = ", dataBean);
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean directOut) {
        // Returns false, so key events pass on unhandled.
        return false;
    }

    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void setId(long albumId, String producttCode, DataEduType edutType) {
        // These values are read later by createPresenter and by every report, so they must be set
        // before the presenter is created.
        mId = albumId;
        mDataEduType = edutType;
        productCode = producttCode;
    }

    @Override
    public void onResume() {
        super.onResume();//做返回上报
        // getAndSet returns the old value. The first resume sees false and reports nothing. Each
        // later resume sets mIsReturnShow to 1 and reports "1" or "0", depending on whether
        // pictures were loaded.
        if (mIsBackResumeReport.getAndSet(true)) {
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            if (mIsEventRes) {
                reportBack_200002("1");
            } else {
                reportBack_200002("0");
            }
        }
    }

    private void reportBack_200002(String s) {
        Product product = LogReportManager.transformProductCode(productCode);
        // Return reports pass -1 where the first page-show reports pass the elapsed load time.
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), -1L, s, getActivity(), extendViewMap, mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, -1L, s);
    }


    public void reportAlbumException(final String msg) {
        LogReporter.getInstance().report(
                new TopicPgImageGetDataExLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .exceptionmessage(msg)
                        .extramessage("")
                        .operationname("supperApp")
                        .productcode("8")
                        .build());
        // Sends the same message to the system exception log as well.
        SystemReportManager.getInstance().exceptionLogReport("060", "021", "supperApp", msg, "");
    }

}
