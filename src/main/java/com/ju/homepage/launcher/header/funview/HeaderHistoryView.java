/*
 * History-and-favourites header button. Both forms show the same label, and a click opens the
 * history activity and then logs the click with header type 22. The jump carries a TileShowBean
 * whose type codes depend on whether BuildConfigRepository reports juui. Exposure data reuses the
 * header type, element id and element type from the click log.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

import java.util.HashMap;

public class HeaderHistoryView extends HeaderFunctionView implements IExposureView {

    /**
     * Shared by the click report and the exposure data so both logs carry the same header type.
     */
    private String mHeaderType = "22";

    public HeaderHistoryView(Context context) {
        super(context);
    }

    public HeaderHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateFoldFinished() {
        super.inflateFoldFinished();
        // Uses mFoldView, so the default fold layout is required. This hook runs before
        // inflateLayout's background check, so if setHistoryBackground sets a background, the
        // generic one is not applied.
        mFoldView.updateIcon(R.drawable.homepage_imp_ic_header_big_history_normal);
        mFoldView.updateText("历史收藏");
        mAdapter.setHistoryBackground(this);
        mAdapter.setHistoryTextStyle(this.mFoldView);
    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();
        // The unfolded form gets a normal and a focus drawable pair; the folded form only the
        // normal icon.
        mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_history_normal,
                R.drawable.homepage_imp_ic_header_big_history_focus));
        mUnFoldView.updateText("历史收藏");
    }

    @Override
    protected String getElementId() {
        return "history_collect_ele";
    }

    @Override
    protected String getElementType() {
        return "SECOND_PAGE";
    }

    @Override
    public void doClick(View v) {
        /** 点击跳转 */
        doJump2History();

        /** 埋点操作 */
        doReportClickPV();
    }

    private void doJump2History() {
        // Both codes follow the same flag; with juui, for example, the log id built below becomes
        // "8003_80031".
        String typeCode = BuildConfigRepository.getInstance(getContext()).isJuui() ? "8003" : "53008";
        String subTypeCode = BuildConfigRepository.getInstance(getContext()).isJuui() ? "80031" : "53008003";

        JumpBuilder generatingBuilder = new JumpBuilder(getContext(), "com.ju.main.history.HistoryActivity");
        TileShowBean showBean = new TileShowBean();
        showBean.setTypeCode(typeCode);
        showBean.setSubTypeCode(subTypeCode);
        showBean.setTypeCodeStatus(1);
        showBean.setProductCode("8");
        showBean.setLogInfo(new LogInfo("", "",
                typeCode + "_" + subTypeCode, "", "", "",
                "", "", ""));
        generatingBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", showBean);
        generatingBuilder.toJump();
    }

    public void doReportClickPV() {
        // userpkg, objecttype and objectid are all "-1". This goes through the ReportInfo
        // overload, so it is logged only while focused.
        reportHeaderClick(mHeaderType, "-1", "-1", "-1");

    }

    @Override
    public IExposureInfo getExposureData() {

        // Built directly rather than through ReportInfo, so these values are not passed through
        // CardExposureLog.format.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("curpageid", "" + getExploreCurPageId());
        postParams.put("objecttype", "-1");
        postParams.put("objectid", "-1");
        postParams.put("headertype", mHeaderType);
        postParams.put("elementid", getElementId());
        postParams.put("elementtype", getElementType());

        return new HeaderExposureData(postParams);
    }
}
