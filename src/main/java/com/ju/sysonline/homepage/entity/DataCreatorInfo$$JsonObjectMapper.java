/*
 * Reads and writes DataCreatorInfo as a flat JSON object with four int fields and one string.
 * parse loops over the object's keys, parseField stores each key it matches through the entity's
 * setter, and serialize writes the same keys back. Unmatched keys are dropped.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCreatorInfo$$JsonObjectMapper extends JsonMapper<DataCreatorInfo> {

  /**
   * Returns null when the current value is not a JSON object, such as a JSON null.
   */
  @Override
  public DataCreatorInfo parse(JsonParser jsonParser) throws IOException {
    DataCreatorInfo instance = new DataCreatorInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field keeps the loop on keys even when an unmatched key holds a
    // nested object or array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCreatorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("authorSource".equals(fieldName)) {
      // A JSON null or an unconvertible value becomes 0, and a numeric string such as "5" becomes
      // 5.
      instance.setAuthorSource(jsonParser.getValueAsInt());
    } else if ("followingCount".equals(fieldName)) {
      instance.setFollowingCount(jsonParser.getValueAsInt());
    } else if ("praiseNum".equals(fieldName)) {
      instance.setPraiseNum(jsonParser.getValueAsInt());
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    } else if ("videoCount".equals(fieldName)) {
      instance.setVideoCount(jsonParser.getValueAsInt());
    }
  }

  /**
   * typeCode is omitted when it is null, but the ints are always written. A creator parsed from {}
   * therefore serializes with authorSource, followingCount, praiseNum and videoCount all 0 and no
   * typeCode key.
   */
  @Override
  public void serialize(DataCreatorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("authorSource", object.getAuthorSource());
    jsonGenerator.writeNumberField("followingCount", object.getFollowingCount());
    jsonGenerator.writeNumberField("praiseNum", object.getPraiseNum());
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    jsonGenerator.writeNumberField("videoCount", object.getVideoCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
