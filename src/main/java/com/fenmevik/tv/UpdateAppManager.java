/*
 * Answers whether a package is being updated by asking an update-service content provider, and
 * registers the package there when the provider does not know it yet. getInstance binds the shared
 * instance to the application context on the first call with a non-null context. isAppInUpdating
 * reads the status column from the app-info table only when an update-info row for the package
 * already exists. Otherwise it inserts an update-info row and a linked app-info row, so the first
 * call for any package returns false.
 */
package com.fenmevik.tv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.fenmevik.data.UpdateServiceContract;

import java.lang.ref.WeakReference;

public class UpdateAppManager {
  public static final String TAG = "UpdateAppManager";
  private WeakReference<Context> mContextRef;
  private static class SingletonHolder {
    public static UpdateAppManager instance = new UpdateAppManager();
  }

  public static UpdateAppManager getInstance(Context context) {
    // Only the first non-null context is kept, and it is the application context rather than the
    // caller's; because it is held weakly, getContext can later return null, and isAppInUpdating
    // then returns false.
    if (context!=null && SingletonHolder.instance.mContextRef==null) {
      SingletonHolder.instance.mContextRef = new WeakReference<Context>(context.getApplicationContext());
      SingletonHolder.instance.init();
    }
    return SingletonHolder.instance;
  }

  private void init() {
    final Context context = getContext();
  }

  private Context getContext() {
    Context c = null;
    if (null!=mContextRef) {
      c = mContextRef.get();
    }
    return c;
  }

  public boolean isAppInUpdating(String packageName) {
    final Context context = getContext();
    boolean result = false;
    if (context == null || packageName == null || packageName.equals("")) {
      Log.w(TAG, "Invaild");
      return result;
    }
    final String[] selectionArgs = new String[] { packageName };
    // Stays -1 when no app-info row is found or reading it fails, which makes the result false.
    int status = -1;
    Cursor c = context.getContentResolver().query( UpdateServiceContract.UpdateInfo.CONTENT_URI_SINGULAR_UPDATEINFO, new String[] {"_id"} , "package_name=?", selectionArgs, null);
    try {
      if (null != c && c.getCount() != 0) {
        Cursor appInfo = context.getContentResolver().query( UpdateServiceContract.AppInfo.CONTENT_URI_APPINFO, new String[] {"status"} , "package_name=?", selectionArgs, null);
        if (null != appInfo) {
          try{
            if(appInfo.moveToFirst()){
             status = appInfo.getInt(appInfo.getColumnIndexOrThrow("status"));
            }
          } catch(Exception e){
            Log.e(TAG, "Problem getting app update status. Package= " + packageName + " Error= "+ e.toString());
          } finally {
            appInfo.close();
          }
        }
      } else {
        // Not known yet: register the package and a pending app info entry
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        Uri uri = context.getContentResolver().insert(UpdateServiceContract.UpdateInfo.CONTENT_URI, values);
        String uriString = uri.toString();
        // The new row id is the last path segment of the returned URI, e.g. ".../7" gives 7; it
        // links the app-info row through updating_id.
        int updatingId = Integer.parseInt( uriString.substring(uriString.lastIndexOf("/")+1) );
        values = new ContentValues();
        values.put("package_name", packageName);
        values.put("updating_id", updatingId);
        values.put("status_info", "");
        // A newly registered package starts at status 0.
        values.put("status", 0);
        context.getContentResolver().insert(UpdateServiceContract.AppInfo.CONTENT_URI, values);
      }
    } catch (Exception e) {
      Log.e(TAG, "Problem getting app update status. Package= " + packageName + " Error= " + e.toString());
    } finally{
      if (null != c) {
        c.close();
      }
    }
    // True only for status 1; -1, 0 or any other value gives false.
    result = (status == 1) ? true : false;
    return result;
  }
}
