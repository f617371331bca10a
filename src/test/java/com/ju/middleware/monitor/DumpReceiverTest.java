package com.ju.middleware.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.factory.TemplateFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;
import com.ju.middleware.ui.uitemplate.factory.creator.ITemplateCreator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 32: the dump broadcast writes the middleware factory tables as JSON under the storage root.
 */
@RunWith(RobolectricTestRunner.class)
public class DumpReceiverTest {

    @Test
    public void dumpBroadcastWritesTheRegisteredTemplatesAsJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ITemplateCreator creator = new ITemplateCreator() {
            @Override
            public BaseTemplate create(Context ctx, ColumnShowBean columnShowBean) {
                return null;
            }

            @Override
            public BaseTemplateFilter getTemplateFilter(int templateId) {
                return null;
            }

            @Override
            public String toString() {
                return "TestCreator";
            }
        };
        TemplateFactory.addOneCreator(987654, creator);

        new DumpReceiver().onReceive(context, new Intent("com.ju.middleware.action.DUMP"));

        File root = Environment.getExternalStorageDirectory().exists()
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File templates = new File(root, "MiddlewareDump/FactoryInfo/TemplateMapping.json");
        assertTrue("dump file missing: " + templates, templates.isFile());
        String json = new String(Files.readAllBytes(templates.toPath()), StandardCharsets.UTF_8);
        JSONObject table = new JSONObject(json);
        // keys and values are written as text
        assertEquals("TestCreator", table.getString("987654"));
        // every factory table gets its own file, even an empty one
        assertTrue(new File(root, "MiddlewareDump/FactoryInfo/CompositeCardViewTypeMapping.json").isFile());
    }
}
