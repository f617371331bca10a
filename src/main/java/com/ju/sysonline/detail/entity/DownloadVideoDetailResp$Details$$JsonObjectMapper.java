/*
 * Maps one entry of VideoInfo's "details" array. parse walks the object, and parseField stores int
 * keys through getValueAsInt and string keys through getValueAsString. It builds the "playParam"
 * list by running the PlayParam mapper over each array element, and each element carries its own
 * nested subtree. serialize writes every int field on each call and each string or list only when
 * it is non-null. The output therefore always carries headLength, index, isFee, ptype and
 * timeLength.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadVideoDetailResp$Details$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.Details> {
    /**
     * Mapper for the "playParam" array elements, looked up once and shared by all calls.
     */
    private static final JsonMapper<DownloadVideoDetailResp.PlayParam> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_PLAYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.PlayParam.class);

    @Override
    public DownloadVideoDetailResp.Details parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.Details instance = new DownloadVideoDetailResp.Details();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the contents of an object or array under a key that parseField ignored, or
            // under "playParam" when that key held an object instead of an array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.Details instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("headLength".equals(fieldName)) {
            // getValueAsInt converts as far as it can. 90 and the string "90" give 90, 90.7 gives
            // 90, true gives 1, and JSON null or a non-numeric string gives 0.
            instance.headLength = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("index".equals(fieldName)) {
            instance.index = jsonParser.getValueAsInt();
        } else if ("isFee".equals(fieldName)) {
            instance.isFee = jsonParser.getValueAsInt();
        } else if ("playParam".equals(fieldName)) {
            // A value that is not an array sets playParam to null, so the list is either built
            // fresh from this key or cleared.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DownloadVideoDetailResp.PlayParam> collection1 = new ArrayList<DownloadVideoDetailResp.PlayParam>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null or non-object entry in the array becomes a null element, which
                    // serialize later skips.
                    DownloadVideoDetailResp.PlayParam collection1_item = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_PLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.playParam = collection1;
            } else {
                instance.playParam = null;
            }
        } else if ("ptype".equals(fieldName)) {
            instance.ptype = jsonParser.getValueAsInt();
        } else if ("pubdate".equals(fieldName)) {
            instance.pubdate = jsonParser.getValueAsString(null);
        } else if ("sub_title".equals(fieldName)) {
            instance.sub_title = jsonParser.getValueAsString(null);
        } else if ("timeLength".equals(fieldName)) {
            instance.timeLength = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("video_id".equals(fieldName)) {
            instance.video_id = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.Details object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // headLength is written even if the input lacked it, and then it appears as
        // "headLength":0.
        jsonGenerator.writeNumberField("headLength", object.headLength);
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        jsonGenerator.writeNumberField("index", object.index);
        jsonGenerator.writeNumberField("isFee", object.isFee);
        // The list is read into a local once, then written as a JSON array only when it is
        // non-null. An empty list gives "playParam":[].
        List<DownloadVideoDetailResp.PlayParam> lcollectionPlayParam = object.playParam;
        if (lcollectionPlayParam != null) {
            jsonGenerator.writeFieldName("playParam");
            jsonGenerator.writeStartArray();
            for (DownloadVideoDetailResp.PlayParam lcollectionPlayParamItem : lcollectionPlayParam) {
                // Null PlayParam items are dropped, so [{...}, null] is written back as an array
                // with one element.
                if (lcollectionPlayParamItem != null) {
                    COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_PLAYPARAM__JSONOBJECTMAPPER.serialize(lcollectionPlayParamItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("ptype", object.ptype);
        if (object.pubdate != null) {
            jsonGenerator.writeStringField("pubdate", object.pubdate);
        }
        if (object.sub_title != null) {
            jsonGenerator.writeStringField("sub_title", object.sub_title);
        }
        jsonGenerator.writeNumberField("timeLength", object.timeLength);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.video_id != null) {
            jsonGenerator.writeStringField("video_id", object.video_id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
