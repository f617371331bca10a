/*
 * Loads a configured image, named by file name and config key, into a custom target, using a
 * default resource id.
 */
package com.ju.middleware.api.service.system.image;

import com.ju.lib.utils.glide.api.request.target.ICustomTarget;

public interface ICloudImageManageService {
    // 加载云配图片到目标上
    void loadCloudConfigureImage(String fileName, String configKey, int defaultResId, ICustomTarget customTarget);
}
