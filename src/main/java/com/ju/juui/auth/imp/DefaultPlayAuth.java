/*
 * Fallback play-auth implementation that keeps the component context for subclasses; its run does
 * nothing and never invokes the callback.
 */
package com.ju.juui.auth.imp;

import com.ju.api.component.IComponentContext;
import com.ju.juui.auth.IPlayAuth;

public class DefaultPlayAuth implements IPlayAuth {

    protected IComponentContext mComponentContext;

    public DefaultPlayAuth(IComponentContext componentContext){
        mComponentContext=componentContext;
    }

    @Override
    public void run(Param p, IAuthCallback cb){
        //default do nothing
    }


}
