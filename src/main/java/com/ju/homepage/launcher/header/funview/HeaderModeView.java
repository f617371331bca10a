/*
 * Drives a header button whose icon, text and action depend on the current tab and on whether view
 * modes exist. Tab info comes from HeaderManager: initFinished reads the current value without
 * animation, and the observable subscribed in inflateFinished pushes later values on the main
 * thread with animation. In the folded header (mType 0) the button shows enter-kid-mode on an
 * "educ" tab when modes exist, or the signal source on the default tab when not in edu mode and
 * the device check allows it. Otherwise it is hidden, fading over 200 ms and reporting progress to
 * the enclosing HeaderNormalLayout. The unfolded header shows kid-mode or mode-change and hides
 * when no modes exist. The visible text then selects the click action, the element id and, with
 * mHeaderType, the reported data.
 */
package com.ju.homepage.launcher.header.funview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.header.HeaderNormalLayout;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class HeaderModeView extends HeaderFunctionView
{

  public static final String TXT_MODE_CHANGE = "模式切换";
  public static final String TXT_MODE_ENTER_KID = "进入少儿模式";
  public static final String TXT_SIGNAL = "信号源";

  /**
   * Written only by the kid-mode and mode-change branches; the signal branch leaves the previous
   * value, and it is null before any of them runs.
   */
  private String mHeaderType;
  /**
   * Latest tab info, null until HeaderManager provides one.
   */
  private TabIndicatorInfo mTabIndicatorInfo;
  private static final String TAG = "HeaderModeView";
  /**
   * The running fade, kept so the next fold update can finish it first.
   */
  private ValueAnimator valueAnimator;

  public HeaderModeView(Context context)
  {
    super(context);
  }

  public HeaderModeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public HeaderModeView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void inflateUnFoldFinished()
  {
    super.inflateUnFoldFinished();
    mUnFoldView
        .updateIcon(getResources().getDrawable(R.drawable.homepage_imp_ic_header_normal_mode));
    mUnFoldView.setText(TXT_MODE_CHANGE);
  }

  @Override
  protected void inflateFoldFinished()
  {
    super.inflateFoldFinished();
    mFoldView.updateIcon(getResources().getDrawable(R.drawable.homepage_imp_ic_header_normal_mode));
    mFoldView.setText(TXT_MODE_CHANGE);
  }

  @Override
  protected void inflateFinished()
  {
    super.inflateFinished();
    // Each emission switches to the main thread and relayouts with animation; the Disposable is
    // added to the subject.
    Disposable subscribe = HeaderManager.getInstance().mTabIndicatorInfo.getObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<TabIndicatorInfo>() {
          @Override
          public void accept(TabIndicatorInfo tabIndicatorInfo) throws Exception {
            mTabIndicatorInfo = tabIndicatorInfo;
            updateLayout(true);
          }
        }).subscribe();
    subject.add(subscribe);
  }

  @Override
  public void initFinished(){
    super.initFinished();
    HandlerHelper.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Reads the current value directly instead of waiting for an emission, and applies it
        // without animation.
        mTabIndicatorInfo = HeaderManager.getInstance().mTabIndicatorInfo.getValue();
        updateLayout(false);
      }
    });
  }

  @Override
  protected String getElementId()
  {
    // Ids follow the text shown; the signal text and any other text map to "".
    String txt = getBtnText();
    if (TextUtils.isEmpty(txt))
    {
      return "";
    }
    if (TXT_MODE_ENTER_KID.equals(txt))
    {
      return "child_mode_ele";
    }
    if (TXT_MODE_CHANGE.equals(txt))
    {
      return "switch_mode_ele";
    }
    return "";
  }

  private void updateLayout(boolean animation){
    // type 0 is the folded header
    if(mType == 0){
      updateFoldLayout(animation);
    } else{
      updateUnFoldLayout();
    }
  }

  private void updateUnFoldLayout(){
    // Without any view mode the unfolded button is hidden and its content is left unchanged.
    if (!isSupportedModeChange())
    {
      setVisibility(GONE);
      return;
    }
    // 根据场景判断Icon
    if (mTabIndicatorInfo != null && "educ".equals(mTabIndicatorInfo.mTabTypeName))
    {
      mUnFoldView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_20));
      mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_kidmode_normal,
              R.drawable.homepage_imp_ic_header_big_kidmode_focus));
      mUnFoldView.updateText(TXT_MODE_ENTER_KID);
      mHeaderType = "26";

    }
    else
    {
      mUnFoldView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_22));
      mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_mode_normal,
              R.drawable.homepage_imp_ic_header_big_mode_focus));
      mUnFoldView.updateText(TXT_MODE_CHANGE);
      mHeaderType = "23";
    }
    // Resets alpha that a fold fade might have left partly transparent.
    setAlpha(1.0f);
    setVisibility(VISIBLE);
  }

  private void updateFoldLayout(boolean animation){
    // end() jumps the previous fade to its final state and runs onAnimationEnd, so its visibility
    // is settled before beforeVisibility is read below.
    stopAnimation();
    boolean isSupportModeChange = isSupportedModeChange();
    boolean isEduMode = ModeServerHelper.isEduMode();
    // The signal option applies only outside edu mode and when DeviceConfigUtils.isVidaaBox() is
    // false.
    boolean isSignalVisible = !isEduMode && !DeviceConfigUtils.isVidaaBox();
    int beforeVisibility = getVisibility();
    int targetVisibility;
    if(isSupportModeChange && mTabIndicatorInfo != null && "educ".equals(mTabIndicatorInfo.mTabTypeName)){
      targetVisibility = VISIBLE;
      mFoldView.updateIcon(R.drawable.homepage_imp_ic_header_big_kidmode_normal);
      mFoldView.updateText(TXT_MODE_ENTER_KID);
      mHeaderType = "26";
    } else if(mTabIndicatorInfo != null && mTabIndicatorInfo.isDefaultTab() && isSignalVisible){
      targetVisibility = VISIBLE;
      mFoldView.updateIcon(R.drawable.homepage_imp_ic_header_big_signal_normal);
      mFoldView.updateText(TXT_SIGNAL);
    } else{
      targetVisibility = GONE;
    }

    // Animation runs only when asked for, when the visibility really changes, and in the folded
    // header; for example VISIBLE to GONE with animation true fades alpha from 1 to 0, then sets
    // GONE.
    if(!animation || beforeVisibility == targetVisibility || mType != 0){
      setAlpha(1.0f);
      setVisibility(targetVisibility);
    } else {
      doAnimation(targetVisibility == VISIBLE);
    }
  }

  private void doAnimation(boolean isShow) {
    if(mType != 0) return;
    // Showing runs alpha 0 to 1 and hiding runs 1 to 0, each over 200 ms.
    valueAnimator = ValueAnimator.ofFloat(isShow ? 0f : 1f, isShow ? 1f : 0f);
    valueAnimator.setDuration(200);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Walks up the parents to the nearest HeaderNormalLayout so it can adjust around this view
        // at the same fraction.
        ViewParent viewParent = getParent();
        while(!(viewParent instanceof HeaderNormalLayout)){
          viewParent = viewParent.getParent();
        }
        HeaderNormalLayout headerNormalLayout = (HeaderNormalLayout) viewParent;
        headerNormalLayout.someViewShowing(isShow, HeaderModeView.this, animation.getAnimatedFraction());

        setAlpha((Float) animation.getAnimatedValue());
      }
    });
    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Made visible at the start so the fade-in can be seen; hiding waits for the end so the
        // fade-out can be seen.
        if(isShow){
          setVisibility(VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        ViewParent viewParent = getParent();
        while(!(viewParent instanceof HeaderNormalLayout)){
          viewParent = viewParent.getParent();
        }
        HeaderNormalLayout headerNormalLayout = (HeaderNormalLayout) viewParent;
        // Tells the header layout the change has finished, then hides the view when fading out.
        headerNormalLayout.someViewShowed(isShow, HeaderModeView.this);

        if(!isShow){
          setVisibility(GONE);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    valueAnimator.start();

  }

  private void stopAnimation(){
    // The reference is dropped only when the animator was still running; a finished one stays
    // until the next fade replaces it.
    if(valueAnimator != null && valueAnimator.isRunning()){
      valueAnimator.end();
      valueAnimator = null;
    }
  }

  private boolean isSupportedModeChange()
  {
    IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
    if (modeService != null)
    {
      // True only when the mode service exists and returns a non-empty view mode list.
      return HiCollectionUtils.isNotEmpty(modeService.getViewModeList());
    }
    return false;
  }

  @Override
  public void doClick(View v)
  {
    super.doClick(v);
    String txt = getBtnText();
    // No text means no report and no action.
    if (TextUtils.isEmpty(txt))
    {
      return;
    }
    reportClinkPV();
    if (TXT_MODE_ENTER_KID.equals(txt))
    {
      // Kid-mode text switches mode directly; mode-change text opens the mode selection screen
      // instead.
      ModeServerHelper.changeMode(1, 1);
    }
    else if (TXT_MODE_CHANGE.equals(txt))
    {
      IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
      if (modeService != null)
      {
        modeService.startModeSelectActivity(getContext());
      }
    }
    else if(TXT_SIGNAL.equals(txt)){
      // The signal action runs only when the signal API is available.
      IHisenseSignalApi signalApi = HomePageApiImp.getHisenseSignalApi();
      if(signalApi != null){
        signalApi.showSignal();
      }
    }
  }

  private String getBtnText(){
    String txt = null;
    // The unfolded view is checked before the folded view; null is returned when neither applies
    // or has text.
    if (isUnFoldButton() && mUnFoldView != null && mUnFoldView.getText() != null)
    {
      txt = mUnFoldView.getText().toString();
    }
    else if (isFoldButton() && mFoldView != null && mFoldView.getText() != null)
    {
      txt = mFoldView.getText().toString();
    }
    return txt;
  }

  public void reportClinkPV()
  {
    // Reports the header type from the last layout branch that set it, with the other ids fixed at
    // "-1".
    reportHeaderClick(mHeaderType, "-1", "-1", "-1");
  }

  @Override
  public IExposureInfo getExposureData()
  {
    HashMap<String, String> map = new HashMap<>();
    // Concatenating with "" turns the page id into a string.
    map.put("curpageid", "" + getExploreCurPageId());
    map.put("objecttype", "-1");
    map.put("objectid", "-1");
    map.put("headertype", mHeaderType);
    // 按钮
    String elementId = getElementId();
    map.put("elementid", elementId);
    map.put("elementtype", getElementType());
    return new HeaderExposureData(map);
  }

  @Override
  protected String getElementType()
  {
    return "SECOND_PAGE";
  }

}
