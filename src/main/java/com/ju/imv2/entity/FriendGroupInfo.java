/*
 * Friend group record holding a name, a count, member ids and member profiles, exchanged as JSON
 * through its generated LoganSquare mapper. The mapper sets users or profiles to null when the
 * JSON value is not an array. On output it skips null list elements and leaves out a null name or
 * a null list.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class FriendGroupInfo implements Serializable {

    @JsonField
    String name = "";

    /**
     * Stored separately, and nothing here keeps it equal to users.size(); a group can hold count 5
     * with only two ids in users.
     */
    @JsonField
    long count = 0;

    @JsonField
    List<String> users = new ArrayList<>();

    @JsonField
    List<UserProInfo> profiles = new ArrayList<>();

    public FriendGroupInfo() {
    }

    /**
     * Keeps the caller's lists by reference, so later changes to them show up here, and a null
     * argument replaces the empty default.
     */
    public FriendGroupInfo(String name, long count, List<String> users,
                           List<UserProInfo> profiles) {
        this.name = name;
        this.count = count;
        this.users = users;
        this.profiles = profiles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public List<UserProInfo> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<UserProInfo> profiles) {
        this.profiles = profiles;
    }

    @Override
    public String toString() {
        return "FriendGroupInfo{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", users=" + users +
                ", profiles=" + profiles +
                '}';
    }
}
