/*
 * Launches the AccountUI login entrance page, either for a plain login or for binding a KuGou
 * account, and lets the KuGou extension accept a new bind. jump2BindKuGou first asks
 * KgRemoteBindStateManager for the remote account state. It then picks the bind flow from the
 * reply and starts the page under the caller's request code.
 */
package com.ju.component.common.shortvideo.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriRequest;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.play.Constants;
import com.ju.video.plugin.FactoryManager;

public class KuGouBindUtil {

  private static final String TAG = "KuGouBindUtil";

  /**
   * Extra keys put on the login-entrance request in jump2BindKuGou.
   */
  private static final String ACCOUNT_BIND_KEY_LOGIN_TYPE = "thirdLoginType";
  private static final String ACCOUNT_BIND_KEY_FLOW_TYPE = "thirdFlowType";
  /**
   * KuGou
   */
  private static final int ACCOUNT_BIND_LOGIN_TYPE_KUGOU = 2012;
  /**
   * jhk用户，token过期时
   */
  private static final int ACCOUNT_BIND_FLOW_TYPE_JHK_NOT_LOGIN = 0;
  /**
   * 匿名登录后 解绑->重新绑定
   */
  private static final int ACCOUNT_BIND_FLOW_TYPE_REBIND = 1;
  /**
   * jhk日常账号切换
   */
  private static final int ACCOUNT_BIND_FLOW_TYPE_CHANGE = 2;
  /**
   * jhk首次绑定
   */
  private static final int ACCOUNT_BIND_FLOW_TYPE_FIRST_BIND = 3;


  /**
   * 允许酷狗SDK重新绑定帐号
   */
  public static void allowKgAccountReBind() {
    LogUtil.i(TAG, "allowKgAccountReBind");
    IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
    if (ext instanceof IKtvExt) {
      boolean result = ((IKtvExt) ext).allowBindAccount();
      LogUtil.i(TAG, "allowKgAccountReBind:", result);
    }
  }

  /**
   * 拉起登录页面
   */
  public static void loginJUUIPage(Context context, int requestCode) {
    LogUtil.i(TAG, "loginAndBingKuGou:", requestCode);
    // A null context returns without launching anything.
    if (context == null) {
      return;
    }
    // No third-party type or flow extras are added, so this request carries no KuGou bind flow.
    JuUriRequest juRequest = new JuUriRequest(context, "AccountUI", "/lrentrance");
    juRequest.activityRequestCode(requestCode);
    juRequest.putExtra("isShowHistory", true);
    juRequest.start();
  }

  /**
   * @param requestCode 拉起界面请求码
   */
  public static void jump2BindKuGou(final Context context, final int requestCode) {
    LogUtil.i(TAG, "jump2BindKuGou requestCode:", requestCode);
    // The page is started inside the state callback, so it opens only after the remote check
    // replies.
    KgRemoteBindStateManager.getInstance().checkKgUserState(true, (status, reply, errorCode,
        errorMsg) -> {
      // Example: reply.accountState 2 with thirdUserId set selects flow 1 (REBIND); a null reply,
      // another state or an empty id selects flow 3 (FIRST_BIND).
      boolean red = false;
      /**
       * 远端帐号状态为2且有第三方用户id时走重新绑定，否则走首次绑定
       */
      if (reply != null && reply.accountState == 2 && !TextUtils.isEmpty(reply.thirdUserId)) {
        red = true;
      }
      JuUriRequest juRequest = new JuUriRequest(context, "AccountUI", "/lrentrance");
      juRequest.putExtra(ACCOUNT_BIND_KEY_LOGIN_TYPE, ACCOUNT_BIND_LOGIN_TYPE_KUGOU);
      juRequest.putExtra(ACCOUNT_BIND_KEY_FLOW_TYPE,
          !red ? ACCOUNT_BIND_FLOW_TYPE_FIRST_BIND : ACCOUNT_BIND_FLOW_TYPE_REBIND);
      juRequest.activityRequestCode(requestCode);
      juRequest.start();
    });
  }

  /**
   * Separate from KuGouAccountUtil.IRebindKgCallback; this variant reports no success flag.
   */
  public interface IRebindKgCallback {

    /**
     * rebind finish void
     */
    void bindEnd();
  }

}
