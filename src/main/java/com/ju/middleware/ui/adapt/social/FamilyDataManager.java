/*
 * Caches family-album thumbnail URLs and the latest family message-board text, reads them from two
 * content providers on a pool thread, and announces them through EventBus. Getters return the
 * cached value at once and, if it is empty, start an asynchronous load. Callers get the new data
 * by handling FamilyPhotoEvent or FamilyMsgBoardEvent and calling the getter again. Content
 * observers registered once in the constructor clear the caches on change and post the same
 * events, so listeners query again and trigger a reload. resetData empties both caches so the next
 * getter call reloads.
 */
package com.ju.middleware.ui.adapt.social;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.adapt.social.entity.MsgRecordInfo;
import com.ju.middleware.ui.adapt.social.event.FamilyMsgBoardEvent;
import com.ju.middleware.ui.adapt.social.event.FamilyPhotoEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 家庭相册管理
 *
 */

public class FamilyDataManager {

    private static final String TAG="FamilyDataManager";
    private static volatile FamilyDataManager sInstance;

    private static final String MEDIA_TYPE_PIC = "2";

    private static final Uri FAMILY_PHOTO_URI = Uri.parse("content://com.zalmevik.data.familyalbumdata/family_album_items/queryFamilyAlbumItems");
    private static final Uri FAMILY_MSG_BOARD_URI = Uri.parse("content://com.zalmevik.familymessage.new_msg/queryText");

    /**
     * Volatile because it is replaced on a pool thread and read on the caller's thread; it starts
     * as null.
     */
    private volatile List<String> mPhotoList;
    private String mFamilyMsgBoardData;

