/*
 * Both methods have empty bodies, so calling them has no effect.
 */
package com.ju.homepage;

import com.ju.api.component.IComponentContext;

public class LBAdapter{

    public void init(){
    }


    public static void initJuLiveTv(IComponentContext context,final boolean isMainProcess) {
    }
}
