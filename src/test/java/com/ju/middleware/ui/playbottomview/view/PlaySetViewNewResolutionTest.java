package com.ju.middleware.ui.playbottomview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.md.common.R;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.video.play.model.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The player's resolution menu: it lists the resolutions the video has streams for, best
 * first, and a requested resolution without a stream falls back to the best one below it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySetViewNewResolutionTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(mApp, new HashMap<>());
    }

    private static ScreenFullBottomDataInfo playInfoWithStreams(String requested, String... codes) {
        BasePlayInfo info = new BasePlayInfo() {
        };
        HashMap<String, VodStream> streams = new HashMap<>();
        for (String code : codes) {
            // 4K and better are for VIPs only (stream level 2)
            int level = Integer.parseInt(code) >= 51 ? 2 : 0;
            streams.put(code, new VodStream(new Stream(code, level), "stream-" + code));
        }
        info.setStreams(streams);
        info.setResolution(requested);
        PlaySetDataInfo data = new PlaySetDataInfo();
        data.basePlayInfo = info;
        data.vendorId = "1001";
        ScreenFullBottomDataInfo bottom = new ScreenFullBottomDataInfo();
        bottom.playSetDataInfo = data;
        return bottom;
    }

    /** The texts of the menu rows, in order. */
    private List<String> rows(PlaySetViewNew view) {
        RecyclerView grid = view.findViewById(R.id.video_fram_down_tile_list);
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> rows = new ArrayList<>();
        FrameLayout parent = new FrameLayout(mApp);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(firstText(holder.itemView));
        }
        return rows;
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void menuListsTheVideosStreamsBestFirst() {
        PlaySetViewNew view = new PlaySetViewNew(mApp);
        view.setData(playInfoWithStreams("51", "21", "51", "41"), StatusManager.PlaySetStatus.RESOLUTION, null);

        assertTrue(view.isResolution());
        assertEquals(java.util.Arrays.asList("4K", "1080P", "HD"), rows(view));
    }

    @Test
    public void aRequestedResolutionWithoutAStreamFallsBackToTheBestLowerOne() throws Exception {
        PlaySetViewNew view = new PlaySetViewNew(mApp);
        // 8K is asked for, the video only has 1080P and HD
        view.setData(playInfoWithStreams("61", "41", "21"), StatusManager.PlaySetStatus.RESOLUTION, null);

        java.lang.reflect.Field selected = PlaySetViewNew.class.getDeclaredField("mDefaultResolution");
        selected.setAccessible(true);
        assertEquals("41", selected.get(view));
        assertEquals(java.util.Arrays.asList("1080P", "HD"), rows(view));
    }

    /** A data listener that answers only the VIP questions; the user may see paid streams only as a VIP. */
    private static BottomGetDataListener user(final boolean vip) {
        return (BottomGetDataListener) java.lang.reflect.Proxy.newProxyInstance(BottomGetDataListener.class.getClassLoader(),
                new Class[]{BottomGetDataListener.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isVIP":
                            return vip;
                        case "isBuied":
                        case "canShowLoginOrFeeResolution":
                        case "isSinglePackageLoginStatus":
                            return false;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }

    @Test
    public void vipOnlyResolutionsAreHiddenFromOtherUsersButShownToVips() {
        PlaySetViewNew view = new PlaySetViewNew(mApp);
        view.setDataListener(user(false));
        view.setData(playInfoWithStreams("41", "51", "41", "21"), StatusManager.PlaySetStatus.RESOLUTION, null);
        assertEquals(java.util.Arrays.asList("1080P", "HD"), rows(view));

        PlaySetViewNew vipView = new PlaySetViewNew(mApp);
        vipView.setDataListener(user(true));
        vipView.setData(playInfoWithStreams("41", "51", "41", "21"), StatusManager.PlaySetStatus.RESOLUTION, null);
        assertEquals(java.util.Arrays.asList("4K", "1080P", "HD"), rows(vipView));
    }

    @Test
    public void showingTheSpeedMenuAgainListsEachSpeedOnce() {
        PlaySetViewNew view = new PlaySetViewNew(mApp);
        ScreenFullBottomDataInfo info = playInfoWithStreams("41", "41");
        info.playSetDataInfo.speedSupportList = new int[]{100, 150};
        view.setData(info, StatusManager.PlaySetStatus.SPEED, null);
        view.setData(info, StatusManager.PlaySetStatus.SPEED, null);

        assertEquals(2, rows(view).size());
    }
}
