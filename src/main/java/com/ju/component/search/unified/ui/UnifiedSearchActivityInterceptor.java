/*
 * Sends a URI request to an external small-screen global search activity when the device is not a
 * new TV and the package in PKG_KEEPFIT is installed; otherwise it passes the request on with
 * callback.onNext. On the redirect path the callback completes with 200 before the launch. The
 * intent is filled either from a JuAppInfo bundle or from a tile parsed out of the extras, then
 * tagged with a source and a default app type.
 */
package com.ju.component.search.unified.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;
import com.ju.router.JuUriRequestData;

/**
 * 跳转到小屏搜索界面
 */
public class UnifiedSearchActivityInterceptor extends JuUriInterceptor {
  private static final String TAG = "SearchActivityInterceptor";

  private static final String PKG_KEEPFIT = "com.zalmevik.keepfitlauncher";

  @Override
  public void intecept(JuUriRequest request, JuUriCallback callback) {
    if (request == null) {
      LogUtil.e(TAG, "request is null");
      return;
    }
    if (callback == null) {
      LogUtil.e(TAG, "intercept: callback == null");
    }
    if (!Utils.isNewTV() && Utils.isAppInstalled(request.getContext(), PKG_KEEPFIT)) {// 新作此不走小屏
      if (callback != null) {
        // Completion is reported before the launch, so a failed start below is only logged and the
        // caller still sees 200.
        callback.onComplete(200);
      }

      JuUriRequestData data = request.getData();

      Intent intent = new Intent("com.zalmevik.launcher.smallScreen.globalSearch");
      // Extras holding key_bundle fill the intent from app info, and other extras are parsed as a
      // tile. With no extras, only the source and default app type are set.
      if (data.extras != null) {
        LogUtil.i(TAG, "intercept: data.extras = ", data.extras);
        Bundle bundle = data.extras.getBundle("key_bundle");
        if (bundle != null) {
          LogUtil.i(TAG, "intercept: PARAM_KEY_BUNDLE bundle = ", bundle);
          getIntentFromAppInfo(intent, bundle);
        } else {
          TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(data.extras);
          getIntentFromTile(intent, tileShowBean);
        }
      } else {
        LogUtil.i(TAG, "intercept: data.extras is null");
      }
      intent.putExtra("source", "JUUI");
      // 93 is used only when no helper set appType. getIntentFromTile never sets it, so tile
      // launches always get 93.
      if (!intent.hasExtra("appType")) {
        intent.putExtra("appType", 93);
      }
      intent.setPackage(PKG_KEEPFIT);
      LogUtil.i(TAG, "startSearchActivityFromJUUI");
      Context context = request.getContext();
      try {
        // An Activity context gets a result back under data.requestCode; any other context starts
        // the activity without expecting a result.
        if (context instanceof Activity) {
          ((Activity) context).startActivityForResult(intent, data.requestCode);
        } else {
          context.startActivity(intent);
        }
      } catch (Exception e) {
        LogUtil.e(TAG, "Exception: ", e);
      }
    } else {
      if (callback != null) {
        callback.onNext();
      }
    }
  }

  /**
   * Copies app type, category and scene mode from the JuAppInfo, and the bundle's searchKey as
   * params. The intent is changed in place and returned, and left untouched if the info is absent.
   */
  private static Intent getIntentFromAppInfo(Intent intent, Bundle bundle) {
    JuAppInfo appinfo = (JuAppInfo) bundle.get("key_app_info");
    if (appinfo == null) {
      LogUtil.i(TAG, "getIntentFromAppInfo: info == null");
      return intent;
    }
    intent.putExtra("appType", appinfo.getAppType());
    intent.putExtra("categoryId", appinfo.getCategoryId());
    intent.putExtra("sceneMode", appinfo.getSceneMode());
    intent.putExtra("params", bundle.getString("searchKey"));
    return intent;
  }

  /**
   * Marks the intent with tileShowBean true even when no tile was parsed, then copies the tile's
   * navigation id as categoryId, plus its codes and params.
   */
  private static Intent getIntentFromTile(Intent intent, TileShowBean tileShowBean) {
    intent.putExtra("tileShowBean", true);
    if (tileShowBean == null) {
      LogUtil.i(TAG, "getIntentFromTile: tileShowBean == null");
      return intent;
    }
    intent.putExtra("categoryId", tileShowBean.getNavigationId());
    intent.putExtra("typeCode", tileShowBean.getTypeCode());
    intent.putExtra("productCode", tileShowBean.getProductCode());
    intent.putExtra("subTypeCode", tileShowBean.getSubTypeCode());
    intent.putExtra("params", tileShowBean.getParams());
    return intent;
  }
}
