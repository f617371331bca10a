/*
 * Shows the review screen for one DataAuditInfo passed in the start intent: a title chosen by
 * resource type, a left list of filter error messages and a VerticalGridView of template rows.
 * verifyChannel starts it, onCustomCreate wires the views and adapters and asks
 * VerifyChannelPresenter to load, and the presenter answers through update. update appends the
 * visible rows and, 500 ms later on the main thread, visible moves focus into the grid and sends a
 * key event to the first nested KeyDispatcher. Every key event goes to IVerifyService first, and
 * back closes the screen.
 */
package com.ju.component.common.verify.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.AbsRecyclerView;
import com.ju.component.common.verify.contact.ChannelContact;
import com.ju.component.common.verify.model.VerifyFilterModel;
import com.ju.component.common.verify.p.VerifyChannelPresenter;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.MainPageLeftTemplate;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerifyChannelActivity extends MVPBaseActivity<VerifyChannelPresenter>
        implements ChannelContact.VerifyChannelView, KeyDispatcher,
        MainPageLeftTemplate.MainPageLeftTemplateKeyListener {

    /**
     * Load states for mShowed, moved by the presenter selector's bind listener.
     */
    private static final int INIT_STATE = 0;
    private static final int SHOWED_STATE = 1;
    private static final int RELEASED_STATE = 2;
    private static final String KEY_AUDITINFO = "audit_info";
    private VerticalGridView mVerticalGridView;
    private TextView mErrorText;
    private TextView mTitle;
    private LinearLayout mJuContainer;
    private RecyclerView mFilterRecyclerView;
    private LeftFileterAdapter mLeftAdapter;
    private GridLayoutManager mManager;
    private ProgressBar mProgressbar;
    private MainPageLeftTemplate mTemplate;
    protected TemplateViewPresenterSelector mTemplatePresenterSelector;
    protected TemplateKeyDispatcher mTemplateKeyDispacher;
    protected ArrayObjectAdapter mRowAdapter;

    private int mShowed = INIT_STATE;
    private ItemBridgeAdapter mItemBridgeAdapter;
    private DataAuditInfo mInfo;
    /**
     * Holds every row appended by update, alongside mRowAdapter.
     */
    protected List<Object> mRowArray = new ArrayList<>();
    private Parser mParser;
    /**
     * Bound to the main looper so mVisibleRun touches views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mVisibleRun = new Runnable() {
        @Override
        public void run() {
            visible();
        }
    };

    /**
     * The cast to Serializable throws ClassCastException if the DataAuditInfo instance does not
     * implement it; the "verify_tag" key must match the lookup in onCustomCreate.
     */
    public static void verifyChannel(Context context, DataAuditInfo info) {
        Intent intent = new Intent(context, VerifyChannelActivity.class);
        intent.putExtra("verify_tag", (Serializable) info);
        context.startActivity(intent);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_activity_verify_channel);
        // Clears a shared static flag, so a scroll left flagged elsewhere does not carry into this
        // screen.
        JuPointControlHoverListener.isScrolling = false;
        mVerticalGridView = findViewById(R.id.vgw_normal_fragment);
        mErrorText = findViewById(R.id.error_text);
        mTitle = findViewById(R.id.tv_title);
        mJuContainer = findViewById(R.id.ju_container);
        mFilterRecyclerView = findViewById(R.id.left_error_msg);
        mParser = new Parser(this);
        // A single column in vertical orientation makes the grid behave as a plain list.
        mManager = new GridLayoutManager(this, 1);
        mManager.setOrientation(GridLayoutManager.VERTICAL);
        mFilterRecyclerView.setLayoutManager(mManager);
        mLeftAdapter = new LeftFileterAdapter();
        mFilterRecyclerView.setAdapter(mLeftAdapter);
        mProgressbar = findViewById(R.id.progressbar);
        mTemplateKeyDispacher = new TemplateKeyDispatcher();
        mTemplateKeyDispacher.setFragment(this);
        mTemplatePresenterSelector = new TemplateViewPresenterSelector(this, false, false,
                mTemplateKeyDispacher, new TemplateRowViewPresenter.BindDataListener() {
            @Override
            public void onBindData(boolean HasData) {
                // HasData true marks the screen shown; false marks it released.
                mShowed = HasData ? SHOWED_STATE : RELEASED_STATE;
            }
        });

        mTemplatePresenterSelector.setVisible(true);
        mVerticalGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the grid drags or settles, instant loading and Glide requests pause and
                // the shared static sIsScrolling is set; reaching idle undoes all three.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mTemplatePresenterSelector.onForbidInstantLoading();
                    AbsRecyclerView.sIsScrolling = true;
                    // Glide requests are only touched while the activity is alive.
                    if (!ViewUtils.isActivityDestroyed(VerifyChannelActivity.this)) {
                        GlideUtils.pauseRequestsRecursive(VerifyChannelActivity.this);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mTemplatePresenterSelector.onAllowInstantLoading();
                    AbsRecyclerView.sIsScrolling = false;
                    if (!ViewUtils.isActivityDestroyed(VerifyChannelActivity.this)) {
                        GlideUtils.resumeRequestsRecursive(VerifyChannelActivity.this);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRowAdapter = new ArrayObjectAdapter(mTemplatePresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowAdapter);
        mVerticalGridView.setAdapter(mItemBridgeAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, mInfo stays null, the title is left unset and the presenter
            // receives null.
            mInfo = (DataAuditInfo) intent.getSerializableExtra("verify_tag");
            if (mInfo != null) {
                // Resource type 1 gets one title; any other value gets the other.
                if (mInfo.getResourceType() == 1) {
                    mTitle.setText("频道审核");
                } else {
                    mTitle.setText("栏目审核");
                }
            }
        }
        mProgressbar.setVisibility(View.VISIBLE);
        // The presenter's result comes back through update.
        getPresenter().loadChannelData(mInfo);
    }

    @Override
    protected VerifyChannelPresenter createPresenter(Context context) {
        return new VerifyChannelPresenter(this, this);
    }

    @Override
    public void update(List<TemplateWrapper> data, boolean status, List<VerifyFilterModel> datas) {
        // On failure the left list is left as it was and only the error text shows.
        if (!status) {
            mErrorText.setText("请求失败");
            mProgressbar.setVisibility(View.GONE);
        } else {
            // The left list is filled on every success, even when no template rows arrive.
            mLeftAdapter.addInfos(datas);
            if (data == null || data.isEmpty()) {
                mErrorText.setText("数据为空");
                mProgressbar.setVisibility(View.GONE);
            } else {
                List<TemplateWrapper> li = new ArrayList<>();
                // Keeps only wrappers with a template whose visible flag is 1; for example,
                // wrappers with flags 1, 0 and a null template yield one row.
                for (TemplateWrapper wrapper : data) {
                    if (wrapper.mTemplate != null) {
                        if (wrapper.mTemplate.getVisible() == 1) {
                            li.add(wrapper);
                        }
                    }
                }

                // Rows are appended, not replaced, so repeated update calls add to what is already
                // shown.
                mRowArray.addAll(li);
                if (mRowAdapter != null) {
                    // Inserting at the current size adds the new rows after the existing ones.
                    mRowAdapter.addAll(mRowAdapter.size(), li);
                }

                // Dropping a pending run first means several updates within 500 ms lead to one
                // visible call.
                mHandler.removeCallbacks(mVisibleRun);
                mHandler.postDelayed(mVisibleRun, 500);
                mProgressbar.setVisibility(View.GONE);
            }
        }
    }

    private void visible() {
        // Takes focus into the grid, then walks down first children to find a KeyDispatcher.
        mVerticalGridView.requestFocus();
        View childAt = mVerticalGridView.getChildAt(0);
        // Descend through first children until a KeyDispatcher is found
        while (childAt != null && childAt instanceof ViewGroup
                && !(childAt instanceof KeyDispatcher)) {
            childAt = ((ViewGroup) childAt).getChildAt(0);
        }
        // If the walk reaches a non-group view or runs out of children, no event is sent.
        if (childAt != null && childAt instanceof KeyDispatcher) {
            // A down event with KEYCODE_UNKNOWN, a null owner and role 0 is passed so the first
            // template can react to being shown.
            KeyEvent code = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN);
            ((KeyDispatcher) childAt).getKeyEvent(null, 0, code);
        }
    }

    @Override
    public void deliverKeyEvent(View owner, int role, KeyDispatcher keyDispatcher, KeyEvent event) {

    }

    @Override
    public void getKeyEvent(View owner, int role, KeyEvent event) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // The service sees every key, back included, before this activity handles it.
        IVerifyService verifyService = CommonApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null) {
            verifyService.handleMenuKey(this, mInfo, event);
        }
        // Only the down event of back finishes and consumes; the back up event and all other keys
        // go on to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onMainPageLeftTemplateKeyUp() {

    }

    @Override
    public void onMainPageLeftTemplateKeyBack() {

    }

    @Override
    public void onMainPageRightTemplateKeyUp() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
