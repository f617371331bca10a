/*
 * Base response holding an integer resultCode, which stays 0 unless the JSON supplies one.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;

public class BaseSceneResponse implements Serializable {
    public int resultCode;

    @Override
    public String toString() {
        return "BaseSceneResponse{" +
                "resultCode=" + resultCode +
                '}';
    }
}
