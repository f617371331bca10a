/*
 * Group record; each field stays null when its key is absent.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;
import java.util.List;

public class KgGroup implements Serializable {

    public String groupId;
    public String groupName;

    public List<KgTopInfo> tops;
}
