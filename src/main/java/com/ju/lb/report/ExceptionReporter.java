/*
 * Sends an error, tagged with the device license string, to two reporting paths, VODLogReportUtil
 * and ReportManager, but only when an application context is available.
 */
package com.ju.lb.report;

import android.content.Context;

import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.stat.logcat.ReportManager;

public class ExceptionReporter {

	private ExceptionReporter(){}

	public static ExceptionReporter getInstance(){
		// Returns a new instance on each call; the class keeps no state.
		return new ExceptionReporter();
	}

	public void report(String errorWhat, String errorExtra ,String errorMsg){
		LogUtil.i("ExceptionReporter", "report-errorWhat:",errorWhat," ,errorExtra:",errorExtra," ,errorMsg:",errorMsg);
        Context context = LBDataManager.getApplicationContext();
		// Without an application context nothing is reported beyond the log line above.
		if(context == null){
			return;
		}

		String license = LBTools.getVendorStrById(LBDataManager.getDeviceLicenseId());

		if(license == null){
			license = "";
		}

		ErrorInfo e = new ErrorInfo(license, 0, errorWhat, errorExtra, errorMsg);
        VODLogReportUtil.getInstance().reportError(e,0, context,null);
		ReportManager.getInstance(context).prepareReportError(null, e);

	}

}
