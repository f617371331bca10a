/*
 * Maps ValidDomainBean, one validDomain string per object, to and from JSON for each
 * validDomainList element.
 */
package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DomainConfigResp$HttpsControlFv$ValidDomainBean$$JsonObjectMapper extends JsonMapper<DomainConfigResp.HttpsControlFv.ValidDomainBean> {
  public DomainConfigResp.HttpsControlFv.ValidDomainBean parse(JsonParser jsonParser) throws IOException {
    DomainConfigResp.HttpsControlFv.ValidDomainBean instance = new DomainConfigResp.HttpsControlFv.ValidDomainBean();
    // Mid-array the parser already sits on the element's first token, so this advance only happens
    // for a parser that has not been started.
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

  public void parseField(DomainConfigResp.HttpsControlFv.ValidDomainBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("validDomain".equals(fieldName)) {
      // The raw string is kept as given; case folding and the pattern check happen later in
      // DomainConfigRespHelper.
      instance.validDomain = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DomainConfigResp.HttpsControlFv.ValidDomainBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null validDomain writes an empty object {} rather than omitting the element.
    if (object.validDomain != null) {
      jsonGenerator.writeStringField("validDomain", object.validDomain);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
