/* Stand-in for Tencent Matrix's Issue (a monitoring host), which is not served. */
package com.tencent.matrix.report;

import com.tencent.matrix.plugin.Plugin;

import org.json.JSONObject;

public class Issue {
    private String tag;
    private int type;
    private String key;
    private JSONObject content;
    private Plugin plugin;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    @Override
    public String toString() {
        return "Issue{tag=" + tag + ", type=" + type + ", key=" + key + ", content=" + content + "}";
    }
}