    /**
     * Runs once per process through getInstance. new Handler() binds to the looper of the thread
     * that first calls getInstance, so that thread must have one, and each observer's onChange
     * runs on it. A failed registration is only logged, leaving that cache without change
     * notifications.
     */
    private FamilyDataManager () {
        // 注册内容观察者
        ContentResolver cr = MiddlewareEnv.getInstance().getAppContext().getContentResolver();

        Handler handler = new Handler();
        final FamilyPhotoObserver familyPhotoObserver = new FamilyPhotoObserver(handler);
        try {
            cr.registerContentObserver(FAMILY_PHOTO_URI,true, familyPhotoObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final FamilyMsgBoardObserver familyMsgBoardObserver = new FamilyMsgBoardObserver(handler);
        try {
            cr.registerContentObserver(FAMILY_MSG_BOARD_URI, true, familyMsgBoardObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static FamilyDataManager getInstance() {
        if (sInstance == null) {
            synchronized (FamilyDataManager.class) {
                if (sInstance == null)
                    sInstance = new FamilyDataManager();
            }
        }
        return sInstance;
    }



    /**
     * Returns the current list, which may be null or empty on the first call; the load started
     * here fills it later and posts FamilyPhotoEvent. Each call made while the list is still empty
     * starts another load.
     */
    public List<String> getFamilyPhotoData() {
        LogUtil.i(TAG, "getFamilyPhotoData() enter");
        if(mPhotoList == null || mPhotoList.size() == 0) {

            getFamilyPhotoDataFromCP();
        }
        return mPhotoList;
    }

    /**
     * 获取留言信息
     * @return
     */
    public String getFamilyMsgBoardData() {
        LogUtil.i(TAG, "getFamilyMsgBoardData() enter, mFamilyMsgBoardData = ", mFamilyMsgBoardData);
        // Empty covers both null and the empty string, so a message whose text is empty is queried
        // again on every call.
        if(TextUtils.isEmpty(mFamilyMsgBoardData)) {

            getFamilyMsgBoardDataFromCP();
        }
        return mFamilyMsgBoardData;
    }

    /**
     * 通过query方法，根据URI获取家庭相册信息
     */
    private void getFamilyPhotoDataFromCP() {
        LogUtil.i(TAG, "getFamilyPhotoDataFromCP() enter");

        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;

                // Filled locally and published only at the end, so readers never see a half-built
                // list.
                List<String> photoList = new CopyOnWriteArrayList<>();

                try {
                    cursor = MiddlewareEnv.getInstance().getAppContext().getContentResolver().query(FAMILY_PHOTO_URI,
                            null, null, null, null);

                    if (cursor != null) {
                        LogUtil.i(TAG, "getFamilyPhotoDataFromCP() count = ", cursor.getColumnCount());
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));

                            String previewUrl = cursor.getString(cursor.getColumnIndex("preview_url"));
                            String thumbnailUrl = cursor.getString(cursor.getColumnIndex("thumbnail_url"));
                            LogUtil.i(TAG, "mediaType = ", mediaType,", url = ", previewUrl
                                    ,", thumbnailUrl = ", thumbnailUrl);
                            // Only rows whose media_type equals MEDIA_TYPE_PIC and which have a
                            // thumbnail are kept; rows of any other type are skipped. For example,
                            // if the first five rows are pictures, only the first three thumbnails
                            // are kept.
                            if((!TextUtils.isEmpty(thumbnailUrl)) &&(TextUtils.equals(MEDIA_TYPE_PIC, mediaType))) {
                                photoList.add(thumbnailUrl);
                                // At three URLs the loop stops before moveToNext, so at most three
                                // thumbnails are kept.
                                if(photoList.size() >= 3) {
                                    break;
                                }
                            }
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                try {
                    // An empty result neither replaces the cache nor posts an event, so the caller
                    // keeps seeing the old or empty list until the next getter call.
                    if(photoList.size() > 0) {
                        mPhotoList = new CopyOnWriteArrayList<>(photoList);

                        EventBus.getDefault().post(new FamilyPhotoEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private void getFamilyMsgBoardDataFromCP() {
        LogUtil.i(TAG, "getFamilyMsgBoardDataFromCP() enter");

        ThreadManager.getPool().execute(new Runnable() {

            @Override
            public void run() {

                Cursor cursor = null;
                try {
                    cursor = MiddlewareEnv.getInstance().getAppContext().getContentResolver().query(FAMILY_MSG_BOARD_URI,
                            null, null, null, null);

                    // 取出第一条记录中的内容
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        // 留言信息
                        String content = cursor.getString(cursor.getColumnIndex("content"));
                        LogUtil.i(TAG, "getFamilyMsgBoardDataFromCP() content = ", content);

                        // Only the first row is read; its content column holds JSON whose
                        // passback.content is the message text. If parsing fails or passback is
                        // missing, the cache and listeners are left untouched.
                        MsgRecordInfo msgRecordInfo = JsonUtil.parse(content, MsgRecordInfo.class);
                        if(msgRecordInfo != null && msgRecordInfo.passback!=null) {
                            mFamilyMsgBoardData = msgRecordInfo.passback.content;
                            LogUtil.i(TAG, "getFamilyMsgBoardDataFromCP() mFamilyMsgBoardData = ", mFamilyMsgBoardData);

                            EventBus.getDefault().post(new FamilyMsgBoardEvent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    if (cursor != null) {
                        cursor.close();
                    }
                }



            }
        });
    }

    private class FamilyPhotoObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public FamilyPhotoObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LogUtil.e(TAG, "*************  FamilyPhotoObserver onChange *******************");
            try {
                // Clears the cached list in place rather than replacing it. The event then prompts
                // listeners to call getFamilyPhotoData, which sees an empty list and reloads.
                if(mPhotoList != null) {
                    mPhotoList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new FamilyPhotoEvent());
        }
    }

    private class FamilyMsgBoardObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public FamilyMsgBoardObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LogUtil.e(TAG, "*************  FamilyMsgBoardObserver onChange *******************");
            // Dropping the text makes the next getFamilyMsgBoardData call reload it from the
            // provider.
            mFamilyMsgBoardData = null;
            EventBus.getDefault().post(new FamilyMsgBoardEvent());
        }
    }

    /**
     * 退出时重置
     */
    public void resetData() {
        // An empty list, like null, counts as empty in getFamilyPhotoData, so the next call
        // reloads; the observers stay registered.
        mPhotoList = new ArrayList<>();
        mFamilyMsgBoardData = null;
    }

}
