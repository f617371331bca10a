/*
 * Reads and writes ModifyMobileParam as JSON. parse walks one object, and parseField fills
 * authCode and mobilePhone and hands other names to the BaseAccountParam mapper. serialize writes
 * both fields when non-null and then lets the parent mapper add the inherited fields inside the
 * same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModifyMobileParam$$JsonObjectMapper extends JsonMapper<ModifyMobileParam> {

  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public ModifyMobileParam parse(JsonParser jsonParser) throws IOException {
    ModifyMobileParam instance = new ModifyMobileParam();
    // Advances only a parser that has not been read yet; a parser already on a token keeps it, so
    // parsing can start from a START_OBJECT already reached.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, a nested object under a field would leave the loop inside it, and its inner
      // keys would be read as top-level ones.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyMobileParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("authCode".equals(fieldName)) {
      instance.authCode = jsonParser.getValueAsString(null);
    } else if ("mobilePhone".equals(fieldName)) {
      instance.mobilePhone = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ModifyMobileParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers pass false, as these mappers do for their parents, to write fields into an object
    // that is already open.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authCode != null) {
      jsonGenerator.writeStringField("authCode", object.authCode);
    }
    if (object.mobilePhone != null) {
      jsonGenerator.writeStringField("mobilePhone", object.mobilePhone);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
