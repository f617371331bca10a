/*
 * Serves the music component's play state, lyric and destroy state as one-row cursors under three
 * fixed paths. The music API is looked up lazily from ComponentRepository and cached once found;
 * while it is missing, each value falls back to an empty string. update writes nothing, but for
 * known paths it reports one row and sends a change notification so observers can re-query.
 */
package com.ju.juui.exported.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.api.IMusicPlayProviderApi;
import com.ju.lib.utils.log.LogUtil;

public class MusicPlayProviderProxy extends ContentProvider {

  public static final String TAG = "MusicPlayProviderProxy";

  /**
   * Name of the first column in every returned cursor; its value is always 1.
   */
  public final static String ID = "ID";

  private IMusicPlayProviderApi mPlayProviderApi;


  private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


  static {
    sUriMatcher.addURI("com.fenmevik.tv.vod.music", "playStatus", 1);
    sUriMatcher.addURI("com.fenmevik.tv.vod.music", "lyric/*", 2);
    sUriMatcher.addURI("com.fenmevik.tv.vod.music", "destroyStatus", 3);
  }




  /**
   * Caches only a non-null API. A missing component, a non-IMusicApi implementation or a null
   * result leaves the field null, so the next call repeats the lookup.
   */
  private IMusicPlayProviderApi getPlayProviderApi() {
    if(mPlayProviderApi == null){
      BaseComponent component = ComponentRepository.getComponent("Music");
      if(component == null) {
        LogUtil.i(TAG,"getMusicApi component is null");
        return  null;
      }
      Object imp = component.getImp();
      if(imp instanceof IMusicApi) {
        mPlayProviderApi = ((IMusicApi)(imp)).getMusicPlayProviderApi();
      }else {
        LogUtil.i(TAG,"getMusicApi imp not getMusicApi");
      }
    }
    return mPlayProviderApi;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    Cursor cursor = null;

    switch (sUriMatcher.match(uri)) {
      case 1: // playStatus
        LogUtil.d(TAG, "******* query playState *********");
        String state = "";
        IMusicPlayProviderApi playProviderApi = getPlayProviderApi();
        if(playProviderApi != null) {
          state = playProviderApi.getPlayState();
        }
        LogUtil.i(TAG,"******* query playState  = ", state);
        cursor = new MatrixCursor(new String[]{ID,"playStatus"});
        ((MatrixCursor) cursor).addRow(new Object[]{1,state});
        break;

      case 2:
        // For a path like lyric/42, the segments are ["lyric", "42"], so index 1 gives the id
        // "42".
        String id = uri.getPathSegments().get(1);
        LogUtil.d(TAG, "******* query Lyric *********","id=",id);
        String lyric = "";
        playProviderApi = getPlayProviderApi();
        if(playProviderApi != null) {
          lyric = playProviderApi.getLyric(id); // 返回的歌词文本
        }
        cursor = new MatrixCursor(new String[]{ID, "lyric"});
        ((MatrixCursor) cursor).addRow(new Object[]{1,lyric});
        break;

      case 3: // destroyStatus
        LogUtil.d(TAG, "******* query detroyState *********");
        String detroyState = "";
        playProviderApi = getPlayProviderApi();
        if(playProviderApi != null) {
          detroyState = playProviderApi.getDestroyState();
        }
        LogUtil.i(TAG,"******* query detroyState  = ", detroyState);
        cursor = new MatrixCursor(new String[]{ID,"destroyStatus"});
        ((MatrixCursor) cursor).addRow(new Object[]{1,detroyState});
        break;

      // An unknown URI is logged and returns a null cursor instead of throwing.
      default:
        LogUtil.e(TAG, "query uri is error:", uri);
        break;
    }

    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int rows = 0;
    switch (sUriMatcher.match(uri)) {
      case 1:
      case 2:
      case 3:
        // No data is stored; the count of 1 only triggers the notifyChange below.
        rows = 1;
        break;
      default:
        LogUtil.e(TAG, "update uri is error:", uri);
        break;
    }

    // A null observer means every observer registered for this URI is notified.
    if (rows > 0 && getContext() != null) {
      getContext().getContentResolver().notifyChange(uri, null);
    }
    return rows;
  }
}
