/*
 * Reads and writes MainPageParam as JSON. area and typeName are handled here, and every other name
 * goes to BaseMainPageParam's mapper, which covers its own fields and passes the rest to
 * BaseGetParam's. On output these two fields come first, followed by the inherited ones in the
 * same object.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MainPageParam$$JsonObjectMapper extends JsonMapper<MainPageParam> {
  private static final JsonMapper<BaseMainPageParam> parentObjectMapper = LoganSquare.mapperFor(BaseMainPageParam.class);

  @Override
  public MainPageParam parse(JsonParser jsonParser) throws IOException {
    // Starts from the no-argument constructor, so area is beijing unless the input names it. An
    // explicit JSON null sets area to null, and isValid then fails.
    MainPageParam instance = new MainPageParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // One name and its value per pass. skipChildren steps over any nested value left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MainPageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
    }
    else if ("typeName".equals(fieldName)) {
      instance.typeName = jsonParser.getValueAsString(null);
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MainPageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    if (object.typeName != null) {
      jsonGenerator.writeStringField("typeName", object.typeName);
    }
    // The parent adds the inherited fields into this object without opening or closing one of its
    // own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
