/*
 * Inflates the label screen's header layout, keeps its toolbar, and sets the main title from the
 * header info whenever updateHeaderView is called.
 */
package com.ju.component.common.julabel.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.imp.R;
import com.ju.component.common.julabel.bean.LabelHeaderInfo;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.uibase.base.IBasePresenter;

public class JuLabelHeaderFragment extends BaseFragment {

    private final static String TAG = "JuLabelHeaderFragment";

    private JuToolBar mMainTitle;

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.common_imp_fragment_ju_label_header, container, false);
        mMainTitle = (JuToolBar) mRootView.findViewById(R.id.tv_main_title);
        return mRootView;
    }

    @Override
    protected IBasePresenter createPresenter(Context context){
        return null;
    }

    public void initHeaderArgs(){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // 更新标签页面头部
    public void updateHeaderView(LabelHeaderInfo headerInfo) {
        // Null info is logged and ignored. Before onCreateView the toolbar is still null, so the
        // title update is skipped.
        if (headerInfo == null) {
            LogUtil.w(TAG, "updateHeaderView(), headerInfo is null!!!");
            return;
        }
        if (mMainTitle != null) {
            mMainTitle.setTitle(headerInfo.getMainTitle());
        }
    }
}
