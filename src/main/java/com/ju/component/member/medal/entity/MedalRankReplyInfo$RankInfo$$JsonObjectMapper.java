/*
 * Maps one RankInfo page of the medal ranking to and from JSON. A page holds its rows in
 * "content", the requesting customer's own customerId, medalNum and rank, and the "last" flag.
 * parse loops over the object's fields and lets parseField assign each known one. List entries are
 * decoded one at a time through the MedalRankInfo mapper. Unknown names are ignored, and serialize
 * writes the same names back, leaving out null strings and a null list.
 */
package com.ju.component.member.medal.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MedalRankReplyInfo$RankInfo$$JsonObjectMapper extends JsonMapper<MedalRankReplyInfo.RankInfo> {
  /**
   * Used for each content entry in both directions.
   */
  private static final JsonMapper<MedalRankReplyInfo.RankInfo.MedalRankInfo> MEDALRANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalRankReplyInfo.RankInfo.MedalRankInfo.class);

  @Override
  public MedalRankReplyInfo.RankInfo parse(JsonParser jsonParser) throws IOException {
    MedalRankReplyInfo.RankInfo instance = new MedalRankReplyInfo.RankInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, such as a JSON null, gives null for the whole page.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of any unknown field so the loop lands on the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MedalRankReplyInfo.RankInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Only a JSON array builds a list: [] gives an empty list, while a JSON null or any other
      // value sets content to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MedalRankReplyInfo.RankInfo.MedalRankInfo> collection1 = new ArrayList<MedalRankReplyInfo.RankInfo.MedalRankInfo>();
        // Each nextToken moves onto an element's first token, and the nested parse consumes that
        // element. A non-object element is added as null, so [{...}, null] gives a two-item list
        // whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MedalRankReplyInfo.RankInfo.MedalRankInfo collection1_item = MEDALRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.content = collection1;
      } else {
        instance.content = null;
      }
    } else if ("customerId".equals(fieldName)) {
      // Numeric values arrive as their text (12 gives "12"), and a JSON null gives null.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("last".equals(fieldName)) {
      // A value that cannot be converted to a boolean gives false instead of an error.
      instance.last = jsonParser.getValueAsBoolean();
    } else if ("medalNum".equals(fieldName)) {
      instance.medalNum = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MedalRankReplyInfo.RankInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MedalRankReplyInfo.RankInfo.MedalRankInfo> lslist = object.content;
    if (lslist != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (MedalRankReplyInfo.RankInfo.MedalRankInfo lslistItem : lslist) {
        // Null entries are dropped on output, so a list [a, null] is written as a one-element
        // array.
        if (lslistItem != null) {
          MEDALRANKINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    // Written unconditionally because a primitive boolean has no null state; an unset flag goes
    // out as false.
    jsonGenerator.writeBooleanField("last", object.last);
    if (object.medalNum != null) {
      jsonGenerator.writeStringField("medalNum", object.medalNum);
    }
    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
