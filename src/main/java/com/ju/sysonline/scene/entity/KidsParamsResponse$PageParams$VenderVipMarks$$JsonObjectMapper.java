package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$VenderVipMarks$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.VenderVipMarks> {
  @Override
  public KidsParamsResponse.PageParams.VenderVipMarks parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.VenderVipMarks instance = new KidsParamsResponse.PageParams.VenderVipMarks();
    // Advances a parser that has not been advanced yet, so the object check sees the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start returns null. An array is skipped up to its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this passes over a nested object or array and leaves scalars alone, so
      // the loop always resumes on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.VenderVipMarks instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognised keys fall through with no effect. A repeated key keeps its last value.
    if ("copyrightPic".equals(fieldName)) {
      instance.copyrightPic = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      // vipId is stored as text even for a numeric JSON value, so 12 becomes "12". A JSON null
      // stores null.
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.VenderVipMarks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A false flag emits only the fields, into an object the caller has already begun.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.copyrightPic != null) {
      jsonGenerator.writeStringField("copyrightPic", object.copyrightPic);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
