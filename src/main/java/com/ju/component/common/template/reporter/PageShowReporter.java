/*
 * Builds and sends V2 page-show events (PageShowLogInfo) through the shared LogReporter, using
 * eight static overloads of reportButtonV2_200002 that differ only in which fields the caller
 * supplies. Each overload sets addition from ReporterV2Utils.addition() and fixes component,
 * status and userpkg at "-1". Caller strings and the duration pass through ReporterV2Utils.format,
 * while productcode goes in as given. Fields an overload doesn't take are set to "-1", or, for
 * common_params, pageActivity and isreturnshow, left unset. Timeticks is either read from
 * SystemClock.elapsedRealtime() at call time, supplied by the caller, or sent as "-1".
 */
package com.ju.component.common.template.reporter;

import android.app.Activity;
import android.os.SystemClock;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;

import java.util.Map;

public class PageShowReporter {


    /**
     * Base form. The caller gives the page type and id, show duration, result and session id, and
     * extra, parent fields and userpkg are all "-1". Timeticks is read from elapsedRealtime when
     * this call runs, not when the page was shown, so it counts time since boot at the moment of
     * reporting.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration, String eventresult, String vsessionid) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .extra("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks(LogStringUtils.longToStr(SystemClock.elapsedRealtime()))
                        .vsessionid(ReporterV2Utils.format(vsessionid))
                        .build()
        );
    }

    /**
     * Same fields as the base form, plus the host Activity and its params map, passed together to
     * pageActivity. The isreturnshow int is passed raw, without formatting. Timeticks is again the
     * elapsedRealtime value read here.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,
            String eventresult, String vsessionid, Activity activity,Map<String,String> params,int isreturnshow) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .extra("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks(LogStringUtils.longToStr(SystemClock.elapsedRealtime()))
                        .vsessionid(ReporterV2Utils.format(vsessionid))
                        .pageActivity(activity, params)
                        .isreturnshow(isreturnshow)
                        .build()
        );
    }

    /**
     * Adds an unformatted common_params string on top of the Activity and params map. Unlike the
     * previous overload, this one sets no isreturnshow. The common_params argument comes before
     * activity in the signature.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,
            String eventresult, String vsessionid, String common_params,Activity activity,Map<String,String> params) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .extra("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks(LogStringUtils.longToStr(SystemClock.elapsedRealtime()))
                        .vsessionid(ReporterV2Utils.format(vsessionid))
                        .common_params(common_params)
                        .pageActivity(activity, params)
                        .build()
        );
    }

    /**
     * Like the base form, with common_params added and no Activity; timeticks is still stamped
     * from elapsedRealtime at call time.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,String eventresult, String vsessionid,String common_params){
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .extra("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks(LogStringUtils.longToStr(SystemClock.elapsedRealtime()))
                        .vsessionid(ReporterV2Utils.format(vsessionid))
                        .common_params(common_params)
                        .build()
        );
    }

    /**
     * The caller also supplies parenttype, parentid, extra and an explicit timeticks long, which
     * LogStringUtils.longToStr turns into a string instead of reading the clock. The reported time
     * is therefore whatever value the caller captured. Note that parenttype precedes parentid in
     * the signature.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,String eventresult, String parenttype, String parentid,
            long timeticks, String vsessionid, String extra) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .extra(ReporterV2Utils.format(extra))
                        .timeticks(LogStringUtils.longToStr(timeticks))
                        .parentid(ReporterV2Utils.format(parentid))
                        .parenttype(ReporterV2Utils.format(parenttype))
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .vsessionid(ReporterV2Utils.format(vsessionid))
                        .build()
        );
    }

    /**
     * Minimal form without a session id. Timeticks and vsessionid are both sent as the literal
     * "-1" rather than a clock reading, so events from this overload have no timeticks value.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,String eventresult) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .extra("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks("-1")
                        .vsessionid("-1")
                        .build()
        );
    }

    /**
     * The minimal form plus Activity, params map and isreturnshow; timeticks and vsessionid stay
     * "-1".
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,
            String eventresult,Activity activity,Map<String,String> params,int isreturnshow) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .extra("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks("-1")
                        .vsessionid("-1")
                        .pageActivity(activity,params)
                        .isreturnshow(isreturnshow)
                        .build()
        );
    }

    /**
     * Fullest form: the caller-supplied parent, extra, timeticks and session fields of the
     * ten-argument overload, plus pageActivity and isreturnshow. Timeticks comes only from the
     * argument, never from the clock.
     */
    public static void reportButtonV2_200002(String productcode, String curpagetype, String curpageid, long showduration,String eventresult, String parenttype, String parentid,
            long timeticks, String vsessionid, String extra,Activity activity,Map<String,String> params,int isreturnshow) {
        LogReporter.getInstance().report(
                new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpageid(ReporterV2Utils.format(curpageid))
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .eventresult(ReporterV2Utils.format(eventresult))
                        .extra(ReporterV2Utils.format(extra))
                        .timeticks(LogStringUtils.longToStr(timeticks))
                        .parentid(ReporterV2Utils.format(parentid))
                        .parenttype(ReporterV2Utils.format(parenttype))
                        .productcode(productcode)
                        .showduration(ReporterV2Utils.format(showduration))
                        .status("-1")
                        .userpkg("-1")
                        .vsessionid(ReporterV2Utils.format(vsessionid))
                        .pageActivity(activity,params)
                        .isreturnshow(isreturnshow)
                        .build()
        );
    }

}
