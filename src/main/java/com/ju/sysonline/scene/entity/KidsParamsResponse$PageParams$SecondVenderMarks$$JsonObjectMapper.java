package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$SecondVenderMarks$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.SecondVenderMarks> {
  @Override
  public KidsParamsResponse.PageParams.SecondVenderMarks parse(JsonParser jsonParser) throws IOException {
    // Allocated up front and returned only after the whole object has been read.
    KidsParamsResponse.PageParams.SecondVenderMarks instance = new KidsParamsResponse.PageParams.SecondVenderMarks();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null for this whole value arrives here and gives null, not a bean with null fields.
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
  public void parseField(KidsParamsResponse.PageParams.SecondVenderMarks instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("copyrightPic".equals(fieldName)) {
      instance.copyrightPic = jsonParser.getValueAsString(null);
    } else if ("secondVenderId".equals(fieldName)) {
      // secondVenderId is kept as a string; a numeric id such as 12 is stored as "12".
      instance.secondVenderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.SecondVenderMarks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.copyrightPic != null) {
      jsonGenerator.writeStringField("copyrightPic", object.copyrightPic);
    }
    if (object.secondVenderId != null) {
      jsonGenerator.writeStringField("secondVenderId", object.secondVenderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
