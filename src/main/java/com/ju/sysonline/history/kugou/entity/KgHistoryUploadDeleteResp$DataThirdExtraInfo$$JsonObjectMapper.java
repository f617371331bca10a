/*
 * Maps the innermost extra-info object, with operStatus as an int and programId as a string. It
 * needs no nested mapper. parse returns null for any non-object value, and serialize omits
 * programId when it is null.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgHistoryUploadDeleteResp$DataThirdExtraInfo$$JsonObjectMapper extends JsonMapper<KgHistoryUploadDeleteResp.DataThirdExtraInfo> {

  @Override
  public KgHistoryUploadDeleteResp.DataThirdExtraInfo parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadDeleteResp.DataThirdExtraInfo instance = new KgHistoryUploadDeleteResp.DataThirdExtraInfo();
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
      // Skips nested values under keys other than the two read below.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadDeleteResp.DataThirdExtraInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("operStatus".equals(fieldName)) {
      // A missing or non-numeric value gives 0, which differs from OPER_STATUS_OK (1), so such a
      // record reads as not successful.
      instance.operStatus = jsonParser.getValueAsInt();
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgHistoryUploadDeleteResp.DataThirdExtraInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written on every call because the field is primitive.
    jsonGenerator.writeNumberField("operStatus", object.operStatus);
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
