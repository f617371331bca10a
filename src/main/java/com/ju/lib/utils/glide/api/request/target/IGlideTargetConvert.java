/*
 * Links a wrapper target to the RealTarget that Glide actually loads into.
 */
package com.ju.lib.utils.glide.api.request.target;

import com.ju.lib.utils.glide.imp.RealTarget;

/**
 * 绑定Glide实际使用的Target
 */
public interface IGlideTargetConvert {
    RealTarget bindRealTarget();

    RealTarget getRealTarget();
}
