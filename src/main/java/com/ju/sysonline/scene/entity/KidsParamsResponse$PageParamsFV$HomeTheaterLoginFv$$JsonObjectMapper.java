/*
 * Maps the HomeTheaterLoginFv JSON object, whose single string field is login, to and from its
 * class: parse feeds each key of the object to parseField, and serialize writes login back only
 * when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$HomeTheaterLoginFv$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv> {
  @Override
  public KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv instance = new KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, which spares parseField from running against
    // an array or scalar.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the last token of the current value, so that nextToken in the loop
      // condition lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only login is taken; a number such as 7 is stored as "7", and JSON null leaves the field
    // null.
    if ("login".equals(fieldName)) {
      instance.login = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers that embed these fields in an object they have already opened pass false, and then
    // no braces are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.login != null) {
      jsonGenerator.writeStringField("login", instance.login);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
