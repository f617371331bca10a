/*
 * Wraps a Glide request listener to feed load results into the display timing test, then hands
 * each callback on to the wrapped listener. This happens only while display-cost handling is
 * enabled and the target is a ViewTarget. A failed load only drops the view from the in-flight
 * count. A successful load goes through GlideDisplayModeTest.remove, which may also start draw
 * timing for an on-screen view. The return value is the wrapped listener's, or false when none was
 * given, so Glide still updates the target itself.
 */
package com.ju.lib.utils.glide.imp.test.display;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.ju.lib.utils.glide.imp.test.GlideTestTool;
import com.ju.lib.utils.log.LogUtil;

public class DisplayTestProxyRequestListener implements RequestListener {

  private static final String TAG = "GLIDE_LJY_DisplayTestProxyRequestListener";

  private RequestListener mRequestListener;

  /**
   * Used only in log output, to tell the request's own model apart from the model Glide passes in.
   */
  private Object mModel;

  public DisplayTestProxyRequestListener(RequestListener requestListener, Object model) {
    mRequestListener = requestListener;
    mModel = model;
  }

  @Override
  public boolean onLoadFailed(
      GlideException e, Object model, Target target, boolean isFirstResource) {
    LogUtil.i(TAG, "onException(), mModel:", mModel, ", model:", model, ", target:",
        target, ", isFirstResource:", isFirstResource, ", exception:", e);
    // Failure uses removeDirectly so a broken image never marks its view for draw timing.
    if (GlideTestTool.canDisplayCostHandle() && target instanceof ViewTarget) {
      GlideDisplayModeTest.getInstance().removeDirectly(((ViewTarget) target).getView());
    }
    LogUtil.i(TAG, "target:", target != null ? target.getClass().getSimpleName() : "");
    if (mRequestListener != null) {
      return mRequestListener.onLoadFailed(e, model, target, isFirstResource);
    }
    // With no wrapped listener, false lets Glide go on to notify the target as normal.
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target,
      DataSource dataSource, boolean isFirstResource) {
    LogUtil.i(TAG, "onResourceReady(), mModel:", mModel, ", model:", model, ", target:",
        target, ", dataSource:", dataSource, ", isFirstResource:", isFirstResource,
        ",resource:", resource);
    // Success uses remove, which can register the draw listener when the view is inside a watched
    // container and on screen.
    if (GlideTestTool.canDisplayCostHandle() && target instanceof ViewTarget) {
      GlideDisplayModeTest.getInstance().remove(((ViewTarget) target).getView());
    }
    LogUtil.i(TAG, "target:", target != null ? target.getClass().getSimpleName() : "");
    if (mRequestListener != null) {
      return mRequestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
    return false;
  }
}
