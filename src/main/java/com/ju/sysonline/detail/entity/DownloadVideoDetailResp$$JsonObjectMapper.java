/*
 * Converts the root DownloadVideoDetailResp object to and from JSON by streaming tokens through a
 * Jackson parser and generator. parse walks the top-level object one key at a time and passes each
 * key to parseField. parseField stores the scalar keys directly and hands the "error" and
 * "tileDetail" objects to the Error and TileDetail mappers. Those mappers in turn read their own
 * subtrees, so one pass over one parser fills the whole response tree. serialize writes the same
 * keys back through the same nested mappers.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadVideoDetailResp$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp> {
    /**
     * Fetched once from LoganSquare when the class is initialized, then shared by every parse and
     * serialize call that handles the "tileDetail" object.
     */
    private static final JsonMapper<DownloadVideoDetailResp.TileDetail> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_TILEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.TileDetail.class);
    private static final JsonMapper<DownloadVideoDetailResp.Error> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.Error.class);

    @Override
    public DownloadVideoDetailResp parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp instance = new DownloadVideoDetailResp();
        // A fresh parser has no current token yet, so it is moved to the first one. A parser that
        // a parent mapper has already positioned on this value is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object (an array, a scalar or JSON null) yields null.
        // skipChildren steps over an array so that the caller's parser stays lined up with the
        // next key.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each turn reads a key, steps onto its value and lets parseField store it. skipChildren
        // then passes over any object or array that parseField did not read, such as one under an
        // unknown key. When a nested mapper has already read the value, the parser sits on the
        // closing token and skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("error".equals(fieldName)) {
            instance.error = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("mediatypecode".equals(fieldName)) {
            instance.mediatypecode = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            // getValueAsInt returns 0 for JSON null, a non-numeric string or an object. An absent
            // key also leaves the int default, so all of these end up as resultCode 0.
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("tileDetail".equals(fieldName)) {
            instance.tileDetail = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_TILEDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("timeStamp".equals(fieldName)) {
            instance.timeStamp = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.error != null) {
            jsonGenerator.writeFieldName("error");
            COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
        }
        if (object.mediatypecode != null) {
            jsonGenerator.writeStringField("mediatypecode", object.mediatypecode);
        }
        // resultCode is a primitive, so it is written on every call. A response parsed without the
        // key is written back as "resultCode":0.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (object.tileDetail != null) {
            jsonGenerator.writeFieldName("tileDetail");
            COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_TILEDETAIL__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
        }
        if (object.timeStamp != null) {
            jsonGenerator.writeStringField("timeStamp", object.timeStamp);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
