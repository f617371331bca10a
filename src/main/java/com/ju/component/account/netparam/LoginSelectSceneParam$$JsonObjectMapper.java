/*
 * Reads and writes LoginSelectSceneParam as JSON. parse walks one object, and parseField fills
 * productCode and sceneCodeFV and hands other names to the BaseParam mapper. serialize writes both
 * strings and then lets that mapper add the inherited fields inside the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class LoginSelectSceneParam$$JsonObjectMapper extends JsonMapper<LoginSelectSceneParam> {

  /**
   * Uses the BaseParam mapper, matching this class's direct parent rather than BaseAccountParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public LoginSelectSceneParam parse(JsonParser jsonParser) throws IOException {
    LoginSelectSceneParam instance = new LoginSelectSceneParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the closing brace; each step begins positioned on a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, so nested data under any name cannot derail
      // the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginSelectSceneParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      instance.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LoginSelectSceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // Null fields are omitted, so a param with only productCode set yields just that key plus
    // whatever the parent mapper writes.
    if (object.sceneCodeFV != null) {
      jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
