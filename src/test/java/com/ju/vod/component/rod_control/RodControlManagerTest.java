package com.ju.vod.component.rod_control;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ju.component.hisenseablility.api.IRodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RodControlManagerTest {

    @Test
    public void sendingResumesAfterResetWhileStillBound() {
        final List<String> sent = new ArrayList<>();
        ReflectionHelpers.setStaticField(RodControlManager.class, "sRodManager", new IRodManager() {
            @Override public void bind(Context context, OnRodExecuteCallback callback) { callback.onBindSuccess(); }
            @Override public void unbind(Context context) { }
            @Override public void rodSend(Context context, String data) { sent.add(data); }
        });
        RodControlManager manager = RodControlManager.getInstance();
        manager.bindService();
        manager.sendRodExitMsg();
        manager.resetRodStatus();
        manager.sendRodMessage("play");
        assertEquals("play", sent.get(sent.size() - 1));
    }
}
