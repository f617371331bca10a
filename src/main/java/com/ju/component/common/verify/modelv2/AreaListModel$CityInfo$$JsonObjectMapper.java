/*
 * Converts CityInfo between JSON and the object. It holds a single parentRegion and a
 * childrenRegionSet list, both made of AreaModel and both handled by one shared AreaModel mapper.
 * parse drives the field loop, parseField fills the two fields, and serialize writes them back in
 * the same shape.
 */
package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.verify.modelv2.AreaListModel.AreaModel;
import com.ju.component.common.verify.modelv2.AreaListModel.CityInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AreaListModel$CityInfo$$JsonObjectMapper extends JsonMapper<CityInfo> {
  private static final JsonMapper<AreaModel> areaModelMapper = LoganSquare.mapperFor(AreaModel.class);

  @Override
  public CityInfo parse(JsonParser jsonParser) throws IOException {
    CityInfo instance = new CityInfo();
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
      // Moves the parser past any nested value that parseField did not consume, for example a
      // value under an unknown name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("childrenRegionSet".equals(fieldName)) {
      // childrenRegionSet is read into an ArrayList, so the order and any duplicates from the JSON
      // array are kept. A non-array value sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AreaModel> collection1 = new ArrayList<AreaModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(areaModelMapper.parse(jsonParser));
        }
        instance.childrenRegionSet = collection1;
      } else {
        instance.childrenRegionSet = null;
      }
    } else if ("parentRegion".equals(fieldName)) {
      // A non-object value, including JSON null, leaves parentRegion null.
      instance.parentRegion = areaModelMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AreaModel> lschildrenRegionSet = object.childrenRegionSet;
    if (lschildrenRegionSet != null) {
      jsonGenerator.writeFieldName("childrenRegionSet");
      jsonGenerator.writeStartArray();
      for (AreaModel lschildrenRegionSetItem : lschildrenRegionSet) {
        // Null entries are skipped on output.
        if (lschildrenRegionSetItem != null) {
          areaModelMapper.serialize(lschildrenRegionSetItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // parentRegion is written only when it is set, so a null value and an absent field look the
    // same in the output.
    if (object.parentRegion != null) {
      jsonGenerator.writeFieldName("parentRegion");
      areaModelMapper.serialize(object.parentRegion, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
