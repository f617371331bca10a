/*
 * Converts GroupSearchSuccess to and from JSON, where "totalNum" is a count and "infoList" is an
 * array of objects, each handled by the shared GroupDetailInfo mapper. parseField walks the array
 * element by element and serialize writes it back. Null entries are treated differently in the two
 * directions, as noted below.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GroupSearchSuccess$$JsonObjectMapper extends JsonMapper<GroupSearchSuccess> {
  /**
   * Resolved once when the class is initialised and reused for every list element.
   */
  private static final JsonMapper<GroupDetailInfo> COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupDetailInfo.class);

  @Override
  public GroupSearchSuccess parse(JsonParser jsonParser) throws IOException {
    GroupSearchSuccess instance = new GroupSearchSuccess();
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
  public void parseField(GroupSearchSuccess instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("infoList".equals(fieldName)) {
      // Anything but an array, including JSON null, leaves infoList null; an empty array [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupDetailInfo> collection1 = new ArrayList<GroupDetailInfo>();
        // Each nextToken moves onto the next element, and the nested parse consumes that element
        // up to its end, so the condition next sees either the following element or the closing
        // bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, comes back null and is still added, so
          // [null, {...}] yields a two-entry list with a null first entry.
          GroupDetailInfo mapped1 = COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setInfoList(collection1);
      } else {
        instance.setInfoList(null);
      }
    } else if ("totalNum".equals(fieldName)) {
      instance.setTotalNum(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(GroupSearchSuccess object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<GroupDetailInfo> lslist = object.getInfoList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("infoList");
      jsonGenerator.writeStartArray();

      for (GroupDetailInfo lslistItem : lslist) {
        // Null entries are skipped, so that two-entry list is written as a one-element array.
        if (lslistItem != null) {
          COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // totalNum is written even when zero, while infoList is omitted when null.
    jsonGenerator.writeNumberField("totalNum", object.getTotalNum());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
