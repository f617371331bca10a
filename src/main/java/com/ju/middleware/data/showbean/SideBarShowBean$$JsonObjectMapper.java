/*
 * Maps SideBarShowBean to and from JSON without adding any keys of its own. parse runs the
 * standard object loop, and parseField hands every key to the BaseSideBarShowBean mapper.
 * serialize opens and closes the object and lets the parent write the fields in between. Because
 * of this, the columns held in the ParseBean are not part of the JSON form.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SideBarShowBean$$JsonObjectMapper extends JsonMapper<SideBarShowBean> {
  private static final JsonMapper<com.ju.sysonline.showbean.BaseSideBarShowBean> parentObjectMapper = LoganSquare.mapperFor(com.ju.sysonline.showbean.BaseSideBarShowBean.class);

  @Override
  public SideBarShowBean parse(JsonParser jsonParser) throws IOException {
    SideBarShowBean instance = new SideBarShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object returns null. The sidebar array parsers in this package store
    // that null as the element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value the parent mapper did not consume, so the next key is read
      // correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SideBarShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(SideBarShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // false keeps the parent's fields inside the object opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
