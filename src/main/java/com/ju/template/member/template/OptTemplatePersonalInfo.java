/*
 * Personal-info row template. The constructor inflates its layout, finds the account, rights,
 * order, welfare, renew, card-exchange and login views, and picks lottie files and the
 * login-button background by theme and corner-clip support. The login animations are driven by the
 * low-device check, the template's visible status after first layout, and
 * onPageVisible/onPageInvisible. Those two page methods also start and stop the benefit scroller.
 * focusSearch limits focus moves from the top row and the card-exchange button, and
 * findExposeViewList reports the buttons currently shown.
 */
package com.ju.template.member.template;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.recommend.ui.ExposureRelativeLayout;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.template.member.card.view.FocusAnimTextView;
import com.ju.template.member.card.view.ScrollBenifitLayout;
import com.ju.template.member.utils.MemberUtil;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplatePersonalInfo extends OptBaseTemplate implements IExposureViewGroup {

  private static final String TAG = "OptTemplatePersonalInfo";

  private ExposureRelativeLayout mAccountManagerBtn;
  private FocusRelativeLayout mWdjManagerBtn;
  private ExposureRelativeLayout mLevelBtn;
  private ExposureRelativeLayout mBtnOrder;
  private ExposureRelativeLayout mSingleMovieBtn;
  private ExposureRelativeLayout mRenewManagerBtn;
  private FocusRelativeLayout mBtnLogin;
  private FocusAnimTextView mBtnRenew;
  private LottieAnimationView mLoginBtnPlay;
  private LottieAnimationView mPicPlay;
  private TextView mLoginButton;
  private ExposureRelativeLayout mBtnCardExchange;
  private ScrollBenifitLayout mSmoothLayout;
  private RelativeLayout mLeftBg;
  /**
   * Fetched from MdUiResourceManager rather than taken from getContext(). The drawables below are
   * loaded through mResources, and getPluginContext/getPluginResources expose the pair.
   */
  private Context mContext;
  private Resources mResources;

  public Context getPluginContext() {
    return mContext;
  }

  public Resources getPluginResources() {
    return mResources;
  }

  @Override
  public void setTemplateEnv(TemplateEnv templateEnv) {
    super.setTemplateEnv(templateEnv);
    // On low devices the static login text replaces both animations, but only while the login area
    // is visible.
    if (MemberUtil.isLowDevice()) {
      if (mBtnLogin.getVisibility() == View.VISIBLE) {
        mLoginButton.setVisibility(View.VISIBLE);
        mLoginBtnPlay.setVisibility(View.GONE);
        mPicPlay.setVisibility(View.GONE);
      }
    } else {
      //布局完成后再根据可见状态决定播放或停止动画
      mBtnLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          LogUtil.d(TAG, "onGlobalLayout()");
          // Removed on its first call, so the play-or-stop decision runs once after the first
          // layout pass: visible status 2 plays, and any other value stops.
          mBtnLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          if (mTemplateEnv.getVisibleStatus() == 2) {
            playAnim();
          } else {
            stopAnim();
          }
        }
      });
    }
  }


  public OptTemplatePersonalInfo(Context context) {
    super(context);

    mContext = MdUiResourceManager.getContext(getContext());
    mResources = MdUiResourceManager.getResources(getContext());

    MdUiResourceManager.inflate(getContext(), R.layout.opt_template_personal_info, this, true);
    mAccountManagerBtn = (ExposureRelativeLayout) findViewById(R.id.btn_account_manager);
    mWdjManagerBtn = (FocusRelativeLayout) findViewById(R.id.account_manager_wdj);
    mLevelBtn = (ExposureRelativeLayout) findViewById(R.id.btn_legal_rights);
    mBtnOrder = (ExposureRelativeLayout) findViewById(R.id.btn_mine_vip);
    mSingleMovieBtn = (ExposureRelativeLayout) findViewById(R.id.btn_member_welfare);
    mRenewManagerBtn = (ExposureRelativeLayout) findViewById(R.id.btn_renew_manager);
    mBtnRenew = (FocusAnimTextView) findViewById(R.id.btn_renew);
    mLoginBtnPlay = (LottieAnimationView) findViewById(R.id.login_btn_play);
    mLoginButton = (TextView) findViewById(R.id.login_button);
    mPicPlay = (LottieAnimationView) findViewById(R.id.login_pic_play);
    mBtnLogin = (FocusRelativeLayout) findViewById(R.id.layout_login_btn_play);
    mLeftBg = (RelativeLayout) findViewById(R.id.left_bg);
    mSmoothLayout = (ScrollBenifitLayout) findViewById(R.id.smoothLayout);

    mBtnCardExchange = (ExposureRelativeLayout) findViewById(R.id.btn_card_exchange);
    // 加载lottie 动画
    mLoginBtnPlay.setImageAssetsFolder("lottie/images");
    mPicPlay.setImageAssetsFolder("lottie/images");

    // The theme selects both animation files and the login background; when corners cannot be
    // clipped, a plain color resource replaces the drawable.
    if (JuThemeInitHelper.isLightTheme()) {
      mLoginBtnPlay.setAnimation("lottie/lightbtnplay.json");
      mPicPlay.setAnimation("lottie/lightpicplay.json");
      if (DefaultDrawable.canClipCorner()) {
        mLoginButton.setBackground(mResources.getDrawable(R.drawable.mdex_ui_account_manager_light_bg));
      } else {
        mLoginButton.setBackground(mResources.getDrawable(R.color.color_6e7fb5));
      }
    } else {
      mLoginBtnPlay.setAnimation("lottie/btnplay.json");
      mPicPlay.setAnimation("lottie/picplay.json");
      if (DefaultDrawable.canClipCorner()) {
        mLoginButton.setBackground(mResources.getDrawable(R.drawable.mdex_ui_account_manager_bg));
      } else {
        mLoginButton.setBackground(mResources.getDrawable(R.color.color_ff293346));
      }
    }

    mLoginBtnPlay.setRenderMode(RenderMode.HARDWARE);
    mPicPlay.setRenderMode(RenderMode.HARDWARE);

    findViewById(R.id.right_bg).setBackground(DefaultDrawable.getDrawable(getContext()));


  }

  private void playAnim() {
    // Low devices never animate; setTemplateEnv has already shown the static text for them.
    if (MemberUtil.isLowDevice()) {
      LogUtil.d(TAG, "playAnim is low device");
      return;
    }
    if (mBtnLogin.getVisibility() == View.VISIBLE) {
      mLoginBtnPlay.setVisibility(View.VISIBLE);
      mPicPlay.setVisibility(View.VISIBLE);
      mLoginButton.setVisibility(View.GONE);
      // Each animation starts only if it is not already running, so repeated page-visible calls do
      // not restart it; repeat count 0 then makes it play once.
      if (!mLoginBtnPlay.isAnimating()) {
        mLoginBtnPlay.playAnimation();
      }
      if (!mPicPlay.isAnimating()) {
        mPicPlay.playAnimation();
      }
      mLoginBtnPlay.setRepeatCount(0);
      mPicPlay.setRepeatCount(0);
    } else {
      // With the login area hidden, only the animations are hidden; the text button keeps its
      // state.
      mLoginBtnPlay.setVisibility(View.GONE);
      mPicPlay.setVisibility(View.GONE);
    }
  }

  private void stopAnim() {
    if (MemberUtil.isLowDevice()) {
      LogUtil.d(TAG, "stopAnim is low device");
      return;
    }
    // mLoginBtnPlay is paused but stays visible on its current frame, while the picture animation
    // and the text button are both hidden.
    mLoginBtnPlay.pauseAnimation();
    mPicPlay.pauseAnimation();
    mPicPlay.setVisibility(View.GONE);
    mLoginButton.setVisibility(View.GONE);
  }

  @Override
  public View focusSearch(View focused, int direction) {
    try {
      // If getParameter throws, the special cases are skipped and the default focus search runs.
      boolean isFirsTemplate = getParameter().isFirsTemplate();
      LogUtil.i(TAG, "isFirstTemplate = ", isFirsTemplate);
      if(isFirsTemplate && direction == View.FOCUS_UP) {
        // On the first template, pressing UP from these four top-row views returns null, so focus
        // cannot move up.
        if (focused == mBtnLogin || focused == mAccountManagerBtn || focused == mLevelBtn || focused == mWdjManagerBtn) {
          return null;
        }
      }
      if (direction == View.FOCUS_RIGHT) {
        if (focused == mBtnCardExchange) {
          // Returning the focused view keeps focus on the card-exchange button when RIGHT is
          // pressed.
          return focused;
        }
      }
    } catch (JuPlatException e) {
      e.printStackTrace();
    }
    return super.focusSearch(focused, direction);
  }

  public void onPageVisible() {
    LogUtil.i(TAG, "onPageVisible");
    // Scrolling depends on device function 2, but playAnim runs either way and does its own
    // low-device check.
    if (DeviceAbility.INFO.isFuncSuport(2)) {
      mSmoothLayout.startScroll();
    }
    playAnim();
  }

  public void onPageInvisible() {
    LogUtil.i(TAG, "onPageReloaded()");
    if (DeviceAbility.INFO.isFuncSuport(2)) {
      mSmoothLayout.stopScroll();
    }
    stopAnim();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public void releaseRes() {
    super.releaseRes();
    // The left background is dropped after the base release.
    mLeftBg.setBackground(null);
  }

  @Override
  public ArrayList<IExposureView> findExposeViewList() {
    ArrayList<IExposureView> exposeGroups = new ArrayList<>();
    // isShown is true only when the view and all its ancestors are visible, so hidden buttons are
    // left out; the list follows the order of these checks.
    if (mBtnRenew.isShown()) {
      exposeGroups.add(mBtnRenew);
    }
    if (mAccountManagerBtn.isShown()) {
      exposeGroups.add(mAccountManagerBtn);
    }
    if (mLevelBtn.isShown()) {
      exposeGroups.add(mLevelBtn);
    }
    if (mBtnOrder.isShown()) {
      exposeGroups.add(mBtnOrder);
    }
    if (mSingleMovieBtn.isShown()) {
      exposeGroups.add(mSingleMovieBtn);
    }
    if (mRenewManagerBtn.isShown()) {
      exposeGroups.add(mRenewManagerBtn);
    }
    if (mBtnCardExchange.isShown()) {
      exposeGroups.add(mBtnCardExchange);
    }
    if (mBtnLogin.isShown()) {
      exposeGroups.add(mBtnLogin);
    }
    if (mWdjManagerBtn.isShown()) {
      exposeGroups.add(mWdjManagerBtn);
    }
    LogUtil.d(TAG, "findExposeViewList:", exposeGroups);
    return exposeGroups;
  }

  @Override
  protected boolean useNewExpose() {
    return true;
  }
}
