/*
 * Reads and writes the top-level detail response as a JSON object. resultCode is filled directly,
 * while the dynamicInfo and tileDetail sub-objects go to two mappers that are looked up once from
 * LoganSquare. parse walks one object field by field and hands each name to parseField, which
 * ignores names it doesn't know. serialize writes the same three keys back, leaving out null
 * sub-objects but writing resultCode every time.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicDetailResp$$JsonObjectMapper extends JsonMapper<DynamicDetailResp> {
  /**
   * Looked up once when the class loads and shared by every call, so both reading and writing of
   * the nested objects go through these two mappers.
   */
  private static final JsonMapper<DynamicDetailResp.DynamicInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DYNAMICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicDetailResp.DynamicInfo.class);
  private static final JsonMapper<DynamicDetailResp.TileDetail> COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_TILEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicDetailResp.TileDetail.class);

  @Override
  public DynamicDetailResp parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp instance = new DynamicDetailResp();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // object, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null instead of an
    // empty response; for an array, skipChildren jumps past all of it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, moves to its value and lets parseField read it.
    // skipChildren then jumps over an object or array value that parseField left unread, so
    // unknown nested keys don't derail the loop. After a nested mapper has read its object, the
    // parser sits on END_OBJECT and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dynamicInfo".equals(fieldName)) {
      instance.dynamicInfo = COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DYNAMICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves the field's initial -1, while a JSON null or non-numeric text gives 0
      // through getValueAsInt.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tileDetail".equals(fieldName)) {
      instance.tileDetail = COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_TILEDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DynamicDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object and these keys are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dynamicInfo != null) {
      jsonGenerator.writeFieldName("dynamicInfo");
      COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DYNAMICINFO__JSONOBJECTMAPPER.serialize(object.dynamicInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.tileDetail != null) {
      jsonGenerator.writeFieldName("tileDetail");
      COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_TILEDETAIL__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
