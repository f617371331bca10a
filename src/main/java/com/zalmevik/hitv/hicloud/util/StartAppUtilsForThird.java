/*
 * Launches a partner activity in another package with one string extra, and reports failure with a
 * toast. The shared toast field keeps at most one toast from showToast on screen at a time.
 */
package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class StartAppUtilsForThird {
	static String jumpFailedMessage = "暂时无法跳转应用";
	static String dataErrorMessage = "数据异常";
	static String returnErrorMessage = "返回异常";
	static Toast toast;
	/**
	 * Starts the fixed partner activity inside packageName and passes param under "superAppParam".
	 * An empty param or packageName only shows the failure toast; a null context does nothing.
	 */
	public static void startApp(Context context,String param,String packageName){
		Log.d("StartAppUtil", "param=" + param);
		if(!TextUtils.isEmpty(param) && context != null && !TextUtils.isEmpty(packageName)){
			Intent intent = new Intent();
			// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
			// not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putString("superAppParam",param);
			intent.putExtras(bundle);
			intent.setClassName(
					packageName, "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
			try{
				context.startActivity(intent);
			}catch(Exception e){
				showToast(context, jumpFailedMessage);
			}
			
		}else if(context != null){
			showToast(context, jumpFailedMessage);
		}
	}
	
	public static void showToast(Context context,String message) {
		// Cancels the previous toast so that rapid calls replace it instead of queueing.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		// Built from the application context, not the caller's context, and shown at the top, 30
		// pixels down.
		toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, 30);
		toast.show();
	}
}
