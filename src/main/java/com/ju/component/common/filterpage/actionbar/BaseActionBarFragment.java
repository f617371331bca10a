/*
 * Base for filter page action bars that inflates the subclass layout and holds the host callback
 * and tile codes. init(subTile, event) stores the callback, copies the tile's type code, id and
 * product code into public fields, and then calls the subclass init(). show() makes the root view
 * visible. Subclasses supply the layout, focus handling and init, and no presenter is created.
 */
package com.ju.component.common.filterpage.actionbar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.uibase.base.IBasePresenter;

public abstract class BaseActionBarFragment extends BaseFragment<IBasePresenter> {

    public IActionBarFragmentEvent mEvent;

    public int mProductCode;
    public String mTypeCode;
    public String mCategoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayoutRes(), container, false );
    }


    public void init(TileShowBean subTile, IActionBarFragmentEvent event) {
        this.mEvent = event;
        // A null tile leaves the codes unchanged, but the callback is still stored and init()
        // still runs.
        if (subTile != null) {
            mTypeCode = subTile.getTypeCode();
            // The numeric id becomes text, e.g. 42 gives "42".
            mCategoryId = String.valueOf(subTile.getId());
            try {
                // The product code must parse as an int; on failure mProductCode keeps its earlier
                // value (0 by default) and the stack trace is printed.
                mProductCode = Integer.parseInt(subTile.getProductCode());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        LogUtil.i("ActionBarBaseFragment","init(): mTypeCode = " ,mTypeCode," categoryId = ",mCategoryId );
        init();
    }

    public void show() {
        // Does nothing before the view is created.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 内容的layout资源
     */
    protected abstract int getContentLayoutRes();

    /**
     * 获取焦点
     */
    public abstract void obtainFocus();

    /**
     * 初始化
     */
    protected abstract void init();

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }
}
