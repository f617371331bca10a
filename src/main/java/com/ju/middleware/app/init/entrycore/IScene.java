package com.ju.middleware.app.init.entrycore;

import java.util.List;

/**
 * {@link Entry} 与 {@link Core} 的父接口，用于统一处理
 */
public interface IScene {
    /**
     * Lets Entry and Core be handled alike through their params and triggers.
     */
    List<String> getParams();

    List<Trigger> getTrigger();
}
