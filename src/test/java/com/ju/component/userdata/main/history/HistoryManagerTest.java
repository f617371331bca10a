package com.ju.component.userdata.main.history;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.ju.component.userdata.ComponentUserDataRegister;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.env.UserDataEnv;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.PlatComponentContext;
import com.ju.sysmember.entity.DataHistoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Job 22 (history): a watched title is stored for the current viewer (here nobody is signed in,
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
     * As the app start joins them: the middleware services, the platform component context and
     * the UserData component registered with its env.
     */
    private static void startPlatform(final Application app) throws Exception {
        MiddlewareApiImp.init(new IInitBean.IInitParam() {
            @Override
            public Application getHostApplication() {
                return app;
            }

            @Override
            public IAppInfoService.AppInfo getAppInfo() {
                return null;
            }

            @Override
            public int getBaseMediaIndex() {
                return 0;
            }

            @Override
            public String getApiVersion() {
                return "1";
            }

            @Override
            public Map<String, String> getLogVersion() {
                return null;
            }

            @Override
            public <T> T getExtParam(IInitBean.ExtParamType paramType) {
                return null;
            }
        });
        PlatComponentContext context = new PlatComponentContext(app,
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0), "1");
        ComponentUserDataRegister.register("test", new Object(), new UserDataEnv(context, "1"));
    }

    @Test
    public void historyIsKeptPerViewerNewestFirst() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        startPlatform(context);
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
    }
}
