package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$VenderMarks$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.VenderMarks> {
  @Override
  public KidsParamsResponse.PageParams.VenderMarks parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.VenderMarks instance = new KidsParamsResponse.PageParams.VenderMarks();
    // Moves a parser that has not been advanced yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null, produces a null result. skipChildren consumes an
    // array so the parser stays aligned for the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at this object's END_OBJECT. Nested objects are consumed by the skipChildren
    // after each value, so their closing braces never reach this test.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.VenderMarks instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("copyrightPic".equals(fieldName)) {
      // A JSON null, an object or an array stores null. Other scalars are kept as their text, for
      // example false becomes "false".
      instance.copyrightPic = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.VenderMarks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False writes only the fields, for a caller that has already opened and will close the
    // surrounding object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.copyrightPic != null) {
      jsonGenerator.writeStringField("copyrightPic", object.copyrightPic);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
