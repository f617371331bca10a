/*
 * Maps FilterDomain, an object holding a single filterDomain string, to and from JSON; the
 * HttpsControlFv mapper calls it once per filterDomainList element.
 */
package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DomainConfigResp$HttpsControlFv$FilterDomain$$JsonObjectMapper extends JsonMapper<DomainConfigResp.HttpsControlFv.FilterDomain> {
  public DomainConfigResp.HttpsControlFv.FilterDomain parse(JsonParser jsonParser) throws IOException {
    DomainConfigResp.HttpsControlFv.FilterDomain instance = new DomainConfigResp.HttpsControlFv.FilterDomain();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element yields null, which the caller still adds to the list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any other key, leaving the parser at the next key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DomainConfigResp.HttpsControlFv.FilterDomain instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filterDomain".equals(fieldName)) {
      // getValueAsString returns the text of a string and the textual form of a number or boolean,
      // and null for JSON null or for a nested object or array.
      instance.filterDomain = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DomainConfigResp.HttpsControlFv.FilterDomain object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.filterDomain != null) {
      jsonGenerator.writeStringField("filterDomain", object.filterDomain);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
