/*
 * Plain mutable holder for a top activity's name, package, process, process name and category set.
 * It is serialized to JSON by TopActivityInfo$$JsonObjectMapper and is also marked Serializable.
 */
package com.ju.api.bean;

import java.io.Serializable;
import java.util.Set;

public class TopActivityInfo implements Serializable {
    private String mTopActivityName;
    private String mPackageName;
    private String mTopActivityProcess;
    private String mTopActivityProcessName;
    /**
     * The setter keeps the caller's set reference, so later changes the caller makes to that set
     * show up here. Null means no categories were given.
     */
    private Set<String> mCategories;

    public void setTopActivityName(String mTopActivityName) {
        this.mTopActivityName = mTopActivityName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setTopActivityProcess(String mTopActivityProcess) {
        this.mTopActivityProcess = mTopActivityProcess;
    }

    public void setTopActivityProcessName(String mTopActivityProcessName) {
        this.mTopActivityProcessName = mTopActivityProcessName;
    }

    public void setCategories(Set<String> mCategories) {
        this.mCategories = mCategories;
    }

    public String getTopActivityName() {
        return mTopActivityName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getTopActivityProcess() {
        return mTopActivityProcess;
    }

    public String getTopActivityProcessName() {
        return mTopActivityProcessName;
    }

    public Set<String> getCategories() {
        return mCategories;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null'. The set prints
        // through its own toString.
        return "TopActivityInfo{" +
                "mTopActivityName='" + mTopActivityName + '\'' +
                ", mPackageName='" + mPackageName + '\'' +
                ", mTopActivityProcess='" + mTopActivityProcess + '\'' +
                ", mTopActivityProcessName='" + mTopActivityProcessName + '\'' +
                ", mCategories=" + mCategories +
                '}';
    }
}
