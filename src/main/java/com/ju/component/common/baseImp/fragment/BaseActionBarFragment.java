/*
 * Base for header fragments: it inflates the subclass layout and fills type code, category id and
 * product code from a TileShowBean before calling the subclass init(). It also sets the toolbar
 * title, falling back to a fixed table by type code, and turns a LogInfo into a card exposure
 * record. mEvent is set by init(bean, event), while mJuToolBar is a public field that must be set
 * by other code. Until mJuToolBar is set, the title methods only return. show() makes the view
 * visible and starts tracing only once onCreateView has produced a view.
 */
package com.ju.component.common.baseImp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IBasePresenter;

public abstract class BaseActionBarFragment extends BaseFragment<IBasePresenter> {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = BaseActionBarFragment.class.getSimpleName();

    // 准备进行数据上报间隔时间(ms)
    public static final int REPORT_DELAY = 120 * 1000;
    public static final int REPORT_NUM = 20; //上报数量阈值
    // 调试模式下的上报间隔与数量阈值
    public static final int REPORT_DELAY_DEBUG = 30 * 1000;
    public static final int REPORT_NUM_DEBUG = 5;

    //头部Fragment的焦点及返回键事件回调
    public IActionBarFragmentEvent mEvent;
    public JuContainerExposureToolbar mJuToolBar;
    public TileShowBean mTileShowBean;

    public String mTypeCode;
    public int mProductCode;

    public String mCategoryId;
    /**
     * Read once when the class initialises, from the log level of the "launcher_exposure" tag. A
     * later change to that level is not seen by this process.
     */
    public static final boolean DEBUG = Log.isLoggable("launcher_exposure",
            Log.DEBUG);


    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayoutRes(), container, false);
    }

    protected abstract int getContentLayoutRes();

    protected abstract void init();

    //获取焦点，由每个ActionBarFragment单独实现
    public abstract boolean obtainFocus();

    /**
     * Fills the fields first and only then calls the subclass init(), so subclasses can read
     * mTypeCode, mCategoryId and mProductCode there. With a null bean the fields keep their
     * earlier values, which are null or 0 on the first call.
     */
    public void init(final TileShowBean tileShowBean, final IActionBarFragmentEvent event) {
        mEvent = event;

        //从tileShowBean中取出类型、分类ID和产品码
        if (tileShowBean != null) {
            mTypeCode = tileShowBean.getTypeCode();
            mCategoryId = String.valueOf(tileShowBean.getId());
            try {
                //字符串转int
                mProductCode = Integer.parseInt(tileShowBean.getProductCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LogUtil.i("BaseActionBarBaseFragment",
                "init(): mTypeCode = ", mTypeCode, " categoryId = ", mCategoryId);
        init();
    }

    protected abstract void startTrace();

    public void updateTitle(String title) {
        // A missing toolbar makes the title call a no-op apart from the log.
        if (mJuToolBar == null) {
            LogUtil.d(TAG, "updateTitle mTitle=null");
            return;
        }
        LogUtil.d(TAG, "updateTitle title=", title);
        // A non-empty title is used as given. Null or "" falls back to the default title for the
        // current mTypeCode.
        if (!TextUtils.isEmpty(title)) {
            mJuToolBar.setTitle(title);
        } else {
            setDefaultTitle(mTypeCode);
        }
    }

    private void setDefaultTitle(String typeCode) {
        if (mJuToolBar == null) {
            return;
        }
        String title = "";

        // Type codes outside this list leave the title empty. The toolbar text is then cleared
        // rather than kept.
        if ("83007".equals(typeCode)) {
            title = "歌手";
        } else if ("83008".equals(typeCode)) {
            title = "歌单";
        } else if ("83010".equals(typeCode)) {
            title = "音乐驿站";
        } else if ("83015".equals(typeCode)) {
            title = "MV";
        } else if ("14015".equals(typeCode)) {
            title = "k歌歌手";
        } else if ("4009".equals(typeCode)) {
            title = "全部应用";
        }
        LogUtil.d(TAG, "setDefaultTitle title=", title);
        if (!TextUtils.isEmpty(title)) {
            mJuToolBar.setTitle(title);
        } else {
            mJuToolBar.setTitle("");
        }

    }

    public void show() {
        // Before onCreateView, or after the view is gone, this does nothing, and startTrace is not
        // called either.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
            startTrace();
        }
    }

    //根据LogInfo生成卡片曝光数据
    public CardExposureInfo getExposureData(final LogInfo logInfo) {
        // A null LogInfo gives null, so callers must check the result before reporting it.
        if (logInfo == null) {
            LogUtil.e(TAG, "Invalid exposure data: logInfo=", logInfo);
            return null;
        }
        // Fields that LogInfo does not supply are passed to the constructor as empty strings.
        CardExposureLog exposureLog = new CardExposureLog("",
                "",
                "",
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                "",
                logInfo.getParenttype(),
                logInfo.getParentid(),
                "",
                logInfo.getRowindex(),
                logInfo.getColumnid(),
                logInfo.getPosindex(),
                logInfo.getCurpageproductcode(),
                logInfo.getObjecttype(),
                logInfo.getObjectid(),
                logInfo.getOriginal(),
                logInfo.getAlgid(),
                logInfo.getRecInfo(),
                "",
                "");
        // Several fields are assigned again after construction. Parent type, parent id and extra
        // pass through CommonUtil.formatLogStr, so the formatted values replace the raw ones given
        // to the constructor.
        exposureLog.curpagetype = logInfo.getCurpagetype();
        exposureLog.curpageid = logInfo.getCurpageid();
        exposureLog.productCode = logInfo.getCurpageproductcode();
        exposureLog.parenttype = CommonUtil.formatLogStr(logInfo.getParenttype());
        exposureLog.parentid = CommonUtil.formatLogStr(logInfo.getParentid());
        exposureLog.objecttype = logInfo.getObjecttype();
        exposureLog.objectid = logInfo.getObjectid();
        exposureLog.extra = CommonUtil.formatLogStr(logInfo.getExtra());
        // An empty common_params leaves the log object's own value in place instead of overwriting
        // it with "".
        if(!TextUtils.isEmpty(logInfo.common_params)){
            exposureLog.common_params = logInfo.common_params;
        }
        exposureLog.content_params = logInfo.content_params;
        exposureLog.elementtype = logInfo.elementType;
        exposureLog.elementid = logInfo.elementid;
        // extendviewmsg always ends up blank here.
        exposureLog.extendviewmsg = "";
        return new CardExposureInfo(exposureLog);
    }

}
