/*
 * Merges a user's favorited media items and favorited topics into one list of FavTopicBean
 * wrappers, one wrapper per source object.
 */
package com.ju.component.userdata.main.utils.convert;

import com.ju.component.userdata.entity.Topic;
import com.ju.sysmember.entity.DataMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class ConvertBeanUtils {

    /**
     * Builds a new list with every media wrapper first, in input order, followed by every topic
     * wrapper. A null or empty input list adds nothing, so the result can be empty but is never
     * null.
     */
    public static List<FavTopicBean> convertBeans(List<DataMediaInfo> keepList, List<Topic> keepTopicList) {
        List<FavTopicBean> beans = new ArrayList<>();
        // convert media info
        if (keepList != null && !keepList.isEmpty()) {
            for (DataMediaInfo info : keepList) {
                beans.add(new FavTopicBean(info));
            }
        }
        // convert Topic
        if (keepTopicList != null && !keepTopicList.isEmpty()) {
            for (Topic topic : keepTopicList) {
                beans.add(new FavTopicBean(topic));
            }
        }
        return beans;
    }

    /**
     * Produces the same list as the two-argument overload, with media entries first and then
     * topics.
     */
    public static List<FavTopicBean> convertBeans(List<DataMediaInfo> keepList, List<Topic> keepTopicList, List<FavTopicBean> favoList) {
        List<FavTopicBean> beans = new ArrayList<>();
        // convert media info
        if (keepList != null && !keepList.isEmpty()) {
            for (DataMediaInfo info : keepList) {
                beans.add(new FavTopicBean(info));
            }
        }
        // convert Topic
        if (keepTopicList != null && !keepTopicList.isEmpty()) {
            for (Topic topic : keepTopicList) {
                beans.add(new FavTopicBean(topic));
            }
        }

        return beans;
    }
}
