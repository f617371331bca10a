/*
 * Answers queries on the single path activity/top_activity with a cursor describing the host's
 * current top activity. The constructor takes the component context from
 * HostComponentContextHolder and throws if none is set, so the provider cannot be built without
 * it. query fetches TopActivityInfo and hands it to parseActivityInfo, which prefers a plugin form
 * read from category prefixes and otherwise falls back to the plain activity name. getType returns
 * an item MIME type for the same path; unknown URIs throw IllegalArgumentException in both query
 * and getType, while insert, delete and update only log.
 */
package com.ju.juui.exported.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.api.bean.TopActivityInfo;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;

import java.util.Set;

/**
 * 对外提供组件状态的接口
 */
public class ComponentStateProviderProxy extends ContentProvider {


  private final static String TAG =
          "ComponentStateProviderProxy";

  public static final String AUTOHORITY = "com.fenmevik.tv.vod.provider.componentstate";

  /**
   * Category strings starting with these prefixes mark the plugin activity, container and plugin;
   * the prefix is stripped before the value is returned.
   */
  private static final String PLUGIN_ACTIVITY_PREFIX = "activity:";
  private static final String PLUGIN_CONTAINER_PREFIX = "container:";
  private static final String PLUGIN_PLUGIN_PREFIX = "plugin:";

  private static final int TOP_ACTIVITY_CODE = 101;
  private static final String TOP_ACTIVITY = "activity/top_activity";

  private IComponentContext mComponentContext;

  private static final UriMatcher sUriMATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  public ComponentStateProviderProxy() {
    this.mComponentContext = HostComponentContextHolder.get();
    if (this.mComponentContext == null) {
      throw new RuntimeException("mComponentContext is null");
    }
  }

  static {
    sUriMATCHER.addURI(AUTOHORITY, TOP_ACTIVITY, TOP_ACTIVITY_CODE);
  }

  @Override
  public boolean onCreate() {
    LogUtil.i(TAG, "onCreate()");
    return true;
  }

  @Override
  public Cursor query(
          Uri uri, String[] projection, String selection,
          String[] selectionArgs, String sortOrder) {
    LogUtil.i(TAG, "query():", uri,
            ", projection:", projection,
            ", selection:", selection,
            ", selectionArgs:", selectionArgs);
    switch (sUriMATCHER.match(uri)) {
      case TOP_ACTIVITY_CODE: {
        TopActivityInfo topActivityInfo = this.mComponentContext.getTopActivity();
        LogUtil.i(TAG, "query(): topActivityInfo:", topActivityInfo);
        return parseActivityInfo(topActivityInfo);
      }
      default: {
        throw new IllegalArgumentException("Unknow URI:" + uri);
      }
    }
  }

  /**
   * 列 (Column)	类型	描述
   * package_name	String	包名
   * activity_name	String	全限定Activity（含有包名的全路径）
   * container_name	String	全限定Container
   * plugin_name	  String	全限定Plugin
   *
   * @param topActivityInfo 顶层Activity信息
   *
   * @return 包含上述列的游标
   */
  private MatrixCursor parseActivityInfo(TopActivityInfo topActivityInfo) {
    // Four string columns with room for one row; every path below adds at most one row.
    MatrixCursor activityCursor = new MatrixCursor(
            new String[]{
                    "package_name",/*pkg名*/
                    "activity_name", /*Activity全路径*/
                    "container_name", /*Container名*/
                    "plugin_name" /*Plugin名*/}, 1
    );
    // A null info yields an empty cursor rather than null, so callers can check the row count.
    if (topActivityInfo == null) {
      LogUtil.w(TAG, "can't parse activity info, because activity is null");
      return activityCursor; // 返回没有数据行的游标
    }

    Set<String> categories = topActivityInfo.getCategories();
    String activityName = null;
    String containerName = null;
    String pluginName = null;
    if (categories != null && !categories.isEmpty()) {
      // Null categories are skipped. If several categories share a prefix, the last one in the
      // set's iteration order wins.
      for (String category : categories) {
        if (category != null && category.startsWith(PLUGIN_ACTIVITY_PREFIX)) {
          activityName = category;
        } else if (category != null && category.startsWith(PLUGIN_CONTAINER_PREFIX)) {
          containerName = category;
        } else if (category != null && category.startsWith(PLUGIN_PLUGIN_PREFIX)) {
          pluginName = category;
        }
      }
    }
    // The plugin form needs all three categories; if any is missing, the empty branch falls
    // through to the plain form below. Example: {"activity:a.B", "container:c", "plugin:p"} gives
    // the row {package, "a.B", "c", "p"}.
    if (TextUtils.isEmpty(activityName) || TextUtils.isEmpty(containerName)
            || TextUtils.isEmpty(pluginName)) {
    } else {
      String packageName = topActivityInfo.getPackageName() != null ? topActivityInfo.getPackageName()
              : "";
      activityName = activityName.substring(PLUGIN_ACTIVITY_PREFIX.length());
      containerName = containerName.substring(PLUGIN_CONTAINER_PREFIX.length());
      pluginName = pluginName.substring(PLUGIN_PLUGIN_PREFIX.length());
      // 如果是插件形式的Activity，则返回4列数据
      activityCursor.addRow(
              new Object[]{packageName, activityName, containerName, pluginName}
      );
      return activityCursor;
    }

    // Plain form: an empty top activity name gives a row of four empty strings, and otherwise the
    // package and activity name fill the first two columns.
    if (TextUtils.isEmpty(topActivityInfo.getTopActivityName())) {
      // 没有顶层Activity名时，4列都是空字符串
      activityCursor.addRow(new Object[]{"", "", "", ""});
    } else {
      String packageName = topActivityInfo.getPackageName() != null ? topActivityInfo.getPackageName()
              : "";
      String topActivityName = topActivityInfo.getTopActivityName() != null ? topActivityInfo.getTopActivityName()
              : "";
      // 如果是非插件形式的Activity，则只填前2列，后2列为空字符串
      activityCursor.addRow(
              new Object[]{packageName, topActivityName, "", ""}
      );
    }

    return activityCursor;
  }

  @Override
  public String getType(Uri uri) {
    LogUtil.d(TAG, "getType(Uri uri), uri:", uri);
    switch (sUriMATCHER.match(uri)) {
      case TOP_ACTIVITY_CODE: {
        // Yields "vnd.android.cursor.item/activity/top_activity", which marks a single-item
        // result.
        return "vnd.android.cursor.item/" + TOP_ACTIVITY;
      }
      default: {
        throw new IllegalArgumentException("Unknow URI:" + uri);
      }
    }
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    LogUtil.d(TAG, "insert(Uri uri, ContentValues values), uri:", uri, ", values:" + values);
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    LogUtil.d(TAG, "delete(Uri uri, String selection, String[] selectionArgs), uri:",
            uri + ", selection:", selection,
            ", selectionArgs:", selectionArgs);
    return 0;
  }

  @Override
  public int update(
          Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    LogUtil.d(TAG,
            "insert(Uri uri, ContentValues values, String selection, String[] selectionArgs), uri:",
            uri,
            ", values:", values,
            ", selection:", selection,
            ", selectionArgs:", selectionArgs);
    return 0;
  }
}
