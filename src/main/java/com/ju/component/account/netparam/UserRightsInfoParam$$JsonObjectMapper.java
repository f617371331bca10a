/*
 * Maps UserRightsInfoParam to and from JSON for LoganSquare, with BaseParam's mapper handling the
 * inherited fields. parse reads productCode and sceneCodeFV itself and forwards all other keys.
 * serialize writes each of the two when non-null, then lets the BaseParam mapper append its fields
 * to the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UserRightsInfoParam$$JsonObjectMapper extends JsonMapper<UserRightsInfoParam> {
  /**
   * BaseParam comes from another package; its mapper is fetched once through
   * LoganSquare.mapperFor.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public UserRightsInfoParam parse(JsonParser jsonParser) throws IOException {
    UserRightsInfoParam instance = new UserRightsInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input such as "abc" or 5 returns null, and skipChildren does nothing for such scalars.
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

  public void parseField(UserRightsInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      instance.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(UserRightsInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCodeFV != null) {
      jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
    }
    // false makes the parent write its fields only, without its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
