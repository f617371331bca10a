/*
 * Converts a StudyCertification to and from JSON through the Jackson streaming API. parse returns
 * null unless the current token opens an object; otherwise it feeds each key and value pair to
 * parseField, which keeps "certificateSign" and "certificateStamp" and ignores every other key.
 * serialize writes those two keys back, each only when its value is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$StudyCertification$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.StudyCertification> {
  @Override
  public KidsParamsResponse.PageParams.StudyCertification parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.StudyCertification instance = new KidsParamsResponse.PageParams.StudyCertification();
    // Steps a parser that has not been advanced yet onto its first token, so the object check sees
    // real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar or an array at this position gives a null result. skipChildren moves
    // past an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's own END_OBJECT. Nested braces never reach this test, because
    // skipChildren consumes them after each value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.StudyCertification instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If a key appears twice, the later value overwrites the earlier one. A JSON null, an object
    // or an array stores null.
    if ("certificateSign".equals(fieldName)) {
      instance.certificateSign = jsonParser.getValueAsString(null);
    } else if ("certificateStamp".equals(fieldName)) {
      instance.certificateStamp = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.StudyCertification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are emitted, inside an object the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value omits the key entirely, so parsing the output later leaves that property null
    // again.
    if (object.certificateSign != null) {
      jsonGenerator.writeStringField("certificateSign", object.certificateSign);
    }
    if (object.certificateStamp != null) {
      jsonGenerator.writeStringField("certificateStamp", object.certificateStamp);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
