/*
 * Loads the reporting Strategy for one app key, either from the copy cached in ReportDatabase or
 * by an HTTP GET to the strategy server. The server's XML response carries policyContent as hex
 * text. That text is decoded, AES-decrypted, Base64-decoded and uncompressed to give the strategy
 * XML, which parseContent turns into a Strategy. A successful fetch is written back to the
 * database with its policySeq, and the next request sends that value. Parsing is lenient: missing
 * nodes read as "", and numeric fields read as 0.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.util.Base64;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class StrategyHelper {
    private static final String TAG = StrategyHelper.class.getSimpleName();
    private static final String STRATEGY_URL = "https://api.strategy.example/log/get_dotexception_strategy";
    /**
     * Both key values are fetched once when the class loads and used to build each instance's AES.
     */
    private static final String D_A_K = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_KEY);
    private static final String D_A_V = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_VALUE);
    private Context mContext;
    private String mDeviceId;
    private String mAppKey;
    private String mVersion;
    /**
     * Null means requests go to STRATEGY_URL.
     */
    private String mStrategyUrlExternal = null;
    private AES aes = new AES(D_A_K, D_A_V);
    private Zip zip = new Zip();

    public StrategyHelper(Context context, String appKey, String deviceId, String version) {
        LogUtil.i(TAG, "getStrategy: " + deviceId + ", " + appKey);
        mContext = context;
        mAppKey = appKey;
        mDeviceId = deviceId;
        mVersion = version;
    }

    /**
     * With useCache and a cached row that parses, no network call is made. Otherwise the server is
     * asked, and if that yields nothing the cached row is parsed again as a fallback. Returns null
     * when there is neither a server result nor a parsable cache.
     */
    public Strategy getStrategy(boolean useCache) {
        ReportDatabase db = ReportDatabase.getInstance(mContext);
        StrategyBean last = db.getStrategyBean(mAppKey);
        if (useCache && last != null) {
            try {
                Strategy bean = parseContent(new ByteArrayInputStream(last.getContent()));
                if (bean != null) {
                    return bean;
                }
            } catch (Exception e) {
            }
        }

        Strategy s = requestServer(last);
        if (s != null) {
            return s;
        }
        try {
            if (last != null) {
                return parseContent(new ByteArrayInputStream(last.getContent()));
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null for a failed or bodiless response and for any exception. The finally block
     * closes the body stream whether or not parsing succeeded.
     */
    private Strategy requestServer(StrategyBean last) {
        InputStream requestStream = null;
        try {
            LogUtil.i(TAG, "last = " + (last != null ? last.toString() : ""));
            String strategyUrlTemp = STRATEGY_URL;
            LogUtil.i(TAG, "requestServer mStrategyUrlExternal = " + mStrategyUrlExternal);
            if (mStrategyUrlExternal != null) {
                strategyUrlTemp = mStrategyUrlExternal;
            }
            LogUtil.i(TAG, "requestServer strategyUrlTemp = ", strategyUrlTemp);
            // policySeq is "0" when nothing is cached, otherwise the cached sequence.
            GetBuilder getBuilder = HttpManager.getHttpApi()
                    .get()
                    .url(strategyUrlTemp)
                    .addQueryParams("version", "7.3")
                    .addQueryParams("policySeq", last == null ? "0" : String.valueOf(last.getPolicy()))
                    .addQueryParams("deviceId", mDeviceId)
                    .addQueryParams("appKey", mAppKey)
                    .addQueryParams("reportTag", "1")
                    .addQueryParams("receiveTag", "0")
                    .addQueryParams("appVersion", mVersion);

            LogUtil.i(TAG, "request strategy: ", getBuilder.toString());

            HiResponse response = getBuilder.execute();
            if (response != null && response.isSuccessful() && response.getBody() != null) {
                requestStream = response.getBody().getInputStream();
                return parse(requestStream);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "requestServer strategy error! ");
        } finally {
            Util.close(requestStream);
        }
        return null;
    }

    // Keeps external entities of the strategy xml from being resolved, where the parser supports it.
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Each feature is set in its own try, so a parser that rejects one feature still gets the
        // other.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException e) {
        }
        try {
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
        }
        return dbf;
    }

    /**
     * A non-zero resultCode in the outer response gives null. The decoded content is saved only
     * when parseContent returns a Strategy, so the cache is never overwritten by content that
     * fails to parse. Any decode, decrypt or parse exception is logged and gives null.
     */
    private Strategy parse(InputStream requestStream) {
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(requestStream);
            Element rootElement = dom.getDocumentElement();
            int resultCode = getNodeValueInteger(rootElement, "resultCode");
            LogUtil.i(TAG, "resultCode = " + resultCode);
            if (resultCode != 0) {
                return null;
            }
            String policyContent = getNodeValue(rootElement, "policyContent");
            LogUtil.i(TAG, "policyContent = " + policyContent);

            // A missing policyContent reads as "", which gives a zero-length array.
            byte[] encode = hexStringToByteArray(policyContent);

            byte[] decode = aes.decrypt(encode);
            byte[] base = Base64.decode(new String(decode, "UTF-8"), Base64.DEFAULT);
            byte[] uncompress = zip.uncompress(base);
            Strategy bean = parseContent(new ByteArrayInputStream(uncompress));
            if (bean != null) {
                LogUtil.i(TAG, "content: " + new String(uncompress, "UTF-8"));
                ReportDatabase.getInstance(mContext).putStrategyBean(new StrategyBean(mAppKey, uncompress, bean.getPolicySeq()));
            }
            return bean;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "");
            return null;
        }
    }

    /**
     * A resultCode in the content that is missing or not a number reads as 0, and parsing goes on.
     * Any exception outside the per-type blocks is logged and returns null.
     */
    private Strategy parseContent(InputStream requestStream) {
        try {
            DocumentBuilderFactory dbf = newDocumentBuilderFactory();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(requestStream);
            Element rootElement = dom.getDocumentElement();

            Strategy bean = new Strategy();
            int resultCode = getNodeValueInteger(rootElement, "resultCode");
            LogUtil.i(TAG, "resultCode = " + resultCode);
            if (resultCode != 0) {
                return null;
            }
            bean.setResultCode(resultCode);
            int type = getNodeValueInteger(rootElement, "netType");
            bean.setNetType(type);
            int seq = getNodeValueInteger(rootElement, "policySeq");
            bean.setPolicySeq(seq);
            boolean encrypt = getNodeValueBoolean(rootElement, "encrypt");
            bean.setEncrypt(encrypt);
            boolean compress = getNodeValueBoolean(rootElement, "compress");
            bean.setCompress(compress);
            // If anything in this block throws, the business strategy is set to
            // CloseTypeStrategy.INSTANCE rather than left unset. Missing nodes do not throw; they
            // read as false, "" or 0.
            try {
                boolean status = getNodeValueBoolean(rootElement, "serStatus");
                String url = getNodeValue(rootElement, "serAddress");
                long duration = getNodeValueLong(rootElement, "serduration");
                int count = getNodeValueInteger(rootElement, "serfileSize");
                bean.setBusinessStrategy(new Strategy.TypeStrategy(status, url, duration, count));
            } catch (Exception e) {
                bean.setBusinessStrategy(Strategy.CloseTypeStrategy.INSTANCE);
            }
            try {
                boolean status = getNodeValueBoolean(rootElement, "dotStatus");
                String url = getNodeValue(rootElement, "dotAddress");
                long duration = getNodeValueLong(rootElement, "dotduration");
                int count = getNodeValueInteger(rootElement, "dotfileSize");
                bean.setDebugStrategy(new Strategy.TypeStrategy(status, url, duration, count));
            } catch (Exception e) {
                bean.setDebugStrategy(Strategy.CloseTypeStrategy.INSTANCE);
            }
            try {
                boolean status = getNodeValueBoolean(rootElement, "excStatus");
                String url = getNodeValue(rootElement, "excAddress");
                long duration = getNodeValueLong(rootElement, "excduration");
                int count = getNodeValueInteger(rootElement, "excfileSize");
                bean.setExceptionStrategy(new Strategy.TypeStrategy(status, url, duration, count));
            } catch (Exception e) {
                bean.setExceptionStrategy(Strategy.CloseTypeStrategy.INSTANCE);
            }

            // Only the first dotExcTagList is read. Each child goes through getItem, which casts
            // it to Element, so a non-element child throws and the outer catch makes the whole
            // result null. Codes whose eventStatus is zero or missing are not added.
            NodeList codeNodes = getNodeList(rootElement, "dotExcTagList");
            Set<String> set = new HashSet<>(codeNodes != null ? codeNodes.getLength() : 0);
            LogUtil.i(TAG, "count = " + (codeNodes != null ? codeNodes.getLength() : "null"));
            for (int i = 0, count = codeNodes != null ? codeNodes.getLength() : 0; i < count; i++) {
                Element node = getItem(codeNodes, i);
                boolean status = getNodeValueBoolean(node, "eventStatus");
                String code = getNodeValue(node, "eventCode");
                if (status) {
                    set.add(code);
                }
            }
            bean.setTags(set);

            // Each child element's name maps to its first child's value, or to "" when it has no
            // children. For example, <paramsTagList><a>1</a><b/></paramsTagList> gives {a=1,
            // b=""}. Without the list, ext is an empty map rather than null.
            Element tag = getNode(rootElement, "paramsTagList");
            if (tag != null) {
                NodeList paramsList = tag.getChildNodes();
                int count = paramsList.getLength();
                Map<String, String> ext = new HashMap<>(count);
                for (int i = 0; i < count; i++) {
                    Element node = getItem(paramsList, i);
                    if(node.getChildNodes().getLength() == 0) {
                        ext.put(node.getNodeName(), "");
                    } else {
                        ext.put(node.getNodeName(), node.getChildNodes().item(0).getNodeValue());
                    }
                }
                bean.setExt(ext);
            } else {
                bean.setExt(Collections.<String,String>emptyMap());
            }

            LogUtil.i(TAG, "BEAN: " + bean);
            return bean;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "parseContent error! ");
        }
        return null;
    }

    /**
     * Returns 0 for a missing node, because "" fails to parse, and for any non-numeric text.
     */
    private int getNodeValueInteger(Element rootElement, String key) {
        int i = 0;
        try {
            String value = getNodeValue(rootElement, key);
            i = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return i;
    }

    private long getNodeValueLong(Element rootElement, String key) {
        long i = 0;
        try {
            String value = getNodeValue(rootElement, key);
            i = Long.parseLong(value);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Any non-zero integer is true: "1" and "5" give true, while "0", a missing node or "yes" give
     * false.
     */
    private boolean getNodeValueBoolean(Element rootElement, String key) {
        return getNodeValueInteger(rootElement, key) != 0;
    }

    /**
     * Returns "" when the node is missing, when it has no child, or when the child's value is
     * null.
     */
    private String getNodeValue(Element rootElement, String key) {
        Element node = getNode(rootElement, key);
        if (node == null) {
            LogUtil.i(TAG, "getNodeValue() fail -> key = " , key);
            return "";
        }
        Node firstNode = node.getFirstChild();
        if (firstNode == null) {
            LogUtil.i(TAG, "getNodeValue() fail -> firstNode==null -> key = " , key);
            return "";
        }
        String value = firstNode.getNodeValue();
        return value != null ? value : "";
    }

    /**
     * getElementsByTagName searches all descendants in document order, so this returns the first
     * match at any depth, not just a direct child.
     */
    private Element getNode(Element rootElement, String key) {
        Node node = rootElement.getElementsByTagName(key).item(0);
        if (node == null) {
            LogUtil.i(TAG, "unless: " + key);
            return null;
        }
        return (Element) node;
    }

    private Element getItem(NodeList nodeList, int position) {
        return (Element) nodeList.item(position);
    }

    private NodeList getNodeList(Element rootElement, String key) {
        Node node = rootElement.getElementsByTagName(key).item(0);
        if (node == null) {
            LogUtil.i(TAG, "unless: " + key);
            return null;
        }
        return node.getChildNodes();
    }

    /**
     * Each pair of hex digits becomes one byte, so "0aff" gives {0x0a, (byte) 0xff}. A trailing
     * odd character is ignored because the length is halved with integer division.
     */
    private byte[] hexStringToByteArray(String s) {
        char[] src = s.toCharArray();
        byte[] dst = new byte[s.length() / 2];
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (byte) ((Character.digit(src[i << 1], 16) << 4) | (Character.digit(src[(i << 1) + 1], 16)));
        }
        return dst;
    }

    /**
     * Sets an external strategy url used instead of the default one.
     *
     * @param strategyUrl, strategy  url
     * @return this
     */
    public StrategyHelper setExternalStrategyUrl(String strategyUrl) {
        // Only requestServer reads this, so it takes effect on the next server request. Passing
        // null restores STRATEGY_URL.
        mStrategyUrlExternal = strategyUrl;
        return this;
    }

}
