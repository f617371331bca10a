/*
 * Maps PolicyViewResp.DownloadPolicy, a flat object with a string "flag" and an int "interval", to
 * and from JSON. parse loops over the keys through parseField. Unknown keys are ignored, and any
 * nested value under them is stepped over by skipChildren.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PolicyViewResp$DownloadPolicy$$JsonObjectMapper extends JsonMapper<PolicyViewResp.DownloadPolicy> {
  @Override
  public PolicyViewResp.DownloadPolicy parse(JsonParser jsonParser) throws IOException {
    PolicyViewResp.DownloadPolicy instance = new PolicyViewResp.DownloadPolicy();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, for example JSON null under "download", gives null.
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
  public void parseField(PolicyViewResp.DownloadPolicy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("flag".equals(fieldName)) {
      // Number and boolean tokens are turned into text, while JSON null or a nested structure
      // gives null.
      instance.flag = jsonParser.getValueAsString(null);
    } else if ("interval".equals(fieldName)) {
      // Jackson coerces here: a numeric string such as "30" becomes 30, and a value it cannot
      // convert gives 0.
      instance.interval = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PolicyViewResp.DownloadPolicy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.flag != null) {
      jsonGenerator.writeStringField("flag", object.flag);
    }
    // interval is written on every call, so an unset policy serializes as "interval":0, while flag
    // is written only when non-null.
    jsonGenerator.writeNumberField("interval", object.interval);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
