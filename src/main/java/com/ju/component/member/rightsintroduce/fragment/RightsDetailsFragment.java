/*
 * Shows one membership right as an image with an optional action button, and reports the page
 * show, the button exposure and the button click. onActivityCreated fixes the show timestamp,
 * reads the title from the "Parameter" argument and sends the page-show report. onResume then
 * calls getPageData, which reads the resource id, tells the host the data is ready, fills the
 * button and image and registers the button for exposure. Exposure tagging and click reporting
 * both build their LogInfo through getLogInfo, so both rely on mResourceId and mButtonDesc being
 * set by getPageData first.
 */
package com.ju.component.member.rightsintroduce.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.exposure.view.ExposureRelativeLayout;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;
import java.util.Map;

public class RightsDetailsFragment extends IPageShowMainFragment {
    public static final String TAG = RightsDetailsFragment.class.getSimpleName() + "TAG";
    private ImageView mBackGround;
    private TextView mBtnTv;
    private View mRootView;
    /**
     * Text form of the "resourceId" long argument, set in getPageData; becomes "0" when the
     * argument is absent, because getLong defaults to 0.
     */
    private String mResourceId;
    /**
     * Show timestamp as a string, fixed once in onActivityCreated and reused in every exposure
     * item bean, including those built on later resumes.
     */
    private String mShowTs;
    private String mTitle;
    private long mCreateTime;
    private String mButtonDesc;
    private String mButtonUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // The fragment framework attaches the returned view, so the layout is inflated with
        // attachToRoot false.
        mRootView = inflater.inflate(R.layout.member_fragment_medal_introduce, container, false);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mBackGround = mRootView.findViewById(R.id.medal_introduce_content);
        mBtnTv = mRootView.findViewById(R.id.buttonDesc);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnTv);
        // In touch mode the button must be focusable there too, otherwise the focus listener below
        // would not run and the button would not scale.
        if (JuHoverHelper.sTouchMode) {
            mBtnTv.setFocusableInTouchMode(true);
        }
        mBtnTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MemberUtils.scaleFocus(v, hasFocus, 150);
            }
        });
        mBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // The click is reported before the URL is checked, so clicks that end in the error
                // toast are still counted.
                report202000(mBtnTv, mButtonUrl);
                if (!TextUtils.isEmpty(mButtonUrl)) {
                    // The button URL is turned into a jump parameter by ParseSuperAppParamUtil
                    // before the jump.
                    ThirdJump.getInstance().jumpTo(getContext(), ParseSuperAppParamUtil.getSuperAppParam(mButtonUrl));
                } else {
                    // A null or empty URL shows the jump-error toast for 3500 instead of jumping.
                    JuToast.showToast(getContext(), R.string.member_uibase_jump_error, 3500);
                }
            }
        });
        // Typecode and subtypecode exposure info is attached only when the layout root is an
        // ExposureRelativeLayout; any other root just logs a warning.
        if (mRootView instanceof ExposureRelativeLayout) {
            ((ExposureRelativeLayout) mRootView).setExpoExInfo(getActivity(), getExtendMap());
        } else {
            LogUtil.w(TAG, "mRootView is not instanceof ExposureRelativeLayout");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        if (getArguments() != null) {
            // The title is read here, before report200002, so the page-show report carries it as
            // curpageid.
            VipDetailInfo.VipInfo.VipRightsInfo vipRightsInfo = (VipDetailInfo.VipInfo.VipRightsInfo) getArguments().getSerializable("Parameter");
            if (vipRightsInfo != null) {
                mTitle = vipRightsInfo.title;
            }
        }
        report200002();

    }

    /**
     * Sends the click twice, through LogReporter as a SecondPageClickLogInfo and through
     * LogReportManager.report_202000. Both copies use the same LogInfo and the same
     * content_params, with "-1" when getLogInfo yields an empty value.
     */
    private void report202000(View view, String buttonUrl) {
        ThirdPartnerEntry thirdPartnerEntry = MemberUtils.getThirdPartnerEntry(buttonUrl);
        LogInfo info = getLogInfo(thirdPartnerEntry);
        String contentParams = info.content_params;
        if (TextUtils.isEmpty(contentParams)) {
            contentParams = "-1";
        }
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(getCurPageType())
                .curpageid(mTitle)
                .objecttype(info.getObjecttype())
                .objectid(info.getObjectid())
                .parentid(mResourceId)
                .productcode("8")
                .extra(info.getExtra())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .elementView(view, info.elementid, info.extendViewMap)
                .elementtype(info.elementType)
                .posindex(-1)
                .rowindex(-1)
                .userpkg("-1")
                .extracode("-1")
                .original("-1")
                .parenttype(info.getParenttype())
                .content_params(contentParams)
                .build());
        HashMap<String, String> extendMap = new HashMap<>();
        extendMap.put("content_params", contentParams);
        LogReportManager.getInstance().report_202000(Product.SUPERAPP, info, info.getExtra(), extendMap);
    }

    /**
     * With a parsed entry, package-selection targets report object type "1010", the resource id as
     * object id and the button text as extra, plus a "buttonType"="pay" view entry. Other targets
     * report "9900", the button text as object id and "-1" as extra. Without an entry, object id,
     * type and extra are all "-1" and the element type is empty. For example, typeCode "2005"
     * gives objecttype "1010" and objectid mResourceId.
     */
    private LogInfo getLogInfo(ThirdPartnerEntry thirdPartnerEntry) {
        String objectId;
        String objectType;
        String currentItemExt;
        String elementTypeId;
        Map<String, String> extendMap = new HashMap<>();
        if (thirdPartnerEntry != null) {
            String tail = "-1";
            if (isPackageSelectionActivity(thirdPartnerEntry.getTypeCode(), thirdPartnerEntry.getSubTypeCode())) {
                objectId = mResourceId;
                tail = mButtonDesc;
                objectType = "1010";
                extendMap.put("buttonType", "pay");
            } else {
                objectId = mButtonDesc;
                objectType = "9900";
            }
            //查询不到时使用OTHER
            elementTypeId = ReportElementTypeHelper.getElementType(thirdPartnerEntry.getTypeCode(),
                    thirdPartnerEntry.getSubTypeCode(), thirdPartnerEntry.getProductCode());
            // An element type the helper cannot resolve falls back to "OTHER"; only the null-entry
            // branch keeps it empty.
            if (TextUtils.isEmpty(elementTypeId)) {
                elementTypeId = "OTHER";
            }
            currentItemExt = tail;
        } else {
            LogUtil.w(TAG, "getLogInfo, thirdPartnerEntry is null.");
            objectId = "-1";
            objectType = "-1";
            elementTypeId = "";
            currentItemExt = objectId;
        }
        LogInfo logInfo = new LogInfo();
        logInfo.setObjecttype(MdexReportUtils.format(objectType));
        logInfo.setObjectid(MdexReportUtils.format(objectId));
        logInfo.setExtra(MdexReportUtils.format(currentItemExt));
        logInfo.setParenttype("-1");
        logInfo.setParentid(MdexReportUtils.format(mResourceId));
        logInfo.setCurpagetype(MdexReportUtils.format(getCurPageType()));
        logInfo.setCurpageid(MdexReportUtils.format(mTitle));
        //续费按钮
        logInfo.elementid = "vip_renew_button_ele";
        logInfo.elementType = MdexReportUtils.format(elementTypeId);
        logInfo.extendViewMap = extendMap;
        // content_params is derived by ExposureUtils from the element type, the existing
        // content_params and the button text.
        logInfo.content_params = MdexReportUtils.format(ExposureUtils.getContentParam(logInfo.elementType, logInfo.content_params, mButtonDesc, ""));
        return logInfo;
    }

    /**
     * "1010", "14011", "2005" and "42001" match on type code alone. Because && binds tighter than
     * ||, the subtype "53008002" check applies only to type "53008".
     */
    private boolean isPackageSelectionActivity(String typeCode, String subTypeCode) {
        return TextUtils.equals("1010", typeCode) ||
                TextUtils.equals("14011", typeCode) ||
                TextUtils.equals("2005", typeCode) ||
                TextUtils.equals("53008", typeCode) && TextUtils.equals("53008002", subTypeCode) ||
                TextUtils.equals("42001", typeCode);
    }

    /**
     * Reads the tile from the activity's intent extras and needs the activity to be attached. Type
     * "97006" gets its subtype appended, so subtype "3" gives "97006_3". Without a tile the result
     * is "".
     */
    private String getCurPageType() {
        String typeCode = "";
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getActivity().getIntent().getExtras());
        if (tileShowBean != null) {
            typeCode = tileShowBean.getTypeCode();
            if (TextUtils.equals("97006", tileShowBean.getTypeCode())) {
                typeCode = tileShowBean.getTypeCode() + "_" + tileShowBean.getSubTypeCode();
            }
        }
        return typeCode;
    }

    /**
     * Parses the same tile as getCurPageType. For "97006" it puts both typecode and subtypecode,
     * for other types only typecode, and with no tile it returns an empty map.
     */
    private HashMap<String, String> getExtendMap() {
        HashMap<String, String> extendMap = new HashMap<>();
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getActivity().getIntent().getExtras());
        if (tileShowBean != null) {
            if (TextUtils.equals("97006", tileShowBean.getTypeCode())) {
                extendMap.put("subtypecode", tileShowBean.getSubTypeCode());
                extendMap.put("typecode", "97006");
            } else {
                extendMap.put("typecode", tileShowBean.getTypeCode());
            }
        }
        return extendMap;
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        // Runs on every resume, so the button, the image and the exposure trace are refreshed each
        // time the page returns.
        getPageData();
    }

    public void getPageData() {
        LogUtil.i(TAG, "getPageData");
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        VipDetailInfo.VipInfo.VipRightsInfo vipRightsInfo = (VipDetailInfo.VipInfo.VipRightsInfo) arguments.getSerializable("Parameter");
        mResourceId = String.valueOf(arguments.getLong("resourceId"));
        mCreateTime = arguments.getLong("createTime");
        // The host is notified before the null check on the rights info, so it learns the data is
        // ready even when there is nothing to show.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        if (vipRightsInfo == null) {
            return;
        }
        String image = vipRightsInfo.image;
        mButtonDesc = vipRightsInfo.buttonDesc;
        mButtonUrl = vipRightsInfo.buttonUrl;
        // The button is shown, and its exposure traced, only when it has text; otherwise it is
        // removed from layout with GONE.
        if (!TextUtils.isEmpty(mButtonDesc)) {
            mBtnTv.setVisibility(View.VISIBLE);
            mBtnTv.setText(mButtonDesc);
            exposureTrace(vipRightsInfo.buttonUrl, true);
        } else {
            mBtnTv.setVisibility(View.GONE);
        }
        GlideUtils.loadImageView(getContext(), image, 0, mBackGround);
    }

    private void report200002() {
        // Any exception, such as missing arguments or no activity, is printed and swallowed, so
        // onActivityCreated continues without a page-show report.
        try {
            Bundle arguments = getArguments();
            long resourceId = arguments.getLong("resourceId");
            HashMap<String, String> extendMap = new HashMap<>();
            extendMap.putAll(getExtendMap());
            String curPageId = TextUtils.isEmpty(mTitle) ? "-1" : mTitle;
            // The duration is elapsed realtime now minus the "createTime" argument, so that
            // argument must come from the same clock. For example, 10000 and now 10450 give 450. A
            // missing argument reads as 0 and yields the whole elapsed time.
            long showDuration = SystemClock.elapsedRealtime() - arguments.getLong("createTime");
            // Stored in the inherited mPageShowLogInfo so that getPageShowLogInfo can hand it back
            // later.
            mPageShowLogInfo = new PageShowLogInfo.Builder()
                    .curpagetype(getCurPageType())
                    .curpageid(curPageId)
                    .showduration(showDuration)
                    .eventresult("1")
                    .parentid(String.valueOf(resourceId))
                    .productcode("8")
                    .timeticks("-1")
                    .component("-1")
                    .extra("-1")
                    .parenttype("-1")
                    .status("-1")
                    .userpkg("-1")
                    .vsessionid("-1")
                    .pageActivity(getActivity(), extendMap)
                    .build();
            LogReporter.getInstance().report(mPageShowLogInfo);
            // The same values go to the second reporter with event result "1".
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, getCurPageType(), curPageId,
                    showDuration, "1", "-1", String.valueOf(resourceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the button with an item bean built from the same LogInfo used for clicks, so exposure
     * and click share object id and type. Exposure is then triggered only when the root implements
     * IExposureExternalContainer.
     */
    private void exposureTrace(String buttonUrl, boolean isExposure) {
        ThirdPartnerEntry thirdPartnerEntry = MemberUtils.getThirdPartnerEntry(buttonUrl);
        LogInfo logInfo = getLogInfo(thirdPartnerEntry);
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(logInfo,
                thirdPartnerEntry == null ? "" : thirdPartnerEntry.getProductCode(), mShowTs), mBtnTv);

        if (mRootView instanceof IExposureExternalContainer) {
            ExposureUtils.exposureTrace(getActivity(), (IExposureExternalContainer) mRootView, isExposure);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        // Null until report200002 has built the log info without an exception.
        return mPageShowLogInfo;
    }
}
