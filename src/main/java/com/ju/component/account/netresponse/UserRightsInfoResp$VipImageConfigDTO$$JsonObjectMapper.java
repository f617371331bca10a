/*
 * Reads and writes the image-config leaf object, which has two string fields, benefitsImage and
 * benefitsKey, and no nested types. It is reached through the LoginOrderConfig mapper, once per
 * element of the benefitsImageConfig array.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserRightsInfoResp$VipImageConfigDTO$$JsonObjectMapper extends JsonMapper<UserRightsInfoResp.VipImageConfigDTO> {
  @Override
  public UserRightsInfoResp.VipImageConfigDTO parse(JsonParser jsonParser) throws IOException {
    UserRightsInfoResp.VipImageConfigDTO instance = new UserRightsInfoResp.VipImageConfigDTO();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null array element lands here and returns null, which the caller adds to its list as a
    // null entry.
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
  public void parseField(UserRightsInfoResp.VipImageConfigDTO instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    // Both fields are read with getValueAsString(null). A JSON null or container stores null, and
    // a number such as 5 is stored as "5". Other names are ignored.
    if ("benefitsImage".equals(fieldName)) {
      instance.benefitsImage = jsonParser.getValueAsString(null);
    }
    else if ("benefitsKey".equals(fieldName)) {
      instance.benefitsKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserRightsInfoResp.VipImageConfigDTO object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so an instance with both fields null serializes as {}.
    if (object.benefitsImage != null) {
      jsonGenerator.writeStringField("benefitsImage", object.benefitsImage);
    }
    if (object.benefitsKey != null) {
      jsonGenerator.writeStringField("benefitsKey", object.benefitsKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
