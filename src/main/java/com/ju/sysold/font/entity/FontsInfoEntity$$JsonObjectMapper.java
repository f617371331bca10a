/*
 * Maps FontsInfoEntity, whose only key is the fontInfo array, to and from JSON. parseField
 * collects each array element through the FontsEntity mapper. serialize writes the list back,
 * element by element, through that same mapper.
 */
package com.ju.sysold.font.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FontsInfoEntity$$JsonObjectMapper extends JsonMapper<FontsInfoEntity> {
  private static final JsonMapper<FontsEntity> fontsEntityMapper = LoganSquare.mapperFor(FontsEntity.class);

  @Override
  public FontsInfoEntity parse(JsonParser jsonParser) throws IOException {
    FontsInfoEntity instance = new FontsInfoEntity();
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

  @Override
  public void parseField(FontsInfoEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fontInfo".equals(fieldName)) {
      // Only a JSON array fills the list, so [] gives an empty list, while null or a scalar leaves
      // fontInfo null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FontsEntity> collection1 = new ArrayList<FontsEntity>();
        // Each nextToken lands on the first token of an element, and the element mapper consumes
        // the whole element. A JSON null element is therefore added to the list as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(fontsEntityMapper.parse(jsonParser));
        }
        instance.fontInfo = collection1;
      } else {
        instance.fontInfo = null;
      }
      return;
    }
  }

  @Override
  public void serialize(FontsInfoEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FontsEntity> list1 = object.fontInfo;
    if (list1 != null) {
      jsonGenerator.writeFieldName("fontInfo");
      jsonGenerator.writeStartArray();
      for (FontsEntity item1 : list1) {
        // Null elements, which parsing can produce from JSON null, are dropped on write, so a
        // round trip can shorten the array.
        if (item1 != null) {
          fontsEntityMapper.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
