/*
 * Base activity for the rights screens. On create it applies the light or dark platform theme and
 * keeps the intent extras. When the layout inflater asks the activity for views, it builds them by
 * reflection, puts RightsShakeFrameLayout in place of the content root, and tags views with the
 * edge-shake settings that the layout reads. It also manages one tracked loading dialog and
 * records page-node info when a subclass turns collection on.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.rights.baseui.R;
import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.init.viewnode.IPageNodeContext;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.ju.view.loading.JuLoadingDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class RightsBaseActivity<T extends IPresenter> extends MVPBaseActivity<T> implements IPageShow<PageShowLogInfo>, IPageNodeContext {

    private static final String TAG = "RightsBaseActivity";

	/**
	 * Attributes read in onCreateView, by index: 0 is the view id, 1 is whether edge shake is
	 * enabled, 2 is the inner view to shake.
	 */
	private static final int[] attrsArray = new int[]{
			android.R.attr.id,
			R.attr.rights_edge_shake_enable,
			R.attr.rights_edge_shake_inner_view,
	};
	static final Class<?>[] mConstructorSignature = new Class[] {
			Context.class, AttributeSet.class};
	/**
	 * Constructor cache keyed by class name. It is static, so every instance of this activity
	 * shares it, and reflection lookup happens only on the first use of a name.
	 */
	private static final HashMap<String, Constructor<? extends View>> sConstructorMap =
			new HashMap<String, Constructor<? extends View>>();
	/**
	 * Argument array reused by constructView; both slots are overwritten with the inflating
	 * context and attributes before each constructor call.
	 */
	private Object[] mArgs = new Object[]{this, null};
	/**
	 * Stays true until the loading dialog is first hidden; only while it is true does showing the
	 * dialog attach a cancel listener that finishes the activity.
	 */
	private boolean isFirst = true;

    protected Bundle mBundle;
    protected String mCorePageInfo;
    protected Context mContext;
    protected String mEntryPageInfo;
    private JuLoadingDialog mLoadingView;
    protected String mPreL1String;
    protected PageShowLogInfo mPageShowLogInfo;

    @Override
    protected void onCustomCreate(Bundle bundle) {
        super.onCustomCreate(bundle);
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
        LogUtil.d(TAG, "onCustomCreate");
        mContext = this;
        mBundle = getIntent().getExtras();
        // A missing extras bundle is replaced by an empty one, so subclasses can read mBundle
        // without a null check.
        if (null == mBundle) {
            mBundle = new Bundle();
        }
    }

	/**
	 * 使能方向键点取到焦点的view时，view的抖动功能。
	 * @param view 被焦点的view的引用。
	 * @param enable 是否使能。
     */
	public static void enableViewShake(View view, boolean enable) {
		enableViewShake(view, enable, -1);
	}

	/**
	 * 使能方向键点取到焦点的view时，view的抖动功能。
	 * @param view 被焦点的view的引用。
	 * @param enable 是否使能。
	 * @param innerViewId View内部view的ID。 没有时可以传-1。
     */
	public static void enableViewShake(View view, boolean enable, int innerViewId) {
		if(view==null) {
			return;
		}
		// RightsShakeFrameLayout checks this tag when a direction key finds no next focus, and an
		// explicit false stops the shake.
		view.setTag(R.id.rights_tag_edge_shake_enable, Boolean.valueOf(enable));
		// -1 means no inner view, and then the inner-view tag is left as it was, so an id set by
		// an earlier call stays in place.
		if(-1!=innerViewId) {
			view.setTag(R.id.rights_tag_edge_shake_inner_view, Integer.valueOf(innerViewId));
		}
	}

	@Override
	public View onCreateView(String parent, Context context, AttributeSet attrs) {
		View view = null;
		boolean isEnable = true;
		int innerViewId = -1;
		try {
			if(null!=attrs) {
				TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
				int id = a.getResourceId(0, -1);
				// The content container becomes a RightsShakeFrameLayout, so unhandled direction
				// moves anywhere in the layout reach its shake handling.
				if(id == android.R.id.content) {
					parent = "com.ju.component.rights.ui.activity.RightsShakeFrameLayout";
				}
				isEnable = a.getBoolean(1, true); // 只能手工关闭
				innerViewId = a.getResourceId(2, -1);
				a.recycle();
			}
			View parentView = null;
			// A name containing a dot is used as a full class name; a bare name such as TextView
			// is loaded as android.widget.TextView.
			if(-1 != parent.indexOf('.')) {
				parentView = constructView(parent, context, attrs);
			}
			else {
				parentView = constructView("android.widget." + parent, context, attrs);
			}
			// Tags are written only when shake is enabled and a view was actually built.
			if(true==isEnable && null!= parentView) {
				parentView.setTag(R.id.rights_tag_edge_shake_enable, Boolean.valueOf(isEnable));
				if(-1!=innerViewId) {
					parentView.setTag(R.id.rights_tag_edge_shake_inner_view, Integer.valueOf(innerViewId));
				}
			}
			view = parentView;
		}
		catch(Exception e) {
			// Any failure in reading attributes, loading the class or constructing the view is
			// only logged, and null is returned, so the inflater creates the view in its usual
			// way.
			LogUtil.i(TAG, "Inflate exception:name=", parent);
		}
		return view;
	}

	private final View constructView(String name, Context context, AttributeSet attrs) throws Exception {
		View view = null;
		Constructor<? extends View> constructor = sConstructorMap.get(name);
		if (constructor == null) {
			// Class not found in the cache, see if it's real,
			// and try to add it
			Class<? extends View> clazz = getClassLoader().loadClass(name)
					.asSubclass(View.class);
			// Needs a public (Context, AttributeSet) constructor; a class without one throws here,
			// and the exception lands in onCreateView's catch.
			constructor = clazz.getConstructor(mConstructorSignature);
			constructor.setAccessible(true);
			sConstructorMap.put(name, constructor);
		}

		// 重用Object[]避免频繁创建。
		mArgs[0] = context;
		mArgs[1] = attrs;
		view = constructor.newInstance(mArgs);
		return view;
	}

    protected void showLoadingDialog(boolean show, DialogInterface.OnCancelListener cancelListener) {
        try {
            // A visible dialog is dismissed before a new one is shown and stored.
            if (show) {
                if ((this.mLoadingView != null) && this.mLoadingView.isShowing()) {
                    this.mLoadingView.safeDismiss();
                }
                if (null!=cancelListener) {
                    this.mLoadingView = JuLoadingDialog.show(this, cancelListener);
                } else {
                    this.mLoadingView = JuLoadingDialog.show(this);
                }
            } else if ((this.mLoadingView != null) && this.mLoadingView.isShowing()) {
                this.mLoadingView.safeDismiss();
                this.mLoadingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void showLoadingDialog(boolean show) {
        LogUtil.d(TAG, "isShow is ", show, " isFirst is ", isFirst);
        // Example: show(true) at startup gets the finishing cancel listener; after any
        // show(false), a later show(true) gets no listener from here.
        if (!show) {
            isFirst = false;
        }
        if (show && isFirst) {
            showLoadingDialog(show, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RightsBaseActivity.this.finish();
                }
            });
        } else {
            showLoadingDialog(show, null);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Dismisses a showing dialog before the activity goes away.
        showLoadingDialog(false);
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return this.mPageShowLogInfo;
    }

    @Override
    public void onActivityCreatedPageNode(PageNode curPageNode, PageNode preNode, PageNode preCoreNode, String entryPageInfo, String corePageInfo) {
        // Nothing is stored unless a subclass makes collectPageLog return true; mPreL1String then
        // holds the current node's view-node map as a JSON string.
        if (collectPageLog()) {
            LogUtil.d(TAG, "onActivityCreatedPageNode curPageNode is ", curPageNode, " entryPageInfo is ", entryPageInfo);
            if (null != curPageNode) {
                mPreL1String = MapToJsonStrConverter.create(curPageNode.getViewNodeMap()).convert();
            }
            mEntryPageInfo = entryPageInfo;
            mCorePageInfo = corePageInfo;
        }
    }

    /**
     * Off by default; subclasses override it to keep page-node info.
     */
    public boolean collectPageLog() {
        return false;
    }

    @Override
	protected T createPresenter(Context context) {
		return null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Hands the key event to the Matrix trace interceptor before normal dispatch.
		AOPInterceptor.dKey(this, event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean isBackResumeReport() {
		return true;
	}

	@Override
	public boolean isFirstResumeReport() {
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reports the focus change to the Matrix trace proxy after the normal handling.
		AppMethodBeatProxy.at(this, hasFocus);
	}
}
