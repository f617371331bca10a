/*
 * Hosts SingleMovieContentFragment inside fl_single_movie. It derives a tab index from the jump
 * data tile's subtype code, or from the intent's "index" extra when no tile is present. A user who
 * is not logged in is first sent to the account UI for a result. The fragment is built on
 * RESULT_OK, and any other result finishes the activity. mIndex must be set before buildFragment
 * runs, because it selects the left-side info. Results with other request codes are forwarded to
 * the fragment.
 */
package com.ju.component.member.singlepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.singlepage.entity.SingleMovieLeftInfo;
import com.ju.component.member.singlepage.fragment.SingleMovieContentFragment;
import com.ju.component.member.singlepage.sidebar.SingleMovieDataSource;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.router.JuUriRequest;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class SingleMovieActivity extends MemberBaseActivity {

    private static final String TAG = "SingleMovieActivity";
    /**
     * Marks the login launch so onActivityResult can tell it apart from results meant for the
     * fragment.
     */
    private static final int SINGLE_LOGIN_REQUEST_CODE = 10002;
    private SingleMovieContentFragment mContentFragment;

    /**
     * Set from initTabType (0 to 4) or taken as-is from the intent extra, which defaults to 0.
     */
    private int mIndex;

    @Override
    protected void onCustomCreate(final Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.member_single_movie_activity);
        Intent intent = getIntent();
        //获取不同的拼装数据
        TileShowBean data = JumpUtil.getInstance().parseDataTile(intent);
        if (data == null) {
            LogUtil.i(TAG, "loadSidebarData dataTile is null");
            mIndex = intent.getIntExtra("index", 0);
        } else {
            mIndex = initTabType(data.getSubTypeCode());
        }
        // Index 3 switches the window background to member_single_movie_kids_bg. For example,
        // subtype code "97006061" maps to 3 and gets this background.
        if (mIndex == 3) {
            getWindow().setBackgroundDrawableResource(R.drawable.member_single_movie_kids_bg);
        }
        // When not logged in, the fragment is not built here. It waits for the login result in
        // onActivityResult.
        if (!PlatformContext.getInstance().isHiLogin()) {
            JuUriRequest uriRequest = new JuUriRequest(this, "AccountUI", "/lrentrance");
            uriRequest.putExtra("isShowHistory", true);
            uriRequest.activityRequestCode(SINGLE_LOGIN_REQUEST_CODE);
            uriRequest.start();
        } else {
            buildFragment();
        }
    }

    /**
     * Maps four known subtype codes to 1 through 4. Any other value, including null, returns 0,
     * because equals is called on the literal.
     */
    private int initTabType(String subTypeCode) {
        LogUtil.i(TAG, "subTypeCode = ", subTypeCode);
        if ("97006054".equals(subTypeCode)) {
            return 1;
        } else if ("97006056".equals(subTypeCode)) {
            return 2;
        } else if ("97006061".equals(subTypeCode)) {
            return 3;
        } else if ("97006062".equals(subTypeCode)) {
            return 4;
        }
        return 0;
    }

    /**
     * Reuses a SingleMovieContentFragment already in the container, for example after the activity
     * is recreated, so a second one is not added. Left info is set on every call. The transaction
     * runs only when the container was empty, and commitAllowingStateLoss avoids an exception if
     * state has already been saved.
     */
    private void buildFragment() {
        Object existing = getSupportFragmentManager().findFragmentById(R.id.fl_single_movie);
        mContentFragment = existing instanceof SingleMovieContentFragment
                ? (SingleMovieContentFragment) existing : new SingleMovieContentFragment();
        SingleMovieLeftInfo singleMovieLeftInfo = SingleMovieDataSource.getDataInfo(this, mIndex);
        mContentFragment.setLeftInfo(singleMovieLeftInfo);
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_single_movie, mContentFragment).commitAllowingStateLoss();
        }
    }

    /**
     * A login result with any code other than RESULT_OK closes the page. Other request codes go to
     * the fragment, or to the default handling if no fragment exists yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.d(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
        if (requestCode == SINGLE_LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                buildFragment();
            } else {
                finish();
            }
        } else if (mContentFragment != null) {
            mContentFragment.onActivityResult(requestCode, resultCode, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Reports each key event to the Matrix trace interceptor before normal dispatch, and does
        // not alter the return value.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix trace proxy after the framework has handled it.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
