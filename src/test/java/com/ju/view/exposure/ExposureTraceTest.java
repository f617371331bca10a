package com.ju.view.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A traced container reports, when its trace stops, the exposure of every item that was wholly
 * shown in it, and none of the item that lay outside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposureTraceTest {

    static class Item extends TextView implements IExposureView<String> {
        private final String key;

        Item(Context context, String key) {
            super(context);
            this.key = key;
        }

        @Override
        public IExposureInfo<String> getExposureData() {
            return new IExposureInfo<String>(key) {
                @Override
                public String getKey() {
                    return key;
                }
            };
        }
    }

    static class Group extends LinearLayout implements IExposureViewGroup {
        Group(Context context) {
            super(context);
        }

        @Override
        public ArrayList<IExposureView> findExposeViewList() {
            return ExposureUtils.findExposureViewList(this);
        }
    }

    static class Container extends FrameLayout implements IExposureExternalContainer {
        private IExposureReporter reporter;

        Container(Context context) {
            super(context);
        }

        @Override
        public IExposureReporter getReporter() {
            return reporter;
        }

        @Override
        public void setReporter(IExposureReporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
            return ExposureUtils.findExposureViewGroupList(this);
        }
    }

    /** Keeps what it is asked to report. */
    static class Reporter extends AbsExposureReporter<String> {
        final List<String> reports = new ArrayList<>();

        Reporter() {
            super(10, 60000, 208004);
        }

        @Override
        protected String formatOneData(HashMap<String, String> oneDataParams, String data) {
            oneDataParams.put("objectid", data);
            return new org.json.JSONObject(oneDataParams).toString();
        }

        @Override
        public void doReport(String status, View view) {
            synchronized (reports) {
                reports.add(status);
            }
        }
    }

    @Test
    public void stoppedTraceReportsOnlyWhollyShownItems() throws Exception {
        ExposureManager.init(RuntimeEnvironment.getApplication());
        ExposureManager.openSwitch();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Container container = new Container(activity);
        Group group = new Group(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        group.addView(new Item(activity, "shown"), new LinearLayout.LayoutParams(200, 100));
        // The second item starts below the container's 300 px: it is never wholly shown.
        LinearLayout.LayoutParams below = new LinearLayout.LayoutParams(200, 100);
        below.topMargin = 250;
        group.addView(new Item(activity, "hidden"), below);
        container.addView(group, new FrameLayout.LayoutParams(200, 600));
        FrameLayout content = new FrameLayout(activity);
        content.addView(container, new FrameLayout.LayoutParams(200, 300));
        activity.setContentView(content);
        Reporter reporter = new Reporter();
        container.setReporter(reporter);
        idleFor(200);

        ExposureManager.startTrace(activity, container);
        // The check runs CHECK_DELAY_MS after the start, going through the check thread and
        // the main thread.
        idleFor(ContainerAndState.CHECK_DELAY_MS + 1500);
        ExposureManager.stopTrace(activity, container);
        idleFor(1500);

        List<String> reports;
        synchronized (reporter.reports) {
            reports = new ArrayList<>(reporter.reports);
        }
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("\"objectid\":\"shown\""));
        assertTrue(reports.get(0), !reports.get(0).contains("hidden"));
    }

    /** Lets the main looper and the exposure threads run for about ms milliseconds. */
    private static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
