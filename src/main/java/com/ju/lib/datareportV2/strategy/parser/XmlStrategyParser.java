package com.ju.lib.datareportV2.strategy.parser;

import com.ju.lib.datareportV2.strategy.response.DotExcTag;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.utils.LogReportUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 解析XML格式（receiveTag = 0）的策略响应：根元素下的resultCode、errorCode、各类型的
 * Status/Address/duration/fileSize、dotExcTagList（eventCode、eventStatus）和paramsTagList（扩展参数）
 */
public class XmlStrategyParser implements IStrategyParser {
    private static final String TAG = "XmlStrategyParser";

    public static final int PARSE_TYPE_XML = 0;

    @Override
    public int getParseType() {
        return PARSE_TYPE_XML;
    }

    @Override
    public StrategyResponse parse(String appKey, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            Document document = factory.newDocumentBuilder().parse(inputStream);
            Element root = document.getDocumentElement();
            StrategyResponse.Builder builder = new StrategyResponse.Builder()
                    .appKey(appKey)
                    .resultCode(getInt(root, "resultCode"))
                    .errorCode(getString(root, "errorCode"))
                    .uploadEnable(getInt(root, "uploadEnable"))
                    .netType(getInt(root, "netType"))
                    .encrypt(getInt(root, "encrypt"))
                    .compress(getInt(root, "compress"))
                    .policySeq(getLong(root, "policySeq"))
                    .serStatus(getInt(root, "serStatus"))
                    .serAddress(getString(root, "serAddress"))
                    .serDuration(getInt(root, "serduration"))
                    .serFileSize(getInt(root, "serfileSize"))
                    .dotStatus(getInt(root, "dotStatus"))
                    .dotAddress(getString(root, "dotAddress"))
                    .dotDuration(getInt(root, "dotduration"))
                    .dotFileSize(getInt(root, "dotfileSize"))
                    .excStatus(getInt(root, "excStatus"))
                    .excAddress(getString(root, "excAddress"))
                    .excDuration(getInt(root, "excduration"))
                    .excFileSize(getInt(root, "excfileSize"))
                    .logStatus(getInt(root, "logStatus"))
                    .heaStatus(getInt(root, "heaStatus"))
                    .heaAddress(getString(root, "heaAddress"))
                    .heaDuration(getInt(root, "headuration"))
                    .heaFileSize(getInt(root, "heafileSize"))
                    .heaIsEncrypt(getInt(root, "heaIsEncrypt"))
                    .dotExcTagList(getDotExcTags(root))
                    .extMaps(getExtMaps(root));
            return builder.build();
        } catch (Exception e) {
            LogReportUtils.writeErrorLog(TAG, "parse() fail", "->", "appKey =", appKey, e);
            return null;
        }
    }

    private List<DotExcTag> getDotExcTags(Element root) {
        List<DotExcTag> tags = new ArrayList<>();
        Element list = getElement(root, "dotExcTagList");
        if (list == null) {
            return tags;
        }
        NodeList children = list.getChildNodes();
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);
            if (child instanceof Element) {
                Element element = (Element) child;
                tags.add(new DotExcTag(getString(element, "eventCode"), getInt(element, "eventStatus")));
            }
        }
        return tags;
    }

    private Map<String, String> getExtMaps(Element root) {
        Map<String, String> map = new HashMap<>();
        Element list = getElement(root, "paramsTagList");
        if (list == null) {
            return map;
        }
        NodeList children = list.getChildNodes();
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);
            if (child instanceof Element) {
                String value = child.getTextContent();
                map.put(child.getNodeName(), value == null ? "" : value.trim());
            }
        }
        return map;
    }

    private Element getElement(Element parent, String name) {
        NodeList nodeList = parent.getElementsByTagName(name);
        if (nodeList.getLength() == 0) {
            return null;
        }
        return (Element) nodeList.item(0);
    }

    /**
     * 没有该元素时为""
     */
    private String getString(Element parent, String name) {
        Element element = getElement(parent, name);
        if (element == null) {
            return "";
        }
        String text = element.getTextContent();
        return text == null ? "" : text.trim();
    }

    /**
     * 没有该元素或不是数字时为0
     */
    private int getInt(Element parent, String name) {
        try {
            return Integer.parseInt(getString(parent, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private long getLong(Element parent, String name) {
        try {
            return Long.parseLong(getString(parent, name));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
