/*
 * A RelativeLayout that acts as an exposure container. On construction it creates an
 * AccountExposureReporter for event 208005 and registers itself as that reporter's container view.
 * Exposure code then queries it for the exposure views beneath it and for exposure view groups,
 * itself included, and fetches the reporter. setExtendMap and setProductCode forward only while
 * the reporter is an AccountExposureReporter, so they do nothing after setReporter installs
 * another type or null.
 */
package com.ju.component.account.ui.login.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * 曝光相对容器
 *
 */
public class AccountExposureRelativeLayout extends RelativeLayout implements IExposureViewGroup,
	IExposureExternalContainer {

	private static final String TAG = "AccountExposureRelativeLayout";

	private IExposureReporter mReporter;

	public AccountExposureRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public AccountExposureRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AccountExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		IExposureReporter reporter;
		// When the launcher_exposure tag is loggable at DEBUG, the reporter gets NUMS_DEBUG (1)
		// and REPORT_DELAY_DEBUG (20) instead of NUMS (20) and REPORT_DELAY (120000).
		boolean isDebugMode = Log.isLoggable("launcher_exposure", Log.DEBUG);
		if (isDebugMode) {
			reporter = new AccountExposureReporter(AccountExposureReporter.NUMS_DEBUG, AccountExposureReporter.REPORT_DELAY_DEBUG,
				AccountExposureReporter.EVENTCODE_208005);
		} else {
			reporter = new AccountExposureReporter(AccountExposureReporter.NUMS, AccountExposureReporter.REPORT_DELAY,
				AccountExposureReporter.EVENTCODE_208005);
		}
		setReporter(reporter);
	}

	@Override
	public ArrayList<IExposureView> findExposeViewList() {
		return ExposureUtils.findExposureViewList(this);
	}

	@Override
	public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
		// Returns null rather than an empty list when the layout is not VISIBLE or not attached to
		// a window, so callers must handle null.
		if (VISIBLE != getVisibility()) {
			return null;
		}

		if (!isAttachedToWindow()) {
			return null;
		}

		ArrayList<IExposureViewGroup> childExposeViewGroupList = ExposureUtils.findExposureViewGroupList(this);
		ArrayList<IExposureViewGroup> exposeViewGroupList;
		if (childExposeViewGroupList != null) {
			exposeViewGroupList = childExposeViewGroupList;
		} else {
			exposeViewGroupList = new ArrayList<>();
		}
		// This layout is appended after its child groups, so it is always the last entry; with no
		// child groups the list holds only this layout.
		exposeViewGroupList.add(this);

		return exposeViewGroupList;
	}

	@Override
	public void setReporter(IExposureReporter reporter) {
		LogUtil.i(TAG, "setReporter", reporter);
		mReporter = reporter;
		// The null check lets null clear the reporter without linking a container.
		if (null != mReporter) {
			mReporter.setContainerView(this);
		}
	}

	@Override
	public IExposureReporter getReporter() {
		LogUtil.i(TAG, "getReporter", mReporter);
		return mReporter;
	}

	/**
	 * 设置曝光extendViewMsg参数
	 *
	 * @param extendMap 曝光extendViewMsg
	 */
	public void setExtendMap(Map<String, String> extendMap) {
		if (mReporter instanceof AccountExposureReporter) {
			((AccountExposureReporter) mReporter).setExtendMap(extendMap);
		}
	}

	/**
	 * 设置曝光产品PID参数
	 *
	 * @param productCode 产品PID
	 */
	public void setProductCode(String productCode) {
		if (mReporter instanceof AccountExposureReporter) {
			((AccountExposureReporter) mReporter).setProductCode(productCode);
		}
	}
}
