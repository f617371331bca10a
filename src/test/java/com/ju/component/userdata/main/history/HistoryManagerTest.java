package com.ju.component.userdata.main.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.component.userdata.ComponentUserDataRegister;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.env.UserDataEnv;
import com.ju.api.bean.TopActivityInfo;
import com.ju.api.component.IComponentContext;
import com.ju.api.capability.IResourceManager;
import com.ju.lib.utils.system.Package;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.middleware.imp.data.DataService;
import com.ju.sysmember.entity.DataHistoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * History: a watched title is stored for the current viewer (here nobody is signed in,
 * so the anonymous one) and the viewer's history comes back newest first; watching a title again
 * updates its row instead of adding one; deleting a record removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryManagerTest {

    private static HistoryParam watched(String programId, long when) {
        DataHistoryInfo info = new DataHistoryInfo();
        info.setProgram_id(programId);
        info.setProvider("p1");
        info.setContentType("1001");
        info.setProduct(0);
        info.setTitle("title " + programId);
        info.setDate_watched(when);
        HistoryParam param = new HistoryParam(1);
        param.dataHistoryInfo = info;
        return param;
    }

    /**
     * The platform context the app start hands the UserData component: here it serves the data
     * service the way PlatComponentContext's factory makes it (DataService over the host app).
     */
    private static final class PlatformContext implements IComponentContext {
        private final Application mApp;
        private final IDataService mDataService;

        PlatformContext(final Application app) {
            mApp = app;
            // As the platform init sets it before any service is made.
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

    @Test
    public void historyIsKeptPerViewerNewestFirst() {
        Application context = RuntimeEnvironment.getApplication();
        ComponentUserDataRegister.register("test", new Object(), new UserDataEnv(new PlatformContext(context), "1"));
        HistoryManager manager = HistoryManager.getInstance(context);

        assertEquals(0, manager.putHistory(watched("a", 1000L)));
        assertEquals(0, manager.putHistory(watched("b", 3000L)));
        assertEquals(0, manager.putHistory(watched("c", 2000L)));

        List<DataHistoryInfo> list = manager.getHistoryListPrivate();
        assertEquals(3, list.size());
        assertEquals("title b", list.get(0).getTitle());
        assertEquals("title c", list.get(1).getTitle());
        assertEquals("title a", list.get(2).getTitle());

        // Watching "a" again moves it to the front without a second row.
        manager.putHistory(watched("a", 4000L));
        list = manager.getHistoryListPrivate();
        assertEquals(3, list.size());
        assertEquals("title a", list.get(0).getTitle());

        manager.deleteOneHistory(list.get(1));
        list = manager.getHistoryListPrivate();
        assertEquals(2, list.size());
        assertEquals("title a", list.get(0).getTitle());
        assertEquals("title c", list.get(1).getTitle());

        // Clearing all history while nobody is signed in tells the listeners, with no latest
        // history left, so a shown history page drops the cleared titles.
        final List<IFunction.ActionCode> changes = new ArrayList<>();
        final List<Object> latest = new ArrayList<>();
        IFunction.OnDataChangeListener listener = (action, data) -> {
            changes.add(action);
            latest.add(data);
        };
        manager.addOnDataChangeListener(listener);
        assertEquals(0, manager.deleteAll());
        manager.removeOnDataChangeListener(listener);
        list = manager.getHistoryListPrivate();
        assertTrue(list == null || list.isEmpty());
        assertEquals(Collections.singletonList(IFunction.ActionCode.DELETE), changes);
        for (Object info : ((Map<?, ?>) latest.get(0)).values()) {
            assertNull(info);
        }
    }
}
