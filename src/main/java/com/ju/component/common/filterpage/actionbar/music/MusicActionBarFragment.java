/*
 * Builds the music filter page header: a title chosen from the type code, a search view, a VIP
 * button and a music status view. init() creates a MusicRightsHelper, and updateVipButton asks it
 * whether the user holds music rights, then labels the button renew or purchase. Account and
 * rights listeners are registered in onViewCreated and removed in onDestroyView, and each change
 * reruns that check. Depending on the type code, the search view either opens a separate music
 * search screen or advances in place. Key listeners keep D-pad focus inside the header, except
 * Down, which hands focus back to the host.
 */
package com.ju.component.common.filterpage.actionbar.music;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusView;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusViewController;
import com.ju.component.common.filterpage.actionbar.BaseActionBarFragment;
import com.ju.component.common.filterpage.actionbar.IActionBarFragmentEvent;
import com.ju.component.common.filterpage.actionbar.view.SearchView;
import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.component.common.imp.R;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class MusicActionBarFragment extends BaseActionBarFragment implements IAccountInfoChangeListener, IRightsChangeListener {
    public static final String TAG = "MusicActionBarFragment";
    /**
     * Object type sent with VIP button clicks in the LogReportManager report.
     */
    public static final String CLICK_BUY_VIP_OBJECTTYPE = "83014";

    private SearchView mSearchView;
    private TextView mVipButton;
    private TextView mTvTitle;
    private MusicStatusView mMusicStatusView;
    private MusicStatusViewController mMusicStatusViewController;
    private TileShowBean mTileShowBean;

    /**
     * Created in init(); until then updateVipButton returns without doing anything.
     */
    private MusicRightsHelper mMusicRightsHelper;
    /**
     * Created when the fragment is constructed and handed out by getCallbackHandler, so it exists
     * before the listeners are registered.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	protected int getContentLayoutRes() {
        return R.layout.common_imp_filterpage_activity_actionbar_music;
    }

    @Override
    protected void init() {
        // When this runs before the views exist, setTitle and setSearchParam return early on their
        // null checks. onViewCreated repeats both calls once the views are found.
        setTitle(mTypeCode);
        setSearchParam(mTypeCode, mCategoryId);
		mMusicRightsHelper = new MusicRightsHelper();
    }

    @Override
    public void obtainFocus() {
        if (mSearchView != null) {
            mSearchView.requestFocus();
        }
    }

    @Override
    public void onViewCreated(View fragmentRootView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentRootView, savedInstanceState);

        fragmentRootView.setVisibility(View.INVISIBLE);
        mSearchView = fragmentRootView.findViewById(R.id.search_view);
        mTvTitle = fragmentRootView.findViewById(R.id.tv_title);
        mVipButton = fragmentRootView.findViewById(R.id.tv_vip);
        mSearchView.setOnClickListener(v -> onSearchViewClick());
        mSearchView.setOnFocusChangeListener((v, hasFocus) -> {
            mSearchView.focusChanged(hasFocus);
            ViewUtils.scaleView(v, hasFocus, 1.15F);
        });
        mSearchView.setOnKeyListener(this::onSearchViewKey);
        mVipButton.setOnClickListener(this::onVipButtonClick);
        mVipButton.setOnFocusChangeListener((v, hasFocus) -> ViewUtils.scaleView(v, hasFocus, 1.15F));
        mVipButton.setOnKeyListener(this::onVipButtonKey);
        // Runs before the status view is looked up; if init() has not created the helper yet, the
        // button keeps its layout text.
        updateVipButton();

        mMusicStatusView = fragmentRootView.findViewById(R.id.status_view);
        mMusicStatusView.setOnKeyListener(this::onStatusViewKey);
        // The controller receives the bean stored by init(TileShowBean, ...), or null if that has
        // not run yet.
        mMusicStatusViewController = new MusicStatusViewController(mMusicStatusView, mTileShowBean);

        setTitle(mTypeCode);
        setSearchParam(mTypeCode, mCategoryId);
        // Registered only here, so label updates start once the views exist; onDestroyView
        // unregisters both listeners to match.
        AccountManager.getInstance().register(this);
        RightsManager.getInstance().registerRightsChangeListener(this);
    }

    @Override
    public void init(TileShowBean tileShowBean, IActionBarFragmentEvent event) {
        super.init(tileShowBean, event);
        mTileShowBean = tileShowBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().unregister(this);
        RightsManager.getInstance().unregisterRightsChangeListener(this);
        // The controller is created in onViewCreated, so it is null if the view was never created.
        if (mMusicStatusViewController != null) {
            mMusicStatusViewController.release();
        }
    }

    private void onSearchViewClick() {
        // These four type codes open the dedicated music search activity by class name; any other
        // code, including null, advances the search view in place.
        if ("83007".equals(mTypeCode)
                || "83008".equals(mTypeCode)
                || "83010".equals(mTypeCode)
				|| "83015".equals(mTypeCode)) {
            new JumpBuilder(getActivity(), "com.ju.component.music.main.ui.search.MusicSearchActivity")
                    .toJump();
        } else {
            mSearchView.enterNextStep();
        }

        // The click is reported only when the host activity is a FilterPageActivity.
        if (getActivity() instanceof FilterPageActivity) {
            SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.longToStr(mProductCode), mTypeCode, "-1", "8003_8003165", "-1", "-1");
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.MUSIC, mTypeCode, "-1", "8003_8003165", "-1", "-1");
        }
    }

    private boolean onSearchViewKey(View v, int keyCode, KeyEvent event) {
        // Key-ups and other non-down events are not consumed and go on to default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // With no event sink, Down is not consumed and falls through to default focus search.
            if (mEvent != null) {
                mEvent.onHeaderFragmentMissFocus();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
            || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }

    private void onVipButtonClick(View v) {
        Context context = getContext();
        // The helper may open the VIP page at once or only after loading its config; the reports
        // below are sent immediately either way.
        mMusicRightsHelper.jumpToVipPage(context);
        // The reported value is the button's current label: the renew or purchase text once rights
        // are resolved, otherwise the layout's text.
        SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.intToStr(mProductCode), mTypeCode, "-1", "83014",mVipButton.getText().toString(),"-1","-1","-1");
        LogReportManager.getInstance(context).reportButton_202000(Product.MUSIC, mTypeCode, "-1", CLICK_BUY_VIP_OBJECTTYPE, mVipButton.getText().toString(), "-1", "-1", "-1");
    }

    private boolean onVipButtonKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // mEvent must be set for Down to be handled here, since it is called without a check.
            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
            && mMusicStatusView != null && mMusicStatusView.getVisibility() != View.VISIBLE) {
            // Right only leads somewhere while the status view is shown
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }

		// Left and any other key fall to default handling, as does Right while the status view is
		// visible.
		return false;
    }

    /**
     * Up and Right shake, Down leaves the header, and Left falls through to default handling.
     */
    private boolean onStatusViewKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
            || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }

    /**
     * Fixed titles exist for four type codes; any other code leaves the current text unchanged.
     */
    private void setTitle(String typeCode) {
        LogUtil.d(TAG, "setTitle: typeCode = ", typeCode);
        if (mTvTitle == null) {
            return;
        }

        if ("83007".equals(typeCode)) {
            mTvTitle.setText("歌手");
        } else if ("83008".equals(typeCode)) {
            mTvTitle.setText("歌单");
        } else if ("83010".equals(typeCode)) {
            mTvTitle.setText("音乐驿站");
		} else if ("83015".equals(typeCode)) {
			mTvTitle.setText(getString(R.string.common_imp_category_title_mv));
		}
    }

    private void setSearchParam(String typeCode, String categoryId) {
        if (mSearchView != null) {
            // Passes the fixed value 1006 along with the type and category; nothing happens until
            // the search view exists.
            mSearchView.setJuAppInfo(1006, typeCode, categoryId);
        }
    }

    private void updateVipButton() {
        if (mMusicRightsHelper == null) {
            return;
        }
        // With a cached vip id the callback runs synchronously, otherwise it runs on the main
        // thread after the config loads. True means a rights resource was found and gives the
        // renew label; false gives the purchase label. A failure only logs and leaves the label
        // unchanged.
        mMusicRightsHelper.verifyMusicRights(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                mVipButton.setText(b ? R.string.common_imp_renew_vip : R.string.common_imp_purchase_vip);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.w(TAG, "onFailure: code=", errorCode, ", msg=", errorMsg);
            }
        });
    }

    @Override
    public void customerInfoNotifyChange(AccountSecretEntity newAccountSecretEntity, int errorCode) {
        // Once a vip id is cached, each account or rights change repeats only the rights lookup,
        // not the config load.
        updateVipButton();
    }

    @Override
    public void accountDetailNotifyChange(AccountCustomerInfo customerInfo) {
        updateVipButton();
    }

    @Override
    public void onChange() {
        updateVipButton();
    }

	@Override
    public Handler getCallbackHandler() {
        return mHandler;
    }
}
