/*
 * Converts DataResourceInfo.TabInfoBean to and from JSON, reading resourceType and tabName through
 * parse and parseField and writing them back in serialize. The DataResourceInfo mapper calls it
 * once for each tabInfo array element.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataResourceInfo$TabInfoBean$$JsonObjectMapper extends JsonMapper<DataResourceInfo.TabInfoBean> {
  @Override
  public DataResourceInfo.TabInfoBean parse(JsonParser jsonParser) throws IOException {
    DataResourceInfo.TabInfoBean instance = new DataResourceInfo.TabInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object, and the calling list loop stores that null
    // as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Clears out the nested value of any key that was not read before moving on to the next
      // field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataResourceInfo.TabInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceType".equals(fieldName)) {
      // Null or non-numeric input leaves 0 here.
      instance.resourceType = jsonParser.getValueAsInt();
      return;
    }
    if ("tabName".equals(fieldName)) {
      instance.tabName = jsonParser.getValueAsString(null);
      return;
    }
  }

  @Override
  public void serialize(DataResourceInfo.TabInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    // A null tabName is left out, whereas resourceType is always written, 0 included.
    if (object.tabName != null) {
      jsonGenerator.writeStringField("tabName", object.tabName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
