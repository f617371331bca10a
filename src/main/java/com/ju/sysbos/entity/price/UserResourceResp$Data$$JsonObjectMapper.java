/*
 * Reads and writes the nested data object of UserResourceResp, which holds only a long resourceId.
 * Any other key is skipped while parsing.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserResourceResp$Data$$JsonObjectMapper extends JsonMapper<UserResourceResp.Data> {

  /**
   * Returns null for anything that is not an object, such as "data": null.
   */
  public UserResourceResp.Data parse(JsonParser jsonParser) throws IOException {
    UserResourceResp.Data instance = new UserResourceResp.Data();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserResourceResp.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceId".equals(fieldName)) {
      // Numeric strings such as "42" give 42. Other text and JSON null give 0.
      instance.resourceId = jsonParser.getValueAsLong();
    }
  }

  public void serialize(UserResourceResp.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so a missing id serializes as 0.
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
