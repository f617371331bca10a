/*
 * Maps HttpsSwitch, an object holding one type string, to and from JSON for the httpsSwitch key of
 * HttpsControlFv.
 */
package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DomainConfigResp$HttpsControlFv$HttpsSwitch$$JsonObjectMapper extends JsonMapper<DomainConfigResp.HttpsControlFv.HttpsSwitch> {
  public DomainConfigResp.HttpsControlFv.HttpsSwitch parse(JsonParser jsonParser) throws IOException {
    DomainConfigResp.HttpsControlFv.HttpsSwitch instance = new DomainConfigResp.HttpsControlFv.HttpsSwitch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Without an object here the caller's httpsSwitch stays null, and the helper then returns
      // null for the whole response.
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

  public void parseField(DomainConfigResp.HttpsControlFv.HttpsSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // A JSON null or a non-scalar value leaves type null, and serialize then omits the key.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  /**
   * The flag is true when the HttpsControlFv mapper calls this, so it writes its own braces.
   */
  public void serialize(DomainConfigResp.HttpsControlFv.HttpsSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
