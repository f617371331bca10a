/*
 * Reads and writes the JSON of a MedalRankReplyInfo reply with LoganSquare, using a Jackson
 * streaming parser and generator. parse walks one object's fields and hands each one to
 * parseField. parseField decodes "data" through the RankInfo mapper and passes every other name to
 * the BaseJsonReply mapper, so inherited fields follow the parent's rules. serialize writes "data"
 * first, then lets the parent mapper add its fields to the same object.
 */
package com.ju.component.member.medal.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BaseJsonReply;

import java.io.IOException;

public final class MedalRankReplyInfo$$JsonObjectMapper extends JsonMapper<MedalRankReplyInfo> {
  /**
   * The parent mapper for inherited fields; both parse and serialize delegate to it for names not
   * handled here.
   */
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<MedalRankReplyInfo.RankInfo> RANK_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalRankReplyInfo.RankInfo.class);

  @Override
  public MedalRankReplyInfo parse(JsonParser jsonParser) throws IOException {
    MedalRankReplyInfo instance = new MedalRankReplyInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, such as a JSON null or an array, is skipped as a whole and
      // yields null instead of an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips past it so the loop resumes
      // at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MedalRankReplyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = RANK_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MedalRankReplyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      RANK_INFO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // false makes the parent write its fields inside the object already opened here, rather than
    // opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
