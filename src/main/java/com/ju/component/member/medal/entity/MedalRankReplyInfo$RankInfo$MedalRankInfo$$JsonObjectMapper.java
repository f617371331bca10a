/*
 * Converts one row of the medal ranking between JSON and a MedalRankInfo. A row has five string
 * fields: customerId, medalNum, nickName, picUrl and rank. parse reads a single object field by
 * field through parseField, and serialize writes the non-null fields back under the same names. It
 * uses no nested mapper, so it is the innermost step of the RankInfo list mapping.
 */
package com.ju.component.member.medal.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MedalRankReplyInfo$RankInfo$MedalRankInfo$$JsonObjectMapper extends JsonMapper<MedalRankReplyInfo.RankInfo.MedalRankInfo> {
  @Override
  public MedalRankReplyInfo.RankInfo.MedalRankInfo parse(JsonParser jsonParser) throws IOException {
    MedalRankReplyInfo.RankInfo.MedalRankInfo instance = new MedalRankReplyInfo.RankInfo.MedalRankInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element returns null, which the RankInfo list mapper stores as a null entry.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown fields so the loop continues at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MedalRankReplyInfo.RankInfo.MedalRankInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names other than these five are ignored; numbers arrive as their text, and a JSON null gives
    // null.
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("medalNum".equals(fieldName)) {
      instance.medalNum = jsonParser.getValueAsString(null);
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MedalRankReplyInfo.RankInfo.MedalRankInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The RankInfo list passes true here, so each row is written as its own {...} array element.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so parsing the output back gives null for them again.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.medalNum != null) {
      jsonGenerator.writeStringField("medalNum", object.medalNum);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("picUrl", object.picUrl);
    }
    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
