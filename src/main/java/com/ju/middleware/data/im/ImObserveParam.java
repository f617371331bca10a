/*
 * A serializable pair of a scene name and a callback id. Both are set only by the constructor and
 * read only through the getters.
 */
package com.ju.middleware.data.im;

import java.io.Serializable;

public class ImObserveParam implements Serializable {

    private String scene;
    private String callbackId;
    
    public ImObserveParam(String scene, String callbackId) {
        this.scene = scene;
        this.callbackId = callbackId;
    }

    public String getScene() {
        return scene;
    }

    public String getCallbackId() {
        return callbackId;
    }
    
}
