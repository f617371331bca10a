/*
 * Event reporting that a page opened, named by the pageName string given to the constructor.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class PageOpenEvent implements ISubscriber.IEvent {
    public String pageName;
    public PageOpenEvent(String pageName){
        this.pageName = pageName;
    }
}
