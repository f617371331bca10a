/*
 * Holds the response for resource rights: a result code, a message and a ResourceData with the
 * additional info string and a list of ResourceInfo entries. All fields are public and are filled
 * by the two JSON mappers for these classes.
 */
package com.ju.component.rights.ui.entity;

import com.ju.syscommon.entity.ResourceRightsInfo;

import java.io.Serializable;
import java.util.List;

public class SegmentRightsInfo implements Serializable {
    /**
     * Stays -1 when the JSON has no resultCode key, and the mapper then writes -1 back out.
     */
    public int resultCode = -1;
    public String msg;
    public ResourceData data;

    @Override
    public String toString() {
        // Log output starts with the label EduSingleRightsInfo, so search logs for that text
        // rather than for the class name.
        final StringBuilder sb = new StringBuilder("EduSingleRightsInfo{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Both fields stay null when their keys are missing or hold a value of the wrong JSON type.
     */
    public static class ResourceData implements Serializable {
        public String additionInfo;
        public List<ResourceRightsInfo.ResourceInfo> resourceInfo;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ResourceData{");
            sb.append("resourceInfo=").append(resourceInfo);
            sb.append(", additionInfo='").append(additionInfo).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
