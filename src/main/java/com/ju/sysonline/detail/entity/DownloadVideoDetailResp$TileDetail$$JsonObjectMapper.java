/*
 * Maps TileDetail, the object that holds a ShowInfo and a VideoInfo. parseField hands "showInfo"
 * and "videoInfo" to their own mappers, which read their full subtrees from the same parser.
 * serialize writes each one back only when it is non-null. Other keys are ignored, and the parse
 * loop skips any object or array under them.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$TileDetail$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.TileDetail> {
    private static final JsonMapper<DownloadVideoDetailResp.ShowInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_SHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.ShowInfo.class);
    private static final JsonMapper<DownloadVideoDetailResp.VideoInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_VIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.VideoInfo.class);

    @Override
    public DownloadVideoDetailResp.TileDetail parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.TileDetail instance = new DownloadVideoDetailResp.TileDetail();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null "tileDetail" in the response returns null here, so the root's tileDetail
        // stays null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.TileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("showInfo".equals(fieldName)) {
            // If showInfo holds an array or a scalar, the ShowInfo mapper returns null and the
            // field becomes null. A repeated "showInfo" key overwrites the earlier object.
            instance.showInfo = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_SHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("videoInfo".equals(fieldName)) {
            instance.videoInfo = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_VIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.TileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.showInfo != null) {
            // The key is written first, then the nested mapper is called with writeStartAndEnd
            // true so that it writes its own braces.
            jsonGenerator.writeFieldName("showInfo");
            COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_SHOWINFO__JSONOBJECTMAPPER.serialize(object.showInfo, jsonGenerator, true);
        }
        if (object.videoInfo != null) {
            jsonGenerator.writeFieldName("videoInfo");
            COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_VIDEOINFO__JSONOBJECTMAPPER.serialize(object.videoInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
