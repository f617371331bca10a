/*
 * Reads and writes NewGetThirdBindInfoParam as JSON. parse walks one object and passes each field
 * to parseField, which fills the four string fields and requestSource and hands other names to the
 * BaseAccountParam mapper. serialize writes the strings only when non-null and requestSource
 * always, then lets the parent mapper append the inherited fields inside the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewGetThirdBindInfoParam$$JsonObjectMapper extends JsonMapper<NewGetThirdBindInfoParam> {

  /**
   * Static and shared, resolved once through LoganSquare when the class loads.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public NewGetThirdBindInfoParam parse(JsonParser jsonParser) throws IOException {
    NewGetThirdBindInfoParam instance = new NewGetThirdBindInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, e.g. null or an array, is skipped, and parse returns null.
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
  public void parseField(NewGetThirdBindInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("encryptedMac".equals(fieldName)) {
      // getValueAsString(null) stores null for a JSON null or a nested value, and the text form
      // for numbers or booleans, e.g. 5 becomes "5".
      instance.encryptedMac = jsonParser.getValueAsString(null);
    } else if ("extParam".equals(fieldName)) {
      instance.extParam = jsonParser.getValueAsString(null);
    } else if ("mac".equals(fieldName)) {
      instance.mac = jsonParser.getValueAsString(null);
    } else if ("requestSource".equals(fieldName)) {
      // An absent key keeps the default 1; a present but unreadable value becomes 0.
      instance.requestSource = jsonParser.getValueAsInt();
    } else if ("thirdPlatformId".equals(fieldName)) {
      instance.thirdPlatformId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewGetThirdBindInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.encryptedMac != null) {
      jsonGenerator.writeStringField("encryptedMac", object.encryptedMac);
    }
    if (object.extParam != null) {
      jsonGenerator.writeStringField("extParam", object.extParam);
    }
    if (object.mac != null) {
      jsonGenerator.writeStringField("mac", object.mac);
    }
    // Always written; a new object emits "requestSource":1.
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    if (object.thirdPlatformId != null) {
      jsonGenerator.writeStringField("thirdPlatformId", object.thirdPlatformId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
