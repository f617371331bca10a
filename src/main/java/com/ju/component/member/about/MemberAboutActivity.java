/*
 * Shows the member About page as a vertical, focusable list of four fixed entries: current
 * version, device info, user agreement and privacy policy. onCustomCreate builds the toolbar and
 * list, then reports a page exposure to two log channels, LogReporter and LogReportManager. The
 * activity is passed to the adapter as its item listener, and itemClick takes an entry's type,
 * opens the matching routed page and reports the click to both channels. Key events and window
 * focus changes are also passed to trace hooks.
 */
package com.ju.component.member.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ju.component.member.about.adapter.AboutListAdapter;
import com.ju.component.member.about.adapter.MemberAboutInfo;
import com.ju.component.member.base.FocusLinearLayoutManager;
import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import obrania.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MemberAboutActivity extends MemberBaseActivity implements AboutListAdapter.IAboutItemListener {
    /**
     * Page type sent with both the exposure and the click reports.
     */
    private static final String CURPAGE_TYPE = "97006_97006037";
    /**
     * Object type attached to every click report.
     */
    private static final String OBJECT_TYPE = "9900";

    /**
     * Intent extra telling the shared agreementPrivacy route which document to show; entries 3 and
     * 4 differ only in this flag.
     */
    private static final String SHOW_PRIVACY = "show_privacy";

    private FocusRecyclerView mList;
    private FocusLinearLayoutManager mLayoutManager;
    private AboutListAdapter mAboutAdapter;
    private JuToolBar mJuToolBar;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        setContentView(R.layout.member_about_page_activity);

        mList = (FocusRecyclerView) findViewById(R.id.about_list);
        mJuToolBar = findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(com.ju.component.member.ui.juui7.R.dimen.dimen_84));
        mJuToolBar.setTitle(getString(com.ju.component.member.ui.juui7.R.string.member_about_title));
        List<MemberAboutInfo> list = initData();
        mAboutAdapter = new AboutListAdapter(this, list, this);
        mLayoutManager = new FocusLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mList.addItemDecoration(new AboutListItemDecoration());
        mList.setKeyScrollTime(100);
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mAboutAdapter);
        // Giving the list focus once the adapter and layout manager are set lets key input move
        // through the entries at once.
        mList.requestFocus();
        // Time since mCreateTime, taken after the list is set up; e.g. mCreateTime 5000 and
        // elapsedRealtime 5320 give 320. The same value goes to both exposure reports below.
        long showduration = SystemClock.elapsedRealtime() - mCreateTime;

        //曝光上报
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(CURPAGE_TYPE)
                .showduration(showduration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1").build());

        //曝光上报
        LogReportManager.getInstance().report_200002(Product.SUPERAPP,
                CURPAGE_TYPE,
                "-1",
                showduration ,
                "1",
                "-1",
                "-1");
    }

    /**
     * Entries are listed in type order 1 to 4, and itemClick branches on these same type numbers,
     * so a new entry needs its own type and a matching branch there.
     */
    private List<MemberAboutInfo> initData() {
        List<MemberAboutInfo> list = new ArrayList<>();

        // type 1: current version
        MemberAboutInfo item0 = new MemberAboutInfo();
        // The version is read at runtime from UIHelp rather than from a string resource.
        item0.title = "当前版本：" + "JUUI" + UIHelp.getJuUiAppVersion(this, false);
        item0.type = 1;
        list.add(item0);

        // type 2: device info
        MemberAboutInfo item1 = new MemberAboutInfo();
        item1.title = getString(com.ju.component.member.ui.juui7.R.string.member_about_device_title);
        item1.type = 2;
        list.add(item1);

        // type 3: user agreement
        MemberAboutInfo item2 = new MemberAboutInfo();
        item2.title = getString(com.ju.component.member.ui.juui7.R.string.member_about_user_agree);
        item2.type = 3;
        list.add(item2);

        // type 4: privacy policy
        MemberAboutInfo item3 = new MemberAboutInfo();
        item3.title = getString(com.ju.component.member.ui.juui7.R.string.member_about_user_pricy);
        item3.type = 4;
        list.add(item3);
        return list;
    }

    /**
     * Any type other than 1 to 4 opens nothing and sends no report. Each report uses a string
     * resource as object id, which for type 1 is the version title rather than the shown text that
     * holds the version number.
     */
    @Override
    public void itemClick(int type) {
        if (type == 1) {
            //this is a version info, do nothing but report data
            reportClick(getString(com.ju.component.member.ui.juui7.R.string.member_about_version_title));
        } else if (type == 2) {
            new JuUriRequest(this, "Common", "/deviceInfo").start();
            reportClick(getString(com.ju.component.member.ui.juui7.R.string.member_about_device_title));
        } else if (type == 3) {
            JuUriRequest juUriRequest = new JuUriRequest(this, "AccountUI", "/agreementPrivacy");
            juUriRequest.putExtra(SHOW_PRIVACY, false/**show user agreement**/);
            juUriRequest.start();
            reportClick(getString(com.ju.component.member.ui.juui7.R.string.member_about_user_agree));
        } else if (type == 4) {
            JuUriRequest juUriRequest = new JuUriRequest(this, "AccountUI", "/agreementPrivacy");
            juUriRequest.putExtra(SHOW_PRIVACY, true/**show user pricy**/);
            juUriRequest.start();
            reportClick(getString(com.ju.component.member.ui.juui7.R.string.member_about_user_pricy));
        }
    }

    /**
     * Sends one click event to both channels: a SecondPageClickLogInfo to LogReporter, and a
     * LogInfo with the same object id, object type and page type to report_202000. Fields with no
     * value are sent as "-1"; posindex and rowindex take numbers, so their "-1" goes through
     * strToInt.
     */
    private void reportClick(String objectId) {
        LogInfo objectLogInfo = new LogInfo();
        objectLogInfo.setObjectid(objectId);
        objectLogInfo.setObjecttype(OBJECT_TYPE);
        objectLogInfo.setCurpagetype(CURPAGE_TYPE);
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(CURPAGE_TYPE)
                .objecttype(OBJECT_TYPE)
                .objectid(objectId)
                .productcode("8")
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .extracode("-1")
                .original("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1")
                .build());

        LogReportManager.getInstance().report_202000(Product.SUPERAPP,
                objectLogInfo,
                "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to handleActivityResult from the base activity after the framework's own
        // handling.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The trace hook sees each key event before normal dispatch; the return value comes only
        // from super.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded to the trace proxy after the base handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
