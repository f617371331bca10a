/*
 * Combines before-handlers into one. The handler passed in, if it is not null, runs first, and an
 * OriginSceneHandler built on the given executor runs second; each receives the same log record,
 * in list order.
 */
package com.ju.middleware.app.init.viewnode;

import androidx.annotation.NonNull;

import com.ju.lib.datareportV2.api.IBeforeHandler;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.middleware.app.init.entrycore.OriginSceneHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class BeforeOneHandler implements IBeforeHandler {
    private static final String TAG = "BeforeOneHandler";

    /**
     * Filled only in the constructor, so after construction it holds one or two entries in a fixed
     * order.
     */
    private final List<IBeforeHandler> beforeHandlerList = new ArrayList<>();

    public BeforeOneHandler(IBeforeHandler iBeforeHandler, ScheduledExecutorService executorService) {
        if (iBeforeHandler != null) {
            beforeHandlerList.add(iBeforeHandler);
        }
        beforeHandlerList.add(new OriginSceneHandler(executorService));
    }

    @Override
    public void handle(@NonNull AbsLogInfo absLogInfo) {
        for (int i = 0; i < beforeHandlerList.size(); i++) {
            IBeforeHandler handler = beforeHandlerList.get(i);
            if (handler == null) {
                continue;
            }
            handler.handle(absLogInfo);
        }
    }
}
