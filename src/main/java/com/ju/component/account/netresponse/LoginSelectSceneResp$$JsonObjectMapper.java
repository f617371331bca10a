/*
 * Converts the top-level login scene response between JSON and a LoginSelectSceneResp object using
 * Jackson's streaming parser and generator. parse walks the object's fields and passes each one to
 * parseField. parseField fills the scalars directly, builds the string list and string map inline,
 * and hands the nested pageParamsFV object to the PageParamsFVDTO mapper, which in turn reaches
 * the deeper mappers. serialize writes the same fields back and leaves out any that are null,
 * except resultCode.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginSelectSceneResp$$JsonObjectMapper extends JsonMapper<LoginSelectSceneResp> {
    /**
     * Resolved once when the class loads and reused for every parse and serialize of the nested
     * pageParamsFV object.
     */
    private static final JsonMapper<LoginSelectSceneResp.PageParamsFVDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_PAGEPARAMSFVDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginSelectSceneResp.PageParamsFVDTO.class);

    @Override
    public LoginSelectSceneResp parse(JsonParser jsonParser) throws IOException {
        LoginSelectSceneResp instance = new LoginSelectSceneResp();
        // A fresh parser has no current token yet, so it is advanced once; when this is called for
        // a nested value, the parser already sits on that value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or a string, yields null; skipChildren
        // steps over a whole array so the caller resumes after it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over the value of an unrecognised field if it is an object or array; after a
            // handled list or map the parser already sits on its end token, where this does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LoginSelectSceneResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pageParamsFV".equals(fieldName)) {
            instance.pageParamsFV = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_PAGEPARAMSFVDTO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("posterBg".equals(fieldName)) {
            instance.posterBg = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            // getValueAsInt gives 0 for null or non-numeric text, so "resultCode": null sets 0.
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("uiTypeList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                // Items are read with getValueAsString, so ["a", 1, null] becomes "a", "1", null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String item1 = jsonParser.getValueAsString(null);
                    collection1.add(item1);
                }
                instance.uiTypeList = collection1;
            } else {
                instance.uiTypeList = null;
            }
        } else if ("vipUrlMap".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                // A repeated key keeps its last value, because each put replaces the earlier one.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key1 = jsonParser.getText();
                    String value1;
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value1 = null;
                    } else {
                        value1 = jsonParser.getValueAsString(null);
                    }
                    map1.put(key1, value1);
                }
                instance.vipUrlMap = map1;
            } else {
                instance.vipUrlMap = null;
            }
        }
    }

    @Override
    public void serialize(LoginSelectSceneResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.pageParamsFV != null) {
            jsonGenerator.writeFieldName("pageParamsFV");
            COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_PAGEPARAMSFVDTO__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
        }
        if (object.posterBg != null) {
            jsonGenerator.writeStringField("posterBg", object.posterBg);
        }
        // resultCode is always written, even when 0, while null fields are omitted; so a null
        // posterBg and a missing one both read back as null.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        List<String> lcollection1 = object.uiTypeList;
        if (lcollection1 != null) {
            jsonGenerator.writeFieldName("uiTypeList");
            jsonGenerator.writeStartArray();
            for (String lobject1 : lcollection1) {
                // Null items are dropped, so a list of "a" and null is written as ["a"].
                if (lobject1 != null) {
                    jsonGenerator.writeString(lobject1);
                }
            }
            jsonGenerator.writeEndArray();
        }
        Map<String, String> lmap1 = object.vipUrlMap;
        if (lmap1 != null) {
            jsonGenerator.writeFieldName("vipUrlMap");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry2 : lmap1.entrySet()) {
                jsonGenerator.writeFieldName(entry2.getKey().toString());
                if (entry2.getValue() != null) {
                    jsonGenerator.writeString(entry2.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
