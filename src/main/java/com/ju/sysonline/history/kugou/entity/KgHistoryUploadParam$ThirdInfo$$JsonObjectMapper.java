/*
 * Reads and writes ThirdInfo's single programId string as JSON; any other field name is ignored,
 * because parseField has no fallback.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgHistoryUploadParam$ThirdInfo$$JsonObjectMapper extends JsonMapper<KgHistoryUploadParam.ThirdInfo> {

  @Override
  public KgHistoryUploadParam.ThirdInfo parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadParam.ThirdInfo instance = new KgHistoryUploadParam.ThirdInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, yields a null ThirdInfo; this is how an UploadRecordParam
    // ends up with a null thirdInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes object or array values of ignored fields so that the loop stays aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadParam.ThirdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("programId".equals(fieldName)) {
      // getValueAsString gives the text of a scalar, so the number 42 becomes "42", and returns
      // null for a JSON null, an object or an array.
      instance.programId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgHistoryUploadParam.ThirdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null programId is omitted, so an empty ThirdInfo serializes as {}.
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
