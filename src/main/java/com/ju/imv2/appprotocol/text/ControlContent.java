/*
 * Carries a control message made of a scene, an action, a parameter, a client description and an
 * origin. toJson turns it into JSON, and parse rebuilds it from JSON text, wrapping null input and
 * JSON errors in ImException. isValid and isParamValid check which fields are present before a
 * message is used.
 */
package com.ju.imv2.appprotocol.text;

import com.ju.imv2.client.base.IMExceptionCode;
import com.ju.imv2.client.base.ImException;
import com.ju.imv2.entity.ClientInfo;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制消息内容
 *
 */
public class ControlContent implements Serializable {
    private String scene;                   // 场景
    private String action;                  // 动作
    private Serializable param;             // 参数
    private Serializable client;            // 客户端
    private String origin;                  // 来源

    public ControlContent() {
    }

    /**
     * client and origin stay null after this constructor.
     */
    public ControlContent(String scene, String action, Serializable data) {
        super();
        this.scene = scene;
        this.action = action;
        this.param = data;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Serializable getParam() {
        return param;
    }

    public void setParam(Serializable param) {
        this.param = param;
    }

    public Serializable getClient() {
        return client;
    }

    public void setClient(Serializable client) {
        this.client = client;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public String toString() {
        return "ControlContent{" +
                "client='" + client + '\'' +
                ", scene='" + scene + '\'' +
                ", action='" + action + '\'' +
                ", param=" + param +
                ", origin=" + origin +
                '}';
    }

    public String toJson() throws ImException {
        String json = null;

        // Serialisation is delegated to JsonUtil1, and the result is logged before it is returned.
        json = JsonUtil1.toJson(this);
        LogUtil.i("ssssss", json);

        return json;
    }

    public static boolean isValid(Object obj) {
        // instanceof is false for null, so null input simply returns false.
        if (!(obj instanceof ControlContent)) {
            return false;
        }
        ControlContent cc = (ControlContent) obj;
        // param and origin are not checked here; isParamValid adds the param check.
        return cc.getClient() != null && cc.getScene() != null && cc.getAction() != null;
    }

    public static boolean isParamValid(ControlContent content) {
        // Same as isValid plus a non-null param; origin is still not required.
        if (content == null || content.getClient() == null || content.getScene() == null || content.getAction() == null ||
                content.getParam() == null) {
            return false;
        }

        return true;
    }

    public static ControlContent parse(String data) throws ImException {
        ControlContent content = null;

        if (data == null) {
            throw new ImException(IMExceptionCode.PARAMETERS_IS_NULL.getCode(), IMExceptionCode.PARAMETERS_IS_NULL.getMsg());
        }

        try {
            // Missing keys become empty strings through optString, so a parsed object never has a
            // null scene, action, param or origin. For "{}" all four are "", and only the client
            // depends on ClientInfo.parse.
            JSONObject jsonObject = new JSONObject(data);
            content = new ControlContent();
            content.setClient(ClientInfo.parse(jsonObject.optString("client")));
            content.setScene(jsonObject.optString("scene"));
            content.setAction(jsonObject.optString("action"));
            // param is stored as its string form, not as a nested object.
            content.setParam(jsonObject.optString("param"));
            content.setOrigin(jsonObject.optString("origin"));

        } catch (JSONException e) {
            // Malformed text is reported with code 1 and the JSONException text.
            throw new ImException(1, "JSONException : " + e.toString());
        }

        return content;
    }
}
