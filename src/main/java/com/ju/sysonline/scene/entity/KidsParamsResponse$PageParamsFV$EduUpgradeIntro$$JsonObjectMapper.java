/*
 * Maps the EduUpgradeIntro JSON object, with its single string field image, to and from its class:
 * parse opens the object and passes each key to parseField, and serialize writes image only when
 * it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$EduUpgradeIntro$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.EduUpgradeIntro> {
  @Override
  public KidsParamsResponse.PageParamsFV.EduUpgradeIntro parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.EduUpgradeIntro instance = new KidsParamsResponse.PageParamsFV.EduUpgradeIntro();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object start is skipped and null is returned, so a missing or
    // malformed section gives no instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes an object or array value under an unknown key so the next loop step reads a key
      // or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.EduUpgradeIntro instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A string or other scalar becomes the field's text, so true becomes "true"; null, an object
    // or an array leaves image null.
    if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.EduUpgradeIntro instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false the caller owns the surrounding braces, and only the image field is
    // written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.image != null) {
      jsonGenerator.writeStringField("image", instance.image);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
