/*
 * Maps a GradeConfigWindow entity to and from a JSON object with one int field, countDownTime,
 * through Jackson's streaming API; parse hands each key to parseField and serialize writes the
 * field back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$GradeConfigWindow$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.GradeConfigWindow> {
  @Override
  public KidsParamsResponse.PageParams.GradeConfigWindow parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.GradeConfigWindow instance = new KidsParamsResponse.PageParams.GradeConfigWindow();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.GradeConfigWindow instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countDownTime".equals(fieldName)) {
      // A string value such as "30" is converted to 30; a JSON null or a non-numeric string yields
      // 0, which cannot be told apart from a real zero.
      instance.countDownTime = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.GradeConfigWindow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written on every call, so a countDownTime missing from the input still appears in the output
    // with the entity's existing value.
    jsonGenerator.writeNumberField("countDownTime", object.countDownTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
