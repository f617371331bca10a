package com.ju.vod.common.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ju.api.bean.TopActivityInfo;
import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.component.userdata.ComponentUserDataRegister;
import com.ju.component.userdata.env.UserDataEnv;
import com.ju.component.userdata.main.history.HistoryManager;
import com.ju.lib.utils.system.Package;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.middleware.imp.data.DataService;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The VOD side of playing: the play position of the episode that plays is written as a
 * history entry (HistoryRecorder → history service → UserData component), with the episode it was
 * and the title's episode count; an entry without a title is not stored.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryRecordTest {

    /** The platform context the app start hands the UserData component (data service over the app). */
    private static final class PlatformContext implements IComponentContext {
        private final Application mApp;
        private final IDataService mDataService;

        PlatformContext(final Application app) {
            mApp = app;
            MdApiResManager.setsResourceManager(new PlatResourceManager(app, new AbsResourceManager.IHelper() {
                @Override
                public IResourceManager createPlatResourceManager(IResourceService.PlatResourceType type) {
                    return null;
                }

                @Override
                public PackageInfo getPackageInfo(Context context) {
                    return Package.getPackageInfo(context, context.getPackageName());
                }
            }));
            mDataService = new DataService(app);
        }

        @Override
        public PackageInfo getPackageInfo() {
            return null;
        }

        @Override
        public Application getApplication() {
            return mApp;
        }

        @Override
        public Activity getCurrentActivity() {
            return null;
        }

        @Override
        public TopActivityInfo getTopActivity() {
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getService(Class<T> clazz) {
            return clazz == IDataService.class ? (T) mDataService : null;
        }

        @Override
        public Application getHostApplication() {
            return mApp;
        }
    }

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        JuApplication.sContext = mApp;
        ComponentUserDataRegister.register("test", new Object(), new UserDataEnv(new PlatformContext(mApp), "1"));
    }

    private static VodContentDetailResp detail() {
        VodContentDetailResp resp = new VodContentDetailResp();
        resp.id = "4711";
        resp.title = "山海情";
        resp.category_id = 1001;
        resp.videos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            VodContentDetailResp.VideoSourceItem item = new VodContentDetailResp.VideoSourceItem();
            item.id = "e" + i;
            item.video_id = "v" + i;
            item.title = "第" + i + "集";
            item.series = i;
            resp.videos.add(item);
        }
        return resp;
    }

    private static DataHistoryInfo watching(String title, int position) {
        DataHistoryInfo info = new DataHistoryInfo();
        info.setProgram_id("4711");
        info.setProvider("FENMEVIK_CLOUD");
        info.setContentType("1001");
        info.setProduct(0);
        info.setTitle(title);
        info.setTotal_episode(3);
        info.setLast_position_info(position);
        return info;
    }

    private List<DataHistoryInfo> storedHistory() throws InterruptedException {
        List<DataHistoryInfo> list = new ArrayList<>();
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = HistoryManager.getInstance(mApp).getHistoryListPrivate();
            if (list == null) {
                list = new ArrayList<>();
            }
            Thread.sleep(20);
        }
        return list;
    }

    @Test
    public void playingAnEpisodeWritesItsHistoryEntry() throws Exception {
        VodContentDetailResp resp = detail();
        HistoryRecorder.getInstance().recordVideoPlayingHistory(1001, resp, watching("山海情", 754000),
                resp.videos.get(1), false, false, null);

        List<DataHistoryInfo> list = storedHistory();
        assertEquals(1, list.size());
        DataHistoryInfo entry = list.get(0);
        assertEquals("山海情", entry.getTitle());
        assertEquals("4711", entry.getProgram_id());
        assertEquals("2", entry.getEpisode_date());
        assertEquals(754000, entry.getLast_position_info());
        assertTrue("watched just now", entry.getDate_watched() > 0);
    }

    @Test
    public void entryWithoutTitleIsNotStored() throws Exception {
        VodContentDetailResp resp = detail();
        HistoryRecorder.getInstance().recordVideoPlayingHistory(1001, resp, watching("", 1000),
                resp.videos.get(0), false, false, null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        List<DataHistoryInfo> list = HistoryManager.getInstance(mApp).getHistoryListPrivate();
        assertTrue(String.valueOf(list), list == null || list.isEmpty());
    }
}
