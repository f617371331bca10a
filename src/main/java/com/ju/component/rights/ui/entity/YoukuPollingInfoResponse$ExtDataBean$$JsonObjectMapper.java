/*
 * Converts the nested ExtDataBean to and from a JSON object of two booleans and three strings. The
 * polling response mapper calls parse on the extData value, and calls serialize with
 * writeStartAndEnd true after writing the key, so this class writes the braces of that object.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class YoukuPollingInfoResponse$ExtDataBean$$JsonObjectMapper extends JsonMapper<YoukuPollingInfoResponse.ExtDataBean> {
  

  @Override
  public YoukuPollingInfoResponse.ExtDataBean parse(JsonParser jsonParser) throws IOException {
    YoukuPollingInfoResponse.ExtDataBean instance = new YoukuPollingInfoResponse.ExtDataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what leaves the parent's extData null when the JSON carries null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unhandled key that is an object or array, so the loop resumes at
      // the next field name or at the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YoukuPollingInfoResponse.ExtDataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasLoginMobile".equals(fieldName)) {
      // A non-boolean value is coerced: 1 becomes true, and 0, null or unrecognised text becomes
      // false.
      instance.hasLoginMobile = jsonParser.getValueAsBoolean();
    } else if ("hasLoginType".equals(fieldName)) {
      instance.hasLoginType = jsonParser.getValueAsBoolean();
    } else if ("hiddenEmail".equals(fieldName)) {
      instance.hiddenEmail = jsonParser.getValueAsString(null);
    } else if ("hiddenMobile".equals(fieldName)) {
      instance.hiddenMobile = jsonParser.getValueAsString(null);
    } else if ("hiddenNickName".equals(fieldName)) {
      instance.hiddenNickName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(YoukuPollingInfoResponse.ExtDataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are written on every call, so a false that came from a missing key is serialised
    // as an explicit false.
    jsonGenerator.writeBooleanField("hasLoginMobile", object.hasLoginMobile);
    jsonGenerator.writeBooleanField("hasLoginType", object.hasLoginType);
    if (object.hiddenEmail != null) {
      jsonGenerator.writeStringField("hiddenEmail", object.hiddenEmail);
    }
    if (object.hiddenMobile != null) {
      jsonGenerator.writeStringField("hiddenMobile", object.hiddenMobile);
    }
    if (object.hiddenNickName != null) {
      jsonGenerator.writeStringField("hiddenNickName", object.hiddenNickName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
