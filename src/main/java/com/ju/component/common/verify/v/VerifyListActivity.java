/*
 * Shows three lists of DataAuditInfo (channels, columns and topics) for one group id taken from
 * the start intent. onCustomCreate builds the views and presenter, and each onResume, including
 * the first, asks VerifyListPresenter for the group's data. The presenter answers through
 * onVerifyListDataReady, which fills the three adapters and lets focus enter only non-empty lists,
 * or through onVerifyListDataFailed, which shows a tip.
 */
package com.ju.component.common.verify.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.verify.model.ResponseVerifyList;
import com.ju.component.common.verify.p.IVerifyContact;
import com.ju.component.common.verify.p.VerifyListPresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.AbstractActivity;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.List;

public class VerifyListActivity extends AbstractActivity implements IVerifyContact.IVerifyListView {

    private static final String KEY_GROUP_ID = "group_id";
    private static final String TAG = "VerifyListActivity";
    private ProgressBar mProgressBar;
    private TextView mTitle;
    private TextView mCenterTip;
    private RelativeLayout mVerifyListHeader;
    private VerticalGridView mChannelList;
    private VerticalGridView mTemplateList;
    private VerticalGridView mAlbumList;
    private VerticalGridView mDetailList;
    private long mGroupId;
    private IVerifyContact.IVerifyListPresenter mVerifyListPresenter;
    private VerifyListAdapter mChannelListAdapter;
    private VerifyListAdapter mTemplateListAdapter;
    private VerifyListAdapter mAlbumListAdapter;

    /**
     * The group id travels under KEY_GROUP_ID, which initData reads back.
     */
    public static void newInstance(Context context, long groupId) {
        Intent intent = new Intent(context, VerifyListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // initView must come first because initData shows mProgressBar.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume reloads the lists when the user returns from another screen.
        refreshData();
    }

    @Override
    protected void onCustomDestroy() {

    }

    private void initView() {
        setContentView(R.layout.common_imp_layout_verify_activity);
        mProgressBar = findViewById(R.id.pb_loading_progress);
        mTitle = findViewById(R.id.tv_title);
        mCenterTip = findViewById(R.id.tv_center_tip);
        mVerifyListHeader = findViewById(R.id.ll_verify_list_header);
        mChannelList = findViewById(R.id.vgv_channel_list);
        mTemplateList = findViewById(R.id.vgv_template_list);
        mAlbumList = findViewById(R.id.vgv_album_list);
        mDetailList = findViewById(R.id.vgv_detail_list);
        // Adapters start with null data and are filled by refreshList.
        mChannelListAdapter = new VerifyListAdapter(VerifyListActivity.this, null);
        mTemplateListAdapter = new VerifyListAdapter(VerifyListActivity.this, null);
        mAlbumListAdapter = new VerifyListAdapter(VerifyListActivity.this, null);
        mChannelList.setAdapter(mChannelListAdapter);
        mTemplateList.setAdapter(mTemplateListAdapter);
        mAlbumList.setAdapter(mAlbumListAdapter);
        mChannelList.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.dimen_16));
        mTemplateList.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.dimen_16));
        mAlbumList.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.dimen_16));
    }

    private void initData() {
        // Falls back to group id 0 when the extra is missing.
        mGroupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        mVerifyListPresenter = new VerifyListPresenter(this, this);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void refreshData() {
        // Guards against onResume running before initData has made the presenter.
        if (null != mVerifyListPresenter) {
            mVerifyListPresenter.startRequestVerifyListData(mGroupId);
        }
    }

    @Override
    public void onVerifyListDataReady(ResponseVerifyList responseVerifyList) {
        mProgressBar.setVisibility(View.GONE);
        mCenterTip.setVisibility(View.GONE);
        LogUtil.i(TAG, "onVerifyListDataReady(), data : " + responseVerifyList);
        // size() is called on each list below, so the response must supply non-null lists.
        List<DataAuditInfo> channelList = responseVerifyList.getChannelList();
        List<DataAuditInfo> columnList = responseVerifyList.getColumnList();
        List<DataAuditInfo> topicList = responseVerifyList.getTopicList();
        refreshList(channelList, mChannelListAdapter);
        refreshList(columnList, mTemplateListAdapter);
        refreshList(topicList, mAlbumListAdapter);
        // An empty list blocks focus for itself and its children so D-pad moves skip it; for
        // example, zero channels and two columns leave focus able to land only in the column list.
        if (channelList.size() > 0) {
            mChannelList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mChannelList.setFocusable(true);
        } else {
            mChannelList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mChannelList.setFocusable(false);
        }
        if (columnList.size() > 0) {
            mTemplateList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mTemplateList.setFocusable(true);
        } else {
            mTemplateList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mTemplateList.setFocusable(false);
        }
        if (topicList.size() > 0) {
            mAlbumList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mAlbumList.setFocusable(true);
        } else {
            mAlbumList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mAlbumList.setFocusable(false);
        }
    }

    @Override
    public void onVerifyListDataFailed() {
        mProgressBar.setVisibility(View.GONE);
        LogUtil.i(TAG, "onVerifyListDataFailed()");
        // Earlier list contents stay in place; only the progress bar hides and the tip appears.
        mCenterTip.setText(R.string.common_imp_load_data_failed);
        mCenterTip.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    private void refreshList(List<DataAuditInfo> data, VerifyListAdapter adapter) {
        if (null != adapter) {
            // setData is followed by an explicit notify because it may not refresh the view
            // itself.
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
