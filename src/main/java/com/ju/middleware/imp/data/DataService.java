/*
 * Stores the app's data through a shared JuOrm and seeds it when constructed. The constructor gets
 * the ORM, builds a content URI from the package name and, if the RemoteSettings table is empty,
 * inserts three default settings rows. The third row gets an icon by saving a Thumbnails row and
 * copying a raw resource into a private file whose path comes from that row's id. Every public
 * method passes its arguments straight to the ORM and returns its result unchanged.
 */
package com.ju.middleware.imp.data;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.model.ColumnsValue;
import com.ju.lib.datalayer.database.model.ConflictAlgorithm;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.imp.R;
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

public class DataService implements IDataService {
    private static final String TAG = "DataService";
    public static final String TABLE_NAME = "vod";
    /**
     * Token of the first seeded settings row; VIDEO_SOURCE_TOKEN is the second row's token and
     * also the parent token of the third row, which uses 1301.
     */
    public static final int CLARITY_SETTING_TOKEN = 1299;
    public static final int VIDEO_SOURCE_TOKEN = 1300;
    private static final String DEFAULT_DIR = "thumbnails";

    private JuOrm mJuOrm;
    private Uri mContentUri;

    public DataService(Context context) {
        // Must be set before the seeding call below, which counts and inserts through this ORM.
        mJuOrm = Orm.getOrmInstance(context);
        // Also needed before seeding, because thumbnail URIs are built by appending a row id to
        // this URI.
        mContentUri = Uri.parse("content://"+context.getPackageName() + "." + TABLE_NAME);
        initDefaultRemoteSettingsData(context);
    }

