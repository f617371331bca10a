/*
 * Reads and writes ResponseItemDetail, which extends BaseRespnose, by handling its own three keys
 * and delegating the rest to the BaseRespnose mapper. parseField sends error, recommendationInfo
 * and tileDetail to their own mappers and passes every other key to the parent's parseField, so
 * base-class fields are filled from the same JSON object. serialize writes the non-null nested
 * objects first and then lets the parent mapper add its fields inside the same braces.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;

public final class ResponseItemDetail$$JsonObjectMapper extends JsonMapper<ResponseItemDetail> {
    /**
     * The parent mapper handles every key not claimed here, both when parsing and when
     * serializing.
     */
    private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
    private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);
    private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
    private static final JsonMapper<ResponseItemDetail.RecommendationInfo> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEITEMDETAIL_RECOMMENDATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseItemDetail.RecommendationInfo.class);

    @Override
    public ResponseItemDetail parse(JsonParser jsonParser) throws IOException {
        ResponseItemDetail instance = new ResponseItemDetail();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object yields null, and skipChildren keeps the caller's stream
        // aligned past an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);
            // Any nested value still unread after parseField, including one the parent mapper left
            // alone, is skipped here.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResponseItemDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("error".equals(fieldName)) {
            // Here error is a whole object decoded by the ErrorInfo mapper, not a number. A JSON
            // null or any other non-object gives null.
            instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recommendationInfo".equals(fieldName)) {
            instance.recommendationInfo = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEITEMDETAIL_RECOMMENDATIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("tileDetail".equals(fieldName)) {
            // The DataTile mapper reads the nested tile object and its result is stored as is.
            instance.tileDetail = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            // Keys this subclass does not recognise fall through to the base mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }


    @Override
    public void serialize(ResponseItemDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Each nested object is written only when non-null, with its own braces.
        if (object.error != null) {
            jsonGenerator.writeFieldName("error");
            COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
        }

        if (object.recommendationInfo != null) {
            jsonGenerator.writeFieldName("recommendationInfo");
            COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEITEMDETAIL_RECOMMENDATIONINFO__JSONOBJECTMAPPER.serialize(object.recommendationInfo, jsonGenerator, true);
        }

        if (object.tileDetail != null) {
            jsonGenerator.writeFieldName("tileDetail");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
        }

        // false because the braces belong to this object, so the base fields go after the subclass
        // fields inside the same object.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
