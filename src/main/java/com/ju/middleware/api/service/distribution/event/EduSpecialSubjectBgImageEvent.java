/*
 * Event that hands a background image URL to subscribers through the public imageUrl field set in
 * the constructor.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 教育二级分页背景图片变化事件
 */
public class EduSpecialSubjectBgImageEvent implements ISubscriber.IEvent{

    //background image url
    public String imageUrl;


    public EduSpecialSubjectBgImageEvent(String imageUrl){
        this.imageUrl = imageUrl;
    }
}