    private String copyIconToFile(Context context, String targetDir, String targetName, int raw_resid){
        File iconDir = new File(targetDir);
        // The result of mkdirs is not checked; a directory that can't be created shows up as an
        // IOException when the output stream is opened.
        if (!iconDir.exists()) iconDir.mkdirs();
        String iconPath = iconDir.getAbsolutePath().toString() + "/" + targetName + ".thm";
        File iconFile = new File(iconPath);
        // An existing file is kept as is, so a path is not copied again once its file exists. A
        // failed copy is deleted. The path is returned even if the copy failed.
        if (!iconFile.exists()) {
            // Try-with-resources closes both streams before the catch block runs, so the partial
            // file can then be deleted.
            try (InputStream in = MdApiResManager.getResources(context).openRawResource(raw_resid);
                 FileOutputStream out = new FileOutputStream(iconPath)) {
                byte[] bytes = new byte[7 * 1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; each chunk is at most 7
                // KiB.
                while ((len = in.read(bytes)) > 0) {
                    out.write(bytes, 0, len);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error to copy file " + e);
                iconFile.delete();
            }
        }
        return iconPath;
    }

    private String initDefaultThumbnailsData(Context context, int resource) {
        long ret;
        URL url;
        try {
            url = new URL(ContentResolver.SCHEME_FILE+"://" + "/resource/raw" + resource);
            Thumbnails values = new Thumbnails();
            values.setUrl(url.toString());
            // The returned row id decides both where the icon file goes and which URI is returned.
            ret = save(values);
        } catch (MalformedURLException e) {
            Log.e(TAG, "Create uri error " + e);
            return null;
        }

        if (ret != -1) {
            // Ten ids share one directory. For id 123 this gives .../vod/12/ and the name "3", and
            // because table_path + targetName is passed as the directory, the icon is written to
            // .../vod/12/3/3.thm under the private thumbnails directory.
            String table_path = context.getDir(DEFAULT_DIR, Context.MODE_PRIVATE).getAbsolutePath() + "/" + DataService.TABLE_NAME + "/" + ret / 10 + "/";
            String targetName = String.valueOf(ret % 10);
            // The copy's outcome is not checked, so the URI is returned even when the icon file
            // could not be written.
            copyIconToFile(context, table_path + targetName, targetName, resource);
            return mContentUri.buildUpon().appendPath(Long.toString(ret)).build().toString();
        } else {
            // When the save returns -1, null is returned and the setting that asked for the icon
            // gets a null icon URI.
            Log.i(TAG, "Error to insert value to thumbnail table");
        }
        return null;
    }

    private void initDefaultRemoteSettingsData(Context context) {
        // Defaults are written only when the table has no rows, so constructing the service again
        // never duplicates or overwrites existing rows.
        long remotesettings_count = queryCount(RemoteSettings.class);
        if (remotesettings_count <= 0) {
            List<RemoteSettings> items = new ArrayList<RemoteSettings>();
            RemoteSettings values1 = new RemoteSettings();
            // Clarity row: top level (parent token 0), enabled, no submenu, with titles and labels
            // in both languages read from the module's resources.
            values1.setType(5);
            values1.setToken(CLARITY_SETTING_TOKEN);
            values1.setParent_token(0);
            values1.setTitle_cn(MdApiResManager.getResources(context).getString(R.string.md_api_clarity_setting_title_cn));
            values1.setTitle_en(MdApiResManager.getResources(context).getString(R.string.md_api_clarity_setting_title_en));
            values1.setCurrent_value(0);
            values1.setVisibility(0);
            values1.setEnabled(1);
            values1.setHas_submenu(0);
            values1.setSubmenu_type(0);
            values1.setLabels_cn(MdApiResManager.getResources(context).getString(R.string.md_api_clarity_setting_labels_cn));
            values1.setLabels_en(MdApiResManager.getResources(context).getString(R.string.md_api_clarity_setting_labels_en));
            values1.setNumbers(MdApiResManager.getResources(context).getString(R.string.md_api_clarity_setting_number));
            RemoteSettings values2 = new RemoteSettings();
            // Video-source row: top level and flagged as having a submenu of type 3; the third row
            // points back to it through its parent token.
            values2.setType(1);
            values2.setToken(VIDEO_SOURCE_TOKEN);
            values2.setParent_token(0);
            values2.setTitle_cn(MdApiResManager.getResources(context).getString(R.string.md_api_video_source_title_cn));
            values2.setTitle_en(MdApiResManager.getResources(context).getString(R.string.md_api_video_source_title_en));
            values2.setCurrent_value(0);
            values2.setVisibility(0);
            values2.setEnabled(1);
            values2.setHas_submenu(1);
            values2.setSubmenu_type(3);
            values2.setLabels_cn(MdApiResManager.getResources(context).getString(R.string.md_api_video_source_labels_cn));
            values2.setLabels_en(MdApiResManager.getResources(context).getString(R.string.md_api_video_source_labels_en));
            RemoteSettings values3 = new RemoteSettings();
            values3.setType(6);
            values3.setToken(1301);
            values3.setParent_token(VIDEO_SOURCE_TOKEN);
            values3.setTitle_cn(MdApiResManager.getResources(context).getString(R.string.md_api_video_auto_source_title_cn));
            values3.setTitle_en(MdApiResManager.getResources(context).getString(R.string.md_api_video_auto_source_title_en));
            values3.setCurrent_value(1);
            // Saves the thumbnail row and copies the icon before the settings are inserted, so
            // that row remains even if the insert below fails. The value is null if the thumbnail
            // save failed.
            values3.setIcon_uri(initDefaultThumbnailsData(context, R.raw.md_api_icon_autoselect));
            values3.setVisibility(0);
            values3.setEnabled(1);
            values3.setHas_submenu(0);
            values3.setSubmenu_type(0);

            // Overwrites the numbers string read from resources above, so the stored value is "0".
            values1.setNumbers("0");
            items.add(values1);
            items.add(values2);
            items.add(values3);

            // All three rows are inserted in one call with the Rollback conflict algorithm.
            insert(items, ConflictAlgorithm.Rollback);
        }
    }


    @Override
    public long save(Object model) {
        // initDefaultThumbnailsData treats a return of -1 from this as a failed save.
        return mJuOrm.save(model);
    }

    @Override
    public <T> int save(Collection<T> models) {
        return mJuOrm.save(models);
    }

    @Override
    public long insert(Object model) {
        return mJuOrm.insert(model);
    }

    @Override
    public long insert(Object model, ConflictAlgorithm algorithm) {
        return mJuOrm.insert(model, algorithm);
    }

    @Override
    public <T> int insert(Collection<T> models) {
        return mJuOrm.insert(models);
    }

    @Override
    public <T> int insert(Collection<T> models, ConflictAlgorithm algorithm) {
        return mJuOrm.insert(models, algorithm);
    }

    @Override
    public int update(Object model) {
        return mJuOrm.update(model);
    }

    @Override
    public int update(Object model, ConflictAlgorithm algorithm) {
        return mJuOrm.update(model, algorithm);
    }

    @Override
    public int update(Object model, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        return mJuOrm.update(model, cvs, algorithm);
    }

    @Override
    public int update(WhereBuilder wb, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        return mJuOrm.update(wb, cvs, algorithm);
    }

    @Override
    public <T> int update(Collection<T> models) {
        return mJuOrm.update(models);
    }

    @Override
    public <T> int update(Collection<T> models, ConflictAlgorithm algorithm) {
        return mJuOrm.update(models, algorithm);
    }

    @Override
    public <T> int update(Collection<T> models, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        return mJuOrm.update(models, cvs, algorithm);
    }

    @Override
    public int delete(Object model) {
        return mJuOrm.delete(model);
    }

    @Override
    public <T> int delete(Collection<T> models) {
        return mJuOrm.delete(models);
    }

    @Override
    public int delete(WhereBuilder wb) {
        return mJuOrm.delete(wb);
    }

    @Override
    public <T> int deleteAll(Class<T> clazz) {
        return mJuOrm.deleteAll(clazz);
    }

    @Override
    public <T> int delete(Class<T> clazz, long start, long length, String by) {
        return mJuOrm.delete(clazz, start, length, by);
    }

    @Override
    public <T> ArrayList<T> queryAll(Class<T> clazz) {
        return mJuOrm.queryAll(clazz);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        return mJuOrm.query(qb);
    }

    @Override
    public <T> T queryById(long id, Class<T> clazz) {
        return mJuOrm.queryById(id, clazz);
    }

    @Override
    public <T> T queryById(String id, Class<T> clazz) {
        return mJuOrm.queryById(id, clazz);
    }

    @Override
    public <T> long queryCount(Class<T> clazz) {
        // The constructor's seeding step also calls this to decide whether the defaults are
        // needed.
        return mJuOrm.queryCount(clazz);
    }

    @Override
    public long queryCount(QueryBuilder qb) {
        return mJuOrm.queryCount(qb);
    }
}
