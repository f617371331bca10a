/*
 * Holds the component context, passed to the base class, and a caller-supplied apiVersion string
 * kept in a public field.
 */
package com.ju.component.publicbusiness.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class PublicBusinessEnv extends AbsEnv {
    //方便使用
    public String apiVersion;
    public PublicBusinessEnv(IComponentContext context,String msg){
        super(context);
        this.apiVersion = msg;
    }
}
