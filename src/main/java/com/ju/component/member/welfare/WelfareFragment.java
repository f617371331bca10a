/*
 * Browse fragment for the welfare page, which has no sidebar. setupUi requires login and sets
 * transitions and the left bar state. loadSidebarData reports success at once.
 * registerMainFragment installs a factory that builds one WelfareBaseFragment for type code 97006,
 * holding a single WelfareWidget. WelfareActivity calls dispatchKeyEvent, which turns D-pad
 * presses into a focus request on that main fragment.
 */
package com.ju.component.member.welfare;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.component.member.welfare.widget.WelfareWidget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.logreport.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WelfareFragment extends AbsBrowseFragment {
    private static final String TAG = "juui7-WelfareFragment";

    @Override
    protected void setupUi() {
        setNeedLogin(true);
        setTransitionEnable(DebugUtils.isAnimEnable(false));
        setLeftbarState(3);
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        // There is no sidebar data to load, so success is signalled synchronously; a null callback
        // is simply skipped.
        if (callback!= null) {
            callback.onSuccess();
        }
    }

    @Override
    protected void registerMainFragment() {
        getMainFragmentRegistry().registerNoSidebarFragment(
                new PageRowFragmentFactory(this));
    }

    @Override
    protected String getTypeCode() {
        return "97006";
    }

    /**
     * Acts only on the ACTION_DOWN of the four D-pad arrows, pulling focus back to the column's
     * vertical view. It always returns false, so the activity still dispatches the key and the
     * arrow press moves focus normally.
     */
    public boolean dispatchKeyEvent(KeyEvent event){
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
            || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){

                Fragment fragment = getMainFragment();
                if(fragment instanceof WelfareBaseFragment){
                    ((WelfareBaseFragment)fragment).hoverToFocus();
                }
            }
        }
        return false;
    }

    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {

        /**
         * The weak reference keeps the factory from holding the browse fragment reachable; once
         * that fragment has been collected, createFragment logs an error and returns null.
         */
        private WeakReference<WelfareFragment> mWeakFragment;

        PageRowFragmentFactory(WelfareFragment frag) {
            mWeakFragment = new WeakReference<>(frag);
        }

        @Override
        public Fragment createFragment(PageRow row, boolean isDefault) {
            AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            // The row and isDefault arguments are not read; each call builds a fresh tile whose
            // only field set here is the type code.
            TileShowBean showBean = new TileShowBean();
            showBean.setTypeCode("97006");
            return createColumnFragment(frag,showBean);
        }

        private Fragment createColumnFragment(AbsBrowseFragment frag, TileShowBean dataTile) {
            WelfareBaseFragment fragment = new WelfareBaseFragment();
            Bundle args = new Bundle();
            // The tile is stored as a Serializable under "Parameter", next to the browse
            // fragment's current left bar state.
            args.putSerializable("Parameter", dataTile);
            args.putInt("leftBarState", frag.getLeftbarState());
            fragment.setArguments(args);
            fragment.setParameter(createWidgetList(frag.getContext(), dataTile));
            // Type code and page type here match the CUR_PAGE_TYPE used by
            // WelfareViewClickReportor, "97006_97006042".
            fragment.setCurPageType("97006", "97006042");
            fragment.setNeedHandleFocus();
            return fragment;
        }


        private List<BaseJuCommonWidget> createWidgetList(Context context, TileShowBean dataTile) {
            List<BaseJuCommonWidget> widgetList  = new ArrayList<>();
            // A null tile yields an empty list rather than null; createFragment always passes a
            // non-null tile.
            if(dataTile == null){
                LogUtil.e(TAG, "createWidgetList, dataTile is null.");
                return widgetList ;
            }
            LogUtil.w(TAG,"createWidgetList, " + " type:", dataTile.getIconType());
            WelfareWidget widget = new WelfareWidget(context,dataTile,true);

            widgetList.add(widget);
            return widgetList ;
        }
    }

}
