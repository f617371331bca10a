package com.ju.middleware.ui.event;

/**
 * Asks the launcher to switch to the tab of the given type name ("vod", "educ", "mine",
 * "immersiveAdvert").
 */
public class LauncherTABEvent {
    private String typeName;

    public LauncherTABEvent(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
