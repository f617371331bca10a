/*
 * Reads and writes the AIPage settings, one number and two strings, with the Jackson streaming
 * API. parse checks for an opening object, then loops over its keys and lets parseField fill the
 * matching field. Unknown keys are ignored and their values skipped. serialize writes the fields
 * in a fixed order and adds braces only when writeStartAndEnd is true.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduWebcastSceneEntity$AIPage$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity.AIPage> {
  

  @Override public EduWebcastSceneEntity.AIPage parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity.AIPage instance = new EduWebcastSceneEntity.AIPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, such as null, gives null rather than an empty AIPage.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array left unread by parseField, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(EduWebcastSceneEntity.AIPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("heartbeat".equals(fieldName)) {
      // getValueAsDouble also accepts a numeric string. A value it cannot convert, including null,
      // gives 0.0.
      instance.heartbeat = (double) jsonParser.getValueAsDouble();
    } else if ("tipsOfNobody".equals(fieldName)) {
      instance.tipsOfNobody = jsonParser.getValueAsString(null);
    } else if ("tipsOfToMiddle".equals(fieldName)) {
      instance.tipsOfToMiddle = jsonParser.getValueAsString(null);
    }
  }

  @Override public void serialize(EduWebcastSceneEntity.AIPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so an AIPage whose heartbeat was never set goes out as 0.0. Only the two
    // strings are left out when null.
    jsonGenerator.writeNumberField("heartbeat", object.heartbeat);
    if (object.tipsOfNobody != null) {
      jsonGenerator.writeStringField("tipsOfNobody", object.tipsOfNobody);
    }
    if (object.tipsOfToMiddle != null) {
      jsonGenerator.writeStringField("tipsOfToMiddle", object.tipsOfToMiddle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
