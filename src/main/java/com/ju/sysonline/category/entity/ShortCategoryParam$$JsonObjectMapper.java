/*
 * Maps ShortCategoryParam to and from JSON: collectionId as a long and id as a string, with all
 * other keys and fields handled by the BaseParam mapper. parse loops over the object's keys
 * through parseField. serialize writes these two fields before the parent's fields in the same
 * object.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ShortCategoryParam$$JsonObjectMapper extends JsonMapper<ShortCategoryParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public ShortCategoryParam parse(JsonParser parser) throws IOException {
    com.ju.sysonline.category.entity.ShortCategoryParam instance = new com.ju.sysonline.category.entity.ShortCategoryParam();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.ju.sysonline.category.entity.ShortCategoryParam instance, String fieldName, JsonParser parser) throws IOException {
    if ("collectionId".equals(fieldName)) {
      // A value that cannot be read as a number, such as "abc" or null, becomes 0.
      instance.collectionId = parser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = parser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(com.ju.sysonline.category.entity.ShortCategoryParam object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // collectionId is always written, as 0 when never set, while a null id is left out.
    generator.writeNumberField("collectionId", object.collectionId);
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    // false stops the parent from opening a second object.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
