/*
 * Converts BaseSideBarShowBean to and from JSON with LoganSquare over Jackson's streaming API. The
 * object has a single known key, "coreData", read and written through the DataSideBar mapper.
 * Unlike the response mappers, there is no parent mapper, so parseField drops every other key.
 * parse depends on its own skipChildren call to step over the nested values of those ignored keys.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataSideBar;

import java.io.IOException;

public final class BaseSideBarShowBean$$JsonObjectMapper extends JsonMapper<BaseSideBarShowBean> {
  private static final JsonMapper<DataSideBar> DATA_SIDE_BAR_MAPPER = LoganSquare.mapperFor(DataSideBar.class);

  @Override
  public BaseSideBarShowBean parse(JsonParser jsonParser) throws IOException {
    BaseSideBarShowBean instance = new BaseSideBarShowBean();
    // An unstarted parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Puts the parser on the value so parseField reads the value, not the key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For keys that parseField ignores, an object or array value is skipped here in one call; a
      // scalar value needs no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseSideBarShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coreData".equals(fieldName)) {
      // A non-object value makes the nested parse return null, replacing the default DataSideBar;
      // any other key is left unread.
      instance.coreData = DATA_SIDE_BAR_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BaseSideBarShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCoreData() != null) {
      jsonGenerator.writeFieldName("coreData");
      // true makes the nested mapper write its own braces, producing {"coreData":{...}}.
      DATA_SIDE_BAR_MAPPER.serialize(object.getCoreData(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
