package com.ju.vod.main.detail.widget.sportdetail.matchdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SportBasketMatchDialogTest {

    @Test
    public void showingAgainAfterDismissRebuildsTheTabs() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiddlewareTestEnv.setUp(activity.getApplication(), new HashMap<>());
        JuApplication.sContext = activity.getApplication();
        SportBasketMatchDialog dialog = new SportBasketMatchDialog(activity);
        dialog.setLastDetailData(null, null, false);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_root).getVisibility());
        RecyclerView tabs = dialog.findViewById(R.id.vod_sport_matchdetail_tabs);
        assertEquals(3, tabs.getAdapter().getItemCount());
    }
}
