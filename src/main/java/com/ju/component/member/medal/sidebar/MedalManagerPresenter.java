package com.ju.component.member.medal.sidebar;

import com.ju.component.member.medal.MedalManagerFragment;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;

import java.util.List;

/**
 * Passes the medal sidebar rows from the data source to the fragment, then reports completion
 * through the callback.
 */
public class MedalManagerPresenter {
    private MedalManagerFragment mAccountManagerView;
    private MedalManagerDataSource  mDataSource;

    public MedalManagerPresenter(MedalManagerFragment view,MedalManagerDataSource dataSource){
        this.mAccountManagerView=view;
        this.mDataSource=dataSource;
    }

    /**
     * The default selected index goes to the fragment unchanged, and a null callback is skipped.
     */
    public void loadData(ICallback callback,int defaultSelectedIndex){
        List<PageRow> common=mDataSource.getMedalData();
        mAccountManagerView.setLeftbarData(common,defaultSelectedIndex);
        if (callback!=null){
            callback.onSuccess();
        }
    }
}
