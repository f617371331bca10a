/*
 * Reads and writes KgHistoryUploadDeleteResp JSON. parse loops over one object's keys, moving to
 * each value and passing it to parseField. parseField sets resultCode, errMsg and errorCode
 * directly and hands the data object to the Data mapper, which in turn calls the record and
 * extra-info mappers. serialize emits the same keys and omits null references.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgHistoryUploadDeleteResp$$JsonObjectMapper extends JsonMapper<KgHistoryUploadDeleteResp> {
  private static final JsonMapper<KgHistoryUploadDeleteResp.Data> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgHistoryUploadDeleteResp.Data.class);

  @Override
  public KgHistoryUploadDeleteResp parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadDeleteResp instance = new KgHistoryUploadDeleteResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null returns null, so callers must check for it before
    // reading fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under any key parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadDeleteResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errMsg".equals(fieldName)) {
      // getValueAsString gives null for JSON null or an object. A scalar is kept as its text, so a
      // numeric 500 becomes "500".
      instance.errMsg = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A missing or non-numeric value leaves 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgHistoryUploadDeleteResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller owns the enclosing object's start and end.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.errMsg != null) {
      jsonGenerator.writeStringField("errMsg", object.errMsg);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    // resultCode is primitive and is written on every call, including 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
