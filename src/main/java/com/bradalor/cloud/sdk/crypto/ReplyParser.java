package com.bradalor.cloud.sdk.crypto;

import com.bradalor.cloud.sdk.bean.global.ErrorInfo;
import com.bradalor.cloud.sdk.bean.global.ReplyInfo;
import com.bradalor.cloud.sdk.bean.upgrade.AppDiffUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.CheckAppUpgradeListReply;
import com.bradalor.cloud.sdk.bean.upgrade.CheckSilentSppUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.DevUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.PhoneDevUpgradeReply;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML replies of the cloud ("&lt;response&gt;&lt;resultCode&gt;0&lt;/resultCode&gt;..."):
 * resultCode becomes reply, errorCode/error_code and errorDesc/error_name the error, and every
 * other child element with the name of a field of the reply class (any case) sets that field.
 * A null or empty reply gives null.
 */
public class ReplyParser {

    private ReplyParser() {
    }

    public static ReplyInfo parseReplyInfo(String reply) throws IOException {
        return parse(reply, ReplyInfo.class);
    }

    public static DevUpgradeReply parseDevUpgradeReply(String reply) throws IOException {
        return parse(reply, DevUpgradeReply.class);
    }

    public static PhoneDevUpgradeReply parsePhoneDevUpgradeReply(String reply) throws IOException {
        return parse(reply, PhoneDevUpgradeReply.class);
    }

    public static AppUpgradeReply parseAppUpgradeReply(String reply) throws IOException {
        return parse(reply, AppUpgradeReply.class);
    }

    public static AppDiffUpgradeReply parseAppDiffUpgradeReply(String reply) throws IOException {
        return parse(reply, AppDiffUpgradeReply.class);
    }

    public static CheckSilentSppUpgradeReply parseCheckSilentSppUpgradeReply(String reply) throws IOException {
        return parse(reply, CheckSilentSppUpgradeReply.class);
    }

    public static CheckAppUpgradeListReply parseCheckAppUpgradeListReply(String reply) throws IOException {
        return parse(reply, CheckAppUpgradeListReply.class);
    }

    static <T extends ReplyInfo> T parse(String reply, Class<T> clazz) throws IOException {
        if (reply == null || reply.trim().isEmpty()) {
            return null;
        }
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            Document document = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(reply.trim().getBytes(StandardCharsets.UTF_8)));
            root = document.getDocumentElement();
        } catch (Exception e) {
            throw new IOException("bad reply: " + e.getMessage(), e);
        }
        Map<String, String> values = new HashMap<String, String>();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element && !values.containsKey(child.getNodeName().toLowerCase())) {
                values.put(child.getNodeName().toLowerCase(), child.getTextContent().trim());
            }
        }
        T result;
        try {
            result = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IOException("cannot create " + clazz.getName(), e);
        }
        String resultCode = values.get("resultcode");
        result.setReply(toInt(resultCode, 1));
        String errorCode = first(values, "errorcode", "error_code");
        String errorName = first(values, "errordesc", "error_name", "errorname");
        if (errorCode != null || errorName != null) {
            ErrorInfo error = new ErrorInfo();
            error.setErrorCode(errorCode);
            error.setErrorName(errorName);
            result.setError(error);
        }
        for (Class<?> c = clazz; c != ReplyInfo.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String value = values.get(field.getName().toLowerCase());
                if (value != null) {
                    set(result, field, value);
                }
            }
        }
        return result;
    }

    private static String first(Map<String, String> values, String... keys) {
        for (String key : keys) {
            String value = values.get(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static void set(Object target, Field field, String value) throws IOException {
        field.setAccessible(true);
        Class<?> type = field.getType();
        try {
            if (type == String.class) {
                field.set(target, value);
            } else if (type == int.class) {
                field.setInt(target, value.isEmpty() ? 0 : Integer.parseInt(value));
            } else if (type == long.class) {
                field.setLong(target, value.isEmpty() ? 0L : Long.parseLong(value));
            } else if (type == boolean.class) {
                field.setBoolean(target, "1".equals(value) || "true".equalsIgnoreCase(value));
            }
        } catch (NumberFormatException | IllegalAccessException e) {
            throw new IOException("bad value of " + field.getName() + ": " + value, e);
        }
    }
}
