/*
 * Home-screen helpers. They crop a bitmap to a rounded square, test whether a view reaches the
 * screen's right or bottom edge, and test whether this app's task is on top. The class also holds
 * shared constants and two static download fields.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.view.round.CornerManager;

import java.util.List;

public class HomeUtil {

	private static final String TAG = "HomeUtil";

	/**
	 * 获取圆形图片方法
	 */
	public static Bitmap getCircleImg(Bitmap bitmap) {
		// Crops the centred square of the shorter side, then clips it with a radius equal to that
		// side. Example: a 300×200 bitmap takes x 50 to 250 and y 0 to 200 and yields a 200×200
		// ARGB_4444 bitmap.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int shortSize = width < height ? width : height;

		Bitmap tmp = null;
		if (width >= height) {
			tmp = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height);
		} else {
			tmp = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
		}

		Bitmap output = Bitmap.createBitmap(shortSize, shortSize, Bitmap.Config.ARGB_4444);
		CornerManager.clipBitmap(tmp, output, CornerUtils.ALL, shortSize);

		return output;
	}
	
	/**
	 * 判断view滑动到最右或最下边了
	 */
	public static boolean isOutScreen(View view, Context context) {
		if (null == view)
			return false;
		int[] local = new int[2];
		view.getLocationOnScreen(local);
		int x = local[0];
		int y = local[1];
		int width = view.getWidth();
		int height = view.getHeight();
		Log.i(TAG, "x= " + x + ",y = " + y + ",width = " + width + ",height= " + height);
		// A view at x or y of zero or less counts as out of screen. So does one whose right edge
		// reaches the screen width, or whose bottom edge reaches the screen height. Example: x
		// 1800 plus width 200 on a screen 1920 wide gives 2000 ≥ 1920, so true.
		if (x > 0 && y > 0) {
			if ((x + width) >= getScreenWidth(context)) {
				return true;
			}
			return (y + height) >= getScreenHeight(context);
		} else {
			return true;
		}
	}
	/**
	 * 判断App是否在前台运行
	 * 
	 * 这里值判断ROM 并不准确 如果系统是整机界面很可能会返回预装launcher信息
	 */
	public static boolean isAppInForeground(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			try {
				// Asks for one task, with the count adjusted for API 34. Only the first task's top
				// activity package is compared with this app's package.
				List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(HomeUtil.getRunningTasksMaxNum(1));
				if (null != tasks && !tasks.isEmpty()) {
					String topPkgName = tasks.get(0).topActivity.getPackageName();
					if (topPkgName.equals(context.getPackageName())) {
						return true;
					}
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e, new Object[0]);
			}
		}
		return false;
	}
	/**
	 * android14之后，为了保证多窗口支持，修改了函数入参 之前是正数，现在是负数了
	 */
	public static int getRunningTasksMaxNum(int maxnum){
		//Android 14
		if(Build.VERSION.SDK_INT >= 34){
			// On API 34 and later the count becomes -10000 minus the request, so 1 becomes -10001.
			// Earlier versions get it unchanged.
			maxnum = -10000-maxnum;
		}
		LogUtil.i("getRunningTask","maxNum=",maxnum);
		return maxnum;
	}

	public static int getScreenWidth(Context context) {
		return ScreenUtil.getScreenWidth(context);
	}
	public static int getScreenHeight(Context context) {
		return ScreenUtil.getScreenHeight(context);
	}

	/**
	 * Numeric source identifiers. The first value matches the string fallback used by
	 * HistoryUtil.getContentType.
	 */
	public static class PlayContant {
		//来源标识定义，1001：搜狐，1002：爱奇艺，1007：优酷，1008:酒店片源，1011:腾讯
		public static final int SOHU = 1001;
		public static final int QIYI = 1002;
		public static final int YOUKU = 1007;
		public static final int VOOLE = 1008;   //酒店片源
		public static final int TENCENT = 1011;
		public static final int WASU = 1015;//华数
		public static final int URL = 1016;
		public static final int SKGARDEN = 1017;//加视码安全播放器
		public static final int WANGSU = 1018;//网宿
	}


	/**
	 * Static, so every caller in the process reads and writes the same download status and package
	 * name.
	 */
	public static int sDownLoadStatus;
	public static String sDownloadPackageName;

	public static final int REQUEST_POINT_CARD = 1;
}
