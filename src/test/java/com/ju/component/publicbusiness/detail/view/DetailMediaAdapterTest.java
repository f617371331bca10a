package com.ju.component.publicbusiness.detail.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.JuApplicaiton;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DetailMediaAdapterTest {

    @Test
    public void itemWithCornerMarkUrlLoadsItIntoTheMarkView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        JuApplicaiton.saveContext(app);
        DataMarkCorner corner = new DataMarkCorner();
        corner.pos = 5;
        corner.content = "http://img.example/mark.png";
        DataShowInfo showInfo = new DataShowInfo();
        showInfo.markCorner = new DataMarkCorner[]{corner};
        TileShowBean tile = new TileShowBean();
        tile.setShowInfo(showInfo);
        DetailMediaAdapter adapter = new DetailMediaAdapter(new DetailDataManager(null));
        adapter.setMediaDataList(Collections.singletonList(tile), 1);

        DetailMediaAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals(corner.content, holder.mark.getTag(IdHelp.getViewDataTag()));
    }
}
