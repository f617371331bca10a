/*
 * Reads and writes HomePageListReply as JSON using LoganSquare over a Jackson streaming parser and
 * generator. parse walks one object field by field and hands each value to parseField. parseField
 * fills activityList itself, using the VipActivityInfo mapper for each array element, and passes
 * every other field name to the BaseJsonReply mapper. serialize works the same way in reverse: it
 * writes activityList, then has the parent mapper write the inherited fields into the same open
 * object.
 */
package com.ju.component.member.accountmanager.fragment.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BaseJsonReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** @noinspection ALL*/
public final class HomePageListReply$$JsonObjectMapper extends JsonMapper<HomePageListReply>{
    /**
     * Mapper for the inherited BaseJsonReply fields, shared by parseField and serialize.
     */
    private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
    private static final JsonMapper<VipActivityInfo> COM_JU_COMPONENT_MEMBER_ACCOUNTMANAGER_FRAGMENT_ENTITY_VIPACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipActivityInfo.class);

    public HomePageListReply parse(JsonParser jsonParser)  throws IOException {
        HomePageListReply instance =new HomePageListReply();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // gives null instead of a half-filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField left unread, so the next nextToken lands on
            // the next field name or on END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(HomePageListReply instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<VipActivityInfo> collection1 = new ArrayList();
                // Each element is parsed by the VipActivityInfo mapper, so a non-object element
                // such as null is added to the list as null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(COM_JU_COMPONENT_MEMBER_ACCOUNTMANAGER_FRAGMENT_ENTITY_VIPACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.activityList = collection1;
            } else {
                // Any other value for activityList, including JSON null, leaves the list null.
                instance.activityList = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(HomePageListReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null list leaves the activityList key out of the output.
        List<VipActivityInfo> lslist = object.activityList;
        if (lslist != null) {
            jsonGenerator.writeFieldName("activityList");
            jsonGenerator.writeStartArray();
            for (VipActivityInfo lsobj : lslist) {
                // Null elements are dropped, so the written array can be shorter than the list.
                if (lsobj != null) {
                    COM_JU_COMPONENT_MEMBER_ACCOUNTMANAGER_FRAGMENT_ENTITY_VIPACTIVITYINFO__JSONOBJECTMAPPER.serialize(lsobj, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // false keeps the parent from opening and closing its own object, so its fields land next
        // to activityList.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
