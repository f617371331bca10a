/*
 * Text message content with a numeric subtype from SubType and a payload. toJson serialises it,
 * and parse rebuilds it from JSON, requiring both the subType and data keys. getType always
 * returns the type code 1.
 */
package com.ju.imv2.appprotocol.text;

import com.ju.imv2.client.base.IMExceptionCode;
import com.ju.imv2.client.base.ImException;
import com.ju.imv2.entity.MessageContent;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息
 *
 */

public class TextContent implements Serializable, MessageContent.IContent {
    /**
     * Defaults to SubType.INVALID, i.e. 0, until set.
     */
    private int subType = SubType.INVALID;                      // 子类型(0:无效；1:正常；2:控制消息)
    private Serializable data;                      // 文字内容

    public TextContent() {
    }

    public TextContent(int subType, Serializable data) {
        super();
        this.data = data;
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public Serializable getData() {
        return data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only subType is printed, followed by Object's default identity string; data is left out.
        return "TextContent{" +
                "subType=" + subType +
                "} " + super.toString();
    }

    public String toJson() {
        String json = JsonUtil1.toJson(this);
        LogUtil.i("TextContent", "toJson() : ", json);
        return json;
    }

    public static TextContent parse(String data) throws ImException {

        if (data == null) {
            throw new ImException(IMExceptionCode.PARAMETERS_IS_NULL.getCode(), IMExceptionCode.PARAMETERS_IS_NULL.getMsg());
        }

        try {
            LogUtil.i("TextContent", "parse data:", data);
            JSONObject jsonObject = new JSONObject(data);
            TextContent messageContent = new TextContent();
            // getInt and getString throw when a key is missing, so input lacking subType or data
            // becomes an ImException with code 1. For example, {"subType":1,"data":"hi"} yields a
            // NORMAL message with data "hi".
            messageContent.setSubType(jsonObject.getInt("subType"));
            // After parsing, data always holds a String.
            messageContent.setData(jsonObject.getString("data"));

            return messageContent;
        } catch (JSONException e) {
            LogUtil.i("TextContent", "parse JSONException:", e.toString());
            throw new ImException(1, "JSONException : " + e.toString());
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    public static final class SubType {

        //消息子类型
        public static final int INVALID = 0;      // 无效
        public static final int NORMAL = 1;    // 正常消息
        /**
         * Other values, such as 3, are not rejected by setSubType or parse.
         */
        public static final int CONTROL = 2;    // 控制消息

    }
}
