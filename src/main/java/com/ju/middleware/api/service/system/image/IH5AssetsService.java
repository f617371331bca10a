/*
 * Maps an asset file name to a path string and supplies the page parameters of a static scene
 * response.
 */
package com.ju.middleware.api.service.system.image;

import com.ju.sysonline.scene.entity.StaticSceneResp;

public interface IH5AssetsService {
    /**
     * 获取H5的静态文件，图片以及视频文件的地址
     */
    String getH5AssetsPath(String fileName);
    /**
     * 获取静态场景化的页面参数
     */
    StaticSceneResp.PageParams getH5AssetsParams();

}
