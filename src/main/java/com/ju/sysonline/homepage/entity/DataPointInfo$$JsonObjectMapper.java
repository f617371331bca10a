/*
 * Maps DataPointInfo to and from JSON for LoganSquare, including a list of DataPointToDrawInfo
 * entries that go through that type's own mapper. parse and parseField walk the outer object, and
 * parseField reads the pointToDraw array one element at a time through the nested mapper.
 * serialize writes the list back through the same mapper, followed by pointValue.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataPointInfo$$JsonObjectMapper extends JsonMapper<DataPointInfo> {
  /**
   * Looked up once when the class loads and shared by parsing and serializing of every list
   * element.
   */
  private static final JsonMapper<DataPointToDrawInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPOINTTODRAWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPointToDrawInfo.class);
  @Override
  public DataPointInfo parse(JsonParser jsonParser) throws IOException {
    DataPointInfo instance = new DataPointInfo();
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
  public void parseField(DataPointInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pointToDraw".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets pointToDraw to null rather than an
      // empty list, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataPointToDrawInfo> collection1 = new ArrayList<DataPointToDrawInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested parse starts at the element's current token; an element that is not an
          // object, such as null, comes back null and is still added to the list.
          DataPointToDrawInfo simpleType1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPOINTTODRAWINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.setPointToDraw(collection1);
      } else {
        instance.setPointToDraw(null);
      }
    } else if ("pointValue".equals(fieldName)) {
      instance.setPointValue(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataPointInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataPointToDrawInfo> lslocalGetPointToDraw = object.getPointToDraw();
    if (lslocalGetPointToDraw != null) {
      jsonGenerator.writeFieldName("pointToDraw");
      jsonGenerator.writeStartArray();
      for (DataPointToDrawInfo _item : lslocalGetPointToDraw) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
        if (_item != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPOINTTODRAWINFO__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("pointValue", object.getPointValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
