/* Small replacement for the unserved WMRouter library's DefaultRootUriHandler: the root handler with the annotation route table under it. */
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.RootUriHandler;

public class DefaultRootUriHandler extends RootUriHandler {

    private final UriAnnotationHandler mUriAnnotationHandler;

    public DefaultRootUriHandler(Context context) {
        super(context);
        mUriAnnotationHandler = new UriAnnotationHandler();
        addChildHandler(mUriAnnotationHandler);
    }

    public UriAnnotationHandler getUriAnnotationHandler() {
        return mUriAnnotationHandler;
    }

    @Override
    public void lazyInit() {
        mUriAnnotationHandler.lazyInit();
    }
}
