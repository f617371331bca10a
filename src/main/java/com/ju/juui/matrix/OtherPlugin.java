/*
 * Slot for extra Matrix plugins: init returns null and start takes no action on the list it
 * receives.
 */
package com.ju.juui.matrix;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.plugin.Plugin;

import java.util.List;

public class OtherPlugin {

    public static List<Plugin> init(Matrix.Builder builder, DynamicConfig config) {
        return null;
    }

    public static void start(List<Plugin> plugins) {
    }
}
