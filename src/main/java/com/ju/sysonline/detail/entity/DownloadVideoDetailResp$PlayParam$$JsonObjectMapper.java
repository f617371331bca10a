/*
 * Maps one entry of a Details "playParam" array. parseField reads fee, id and startup_type as
 * ints, hands the "centralized_play_params" object to the CentralPlayParam mapper, and reads the
 * other keys as strings. serialize writes the three ints on every call and the object and strings
 * only when they are non-null. The CentralPlayParam mapper handles the BundleInfo and Extras lists
 * as well, so parsing one PlayParam reads that whole nested subtree from the same parser.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$PlayParam$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.PlayParam> {
    /**
     * Shared mapper for the "centralized_play_params" object, looked up once when the class is
     * initialized.
     */
    private static final JsonMapper<DownloadVideoDetailResp.CentralPlayParam> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_CENTRALPLAYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.CentralPlayParam.class);

    @Override
    public DownloadVideoDetailResp.PlayParam parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.PlayParam instance = new DownloadVideoDetailResp.PlayParam();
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
            // When the nested mapper has read an object, the parser already sits on its closing
            // brace and this call does nothing. The call only skips values that parseField left
            // unread.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.PlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("centralized_play_params".equals(fieldName)) {
            // If this key holds an array or a scalar, the nested mapper skips it and returns null,
            // so the field becomes null.
            instance.centralized_play_params = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_CENTRALPLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("fee".equals(fieldName)) {
            // getValueAsInt yields 0 for JSON null or an unparsable string, and a missing key
            // leaves the int default 0. A stored 0 therefore cannot be told apart from absence.
            instance.fee = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            // id is an int here, unlike the string id of Details and VideoInfo, so "id":"17" is
            // converted to 17.
            instance.id = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("startup_type".equals(fieldName)) {
            instance.startup_type = jsonParser.getValueAsInt();
        } else if ("video_play_param".equals(fieldName)) {
            instance.video_play_param = jsonParser.getValueAsString(null);
        } else if ("video_play_url".equals(fieldName)) {
            instance.video_play_url = jsonParser.getValueAsString(null);
        } else if ("video_quality".equals(fieldName)) {
            instance.video_quality = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.PlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.centralized_play_params != null) {
            jsonGenerator.writeFieldName("centralized_play_params");
            COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_CENTRALPLAYPARAM__JSONOBJECTMAPPER.serialize(object.centralized_play_params, jsonGenerator, true);
        }
        // fee, id and startup_type are primitives and are written on every call. An input with
        // only "name" comes back with "fee":0,"id":0,"startup_type":0 added.
        jsonGenerator.writeNumberField("fee", object.fee);
        jsonGenerator.writeNumberField("id", object.id);
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeNumberField("startup_type", object.startup_type);
        if (object.video_play_param != null) {
            jsonGenerator.writeStringField("video_play_param", object.video_play_param);
        }
        if (object.video_play_url != null) {
            jsonGenerator.writeStringField("video_play_url", object.video_play_url);
        }
        if (object.video_quality != null) {
            jsonGenerator.writeStringField("video_quality", object.video_quality);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
