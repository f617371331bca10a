/*
 * Swaps the app's class loader for a PatchClassLoader so that class names can be redirected when
 * they are loaded. hack reads the base context's mPackageInfo, then that object's mClassLoader,
 * and builds a wrapper from that loader. It writes the wrapper back into mClassLoader and keeps it
 * in sLoader. registerHacking adds name mappings to the stored loader, so it only has an effect
 * after a successful hack.
 */
package com.ju.middleware.app.init.hook;

import android.app.Application;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

public class ClassHelper {
  private static final String TAG = "ClassHelper";
  /**
   * Set only at the end of a successful hack; it stays null when any earlier step returns false or
   * throws.
   */
  private static PatchClassLoader sLoader;

  public static boolean hack(Application app) {
    try {
      Context baseContext = app.getBaseContext();
      if (baseContext == null) {
        LogUtil.e(TAG, "the baseContext = null, app:", app.getClass());
        return false;
      }
      Object loadedApk = ReflectUtils.readField(baseContext, "mPackageInfo");

      if (loadedApk == null) {
        LogUtil.e(TAG, "Reflect mPackageInfo = null, baseContext:", baseContext.getClass());
        return false;
      }

      LogUtil.i(TAG, "baseContext =", baseContext.getClass(), ", mPackageInfo =", loadedApk.getClass());

      ClassLoader originCL = (ClassLoader) ReflectUtils.readField(loadedApk, "mClassLoader");

      if (originCL == null) {
        LogUtil.e(TAG, "Reflect originCL = null, fail !!!");
        return false;
      }

      // The wrapper takes the original's parent, so parent delegation is unchanged, and it copies
      // the original's search path.
      ClassLoader newCL = new PatchClassLoader(originCL.getParent(), originCL);
      LogUtil.i(TAG, "newCL = " + newCL);

      ReflectUtils.writeField(loadedApk, "mClassLoader", newCL);
      Thread.currentThread().setContextClassLoader(newCL);
      sLoader = (PatchClassLoader) newCL;
      LogUtil.i(TAG, "hack mClassLoader done...");
    } catch (Throwable e) {
      LogUtil.e(TAG, "hack err: " + e);
      return false;
    }
    return true;
  }

  public static void registerHacking(String fromClassName, String toClassName) {
    if (sLoader != null) {
      sLoader.registerHack(fromClassName, toClassName);
    } else {
      LogUtil.e(TAG, "registerHacking err, sLoader = null !!!");
    }
  }

}
