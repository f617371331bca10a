/*
 * Lazily created singleton that wraps one JuOrm database handle and seeds it with default
 * remote-setting rows the first time it is built. The constructor gets the ORM from
 * Orm.getOrmInstance and then, only when the RemoteSettings table is empty, inserts three rows: a
 * clarity setting, a video-source setting, and an auto-select entry whose parent is the video
 * source. That third row's icon comes from saving a Thumbnails record and copying a raw resource
 * into a file under the app's private thumbnails directory, with the file path built from the new
 * record id. The database methods in the lower half delegate one-to-one to the shared JuOrm.
 */
package com.ju.component.common.setting.data;

import android.content.Context;
import android.util.Log;

import com.ju.component.common.JuApplication;
import com.ju.component.common.imp.R;
import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.model.ColumnsValue;
import com.ju.lib.datalayer.database.model.ConflictAlgorithm;
import com.ju.middleware.imp.data.Orm;
import com.ju.middleware.imp.data.Thumbnails;
import com.ju.middleware.imp.data.remotesetting.RemoteSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VodDataProvider {
    private static final String TAG = VodDataProvider.class.getSimpleName();
    /**
     * Tokens identify settings rows. VIDEO_SOURCE_TOKEN is also the parent_token of the seeded
     * auto-select row, which is written as the literal 1300.
     */
    public static final int CLARITY_SETTING_TOKEN = 1299;
    public static final int VIDEO_SOURCE_TOKEN = 1300;

    private static final String DEFAULT_DIR = "thumbnails";
    private JuOrm mJuOrm;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call and JVM class initialisation
     * makes that happen once. It reads JuApplication.sContext at that moment, so that context has
     * to be available before the first call.
     */
    private static class Holder {
        private static final VodDataProvider INSTANCE = new VodDataProvider(JuApplication.sContext);
    }

    public static VodDataProvider getInstance() {
        return Holder.INSTANCE;
    }

    private VodDataProvider(Context context) {
        mJuOrm = Orm.getOrmInstance(context);
        //初始化默认的vod数据
        initDefaultRemoteSettingsData(context);
    }

    /**
     * Creates the directory chain at path and copies the raw resource to <path>/<parent>.thm only
     * if that file does not exist yet, so an existing file is never overwritten. On IOException
     * the error is only logged and the path is still returned.
     */
    private String copyIconToFile(Context context, String path, String parent, int iconResId) {
        File theFilePath = new File(path);
        if (!theFilePath.exists()) {
            theFilePath.mkdirs();
        }
        String filePath = theFilePath.getAbsolutePath() + "/" + parent + ".thm";
        File fileToBeModified = new File(filePath);
        if (!fileToBeModified.exists()) {
            try (InputStream inputStream = context.getResources()
                        .openRawResource(iconResId);
                 FileOutputStream fos = new FileOutputStream(
                        filePath)) {
                // Copies in 7168-byte chunks. The loop stops when read returns -1 at end of
                // stream, and writes only count bytes from each chunk.
                byte[] buffer = new byte[7168];
                int count = 0;
                while ((count = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error to copy file " + e);
            }
        }
        return filePath;
    }


    /**
     * 保存thumbnail的信息
     */
    private String initDefaultThumbnailsData(Context context, int iconResId) {
        // save returns the new row id. A result of -1 is treated as a failed insert below, and in
        // that case no file is copied and null is returned.
        long id = 0;
        try {
            final URL url = new URL("file:///resource/raw" + iconResId);
            Thumbnails thumbnails = new Thumbnails();
            thumbnails.setUrl(url.toString());
            id = save(thumbnails);
        } catch (MalformedURLException exception) {
            Log.e(TAG, "Create uri error " + exception);
            return null;
        }

        if (id != -1) {
            // The row id is split into two directory levels, for example id 123 gives parent "12"
            // and child "3". The path becomes <thumbnails dir>/vod/12/3, the file becomes
            // .../12/3/3.thm, and the returned Uri is the vod CONTENT_URI followed by "/123".
            String parent = String.valueOf(id / 10);
            String child = String.valueOf(id % 10);
            String path = context.getDir(DEFAULT_DIR, Context.MODE_PRIVATE)
                    .getAbsolutePath().toString() + "/vod/" + parent + "/" + child;
            // The copy result is ignored, so the Uri is returned even if writing the icon file
            // failed.
            copyIconToFile(context, path, child, iconResId);
            return ThumbnailEngineContract.Vod.CONTENT_URI.buildUpon()
                    .appendPath(Long.toString(id)).build().toString();
        } else {
            Log.i(TAG, "Error to insert value to thumbnail table");
            return null;
        }

    }

    /**
     * Seeding runs only while the RemoteSettings table is empty. After the first successful
     * insert, later constructions skip it.
     */
    private void initDefaultRemoteSettingsData(Context context) {
        //如果有数据  就不执行插入数据操作
        if (queryCount(RemoteSettings.class) > 0) {
            return;
        }
        List<RemoteSettings> list = new ArrayList<RemoteSettings>();
        RemoteSettings value1 = new RemoteSettings();
        value1.setType(5);
        value1.setToken(CLARITY_SETTING_TOKEN);
        value1.setParent_token(0);
        value1.setTitle_en(context
                .getString(R.string.common_imp_vod_old_clarity_setting_title_en));
        value1.setTitle_cn(context
                .getString(R.string.common_imp_vod_old_clarity_setting_title_cn));
        value1.setCurrent_value(0);
        value1.setVisibility(0);
        value1.setEnabled(1);
        value1.setHas_submenu(0);
        value1.setSubmenu_type(0);

        value1.setLabels_cn(context
                .getString(R.string.common_imp_vod_old_clarity_setting_labels_cn));
        value1.setLabels_en(context
                .getString(R.string.common_imp_vod_old_clarity_setting_labels_en));
        value1.setNumbers(context
                .getString(R.string.common_imp_vod_old_clarity_setting_number));

        RemoteSettings value2 = new RemoteSettings();
        value2.setType(1);
        value2.setToken(VIDEO_SOURCE_TOKEN);
        value2.setParent_token(0);
        value2.setTitle_en(context
                .getString(R.string.common_imp_vod_old_video_source_title_en));
        value2.setTitle_cn(context
                .getString(R.string.common_imp_vod_old_video_source_title_cn));
        value2.setCurrent_value(0);
        value2.setVisibility(0);
        value2.setEnabled(1);
        value2.setHas_submenu(1);
        value2.setSubmenu_type(3);

        value2.setLabels_cn(context
                .getString(R.string.common_imp_vod_old_video_source_labels_cn));
        value2.setLabels_en(context
                .getString(R.string.common_imp_vod_old_video_source_labels_en));

        RemoteSettings value3 = new RemoteSettings();
        value3.setType(6);
        // Token 1301 with parent 1300 (VIDEO_SOURCE_TOKEN) places this row under the video-source
        // row, which is the one marked has_submenu 1.
        value3.setToken(1301); // token = 1301
        value3.setParent_token(1300);
        value3.setTitle_en(context
                .getString(R.string.common_imp_vod_old_video_auto_source_title_en));
        value3.setTitle_cn(context
                .getString(R.string.common_imp_vod_old_video_auto_source_title_cn));
        value3.setCurrent_value(1);
        // Can be null when the thumbnail row could not be saved or its URL could not be built; the
        // row is inserted either way.
        value3.setIcon_uri(initDefaultThumbnailsData(context,
                R.raw.common_imp_vod_old_icon_autoselect));
        value3.setVisibility(0);
        value3.setEnabled(1);
        value3.setHas_submenu(0);
        value3.setSubmenu_type(0);

        // Replaces the numbers string read from resources a few lines above, so the clarity row is
        // stored with numbers "0".
        value1.setNumbers("0");
        list.add(value1);
        list.add(value2);
        list.add(value3);
        // All three rows go in one collection insert using ConflictAlgorithm.Rollback. The
        // returned count is not checked.
        insert(list, ConflictAlgorithm.Rollback);

    }


    ////////////下面是数据库操作的方法/////////////////

    public long save(Object object) {
        // From here on each method passes its arguments unchanged to the shared JuOrm and returns
        // whatever it reports. For example, save(Object) yields the row id that
        // initDefaultThumbnailsData compares against -1.
        return mJuOrm.save(object);
    }

    public <T> int save(final Collection<T> collection) {
        return mJuOrm.save(collection);
    }


    public long insert(Object object) {
        return mJuOrm.insert(object);
    }

    public long insert(Object object, ConflictAlgorithm conflictAlgorithm) {
        return mJuOrm.insert(object, conflictAlgorithm);
    }

    public <T> int insert(final Collection<T> collection) {
        return mJuOrm.insert(collection);
    }

    public <T> int insert(final Collection<T> collection, final ConflictAlgorithm conflictAlgorithm) {
        return mJuOrm.insert(collection, conflictAlgorithm);
    }


    public int update(Object object) {
        return mJuOrm.update(object);
    }

    public int update(Object object, ConflictAlgorithm conflictAlgorithm) {
        return mJuOrm.update(object, conflictAlgorithm);
    }

    public int update(Object object, ColumnsValue args, ConflictAlgorithm algorithm) {
        return mJuOrm.update(object, args, algorithm);
    }

    public <T> int update(Collection<T> collection) {
        return mJuOrm.update(collection);
    }

    public <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        return mJuOrm.update(collection, conflictAlgorithm);
    }


    public <T> int update(Collection<T> collection, ColumnsValue args, ConflictAlgorithm algorithm) {
        return mJuOrm.update(collection, args, algorithm);
    }

    public int delete(Object object) {
        return mJuOrm.delete(object);
    }

    public <T> int delete(Collection<T> collection) {
        return mJuOrm.delete(collection);
    }

    public int delete(WhereBuilder where) {
        return mJuOrm.delete(where);
    }

    public <T> int deleteAll(Class<T> claxx) {
        return mJuOrm.deleteAll(claxx);
    }


    public <T> int delete(Class<T> claxx, long id, long st, String status) {
        return mJuOrm.delete(claxx, id, st, status);
    }

    public <T> ArrayList<T> queryAll(Class<T> claxx) {
        return mJuOrm.queryAll(claxx);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> query) {
        return mJuOrm.query(query);
    }


    public <T> T queryById(long id, Class<T> claxx) {
        return mJuOrm.queryById(id, claxx);
    }


    public <T> T queryById(String id, Class<T> claxx) {
        return mJuOrm.queryById(id, claxx);
    }


    public <T> long queryCount(Class<T> claxx) {
        // This is the count the constructor checks to decide whether default settings still need
        // inserting.
        return mJuOrm.queryCount(claxx);
    }


    public long queryCount(QueryBuilder query) {
        return mJuOrm.queryCount(query);
    }


}
