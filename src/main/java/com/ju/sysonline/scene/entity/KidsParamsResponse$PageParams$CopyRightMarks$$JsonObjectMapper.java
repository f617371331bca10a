package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CopyRightMarks$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CopyRightMarks> {
  @Override
  public KidsParamsResponse.PageParams.CopyRightMarks parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CopyRightMarks instance = new KidsParamsResponse.PageParams.CopyRightMarks();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare string or an array, gives null. An array is
    // skipped in full first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This consumes any nested object or array under a key, whether known or not, so the loop
      // resumes on the next key at this level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CopyRightMarks instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) stores null for a JSON null, object or array value. Any other key
    // changes nothing.
    if ("copyright".equals(fieldName)) {
      instance.copyright = jsonParser.getValueAsString(null);
    } else if ("copyrightPic".equals(fieldName)) {
      instance.copyrightPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CopyRightMarks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.copyright != null) {
      jsonGenerator.writeStringField("copyright", object.copyright);
    }
    // When writeStartAndEnd is false, these keys go straight into an object the caller has already
    // opened.
    if (object.copyrightPic != null) {
      jsonGenerator.writeStringField("copyrightPic", object.copyrightPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
