/*
 * Maps SportMatchGuessSupportPassbackBean to and from JSON through its setters and getters. parse
 * reads one object and sends each value to parseField. parseField stores program_id as text and
 * hands both click_support_sports_team and supported_sports_team to one shared
 * SportMatchGuessSupport mapper. serialize writes the three keys back and drops null ones. Keys it
 * does not recognise are skipped.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportMatchGuessSupportPassbackBean$$JsonObjectMapper extends JsonMapper<SportMatchGuessSupportPassbackBean> {
  /**
   * One mapper instance serves both team fields, for parsing and for writing.
   */
  private static final JsonMapper<SportMatchGuessSupportPassbackBean.SportMatchGuessSupport> SPORTMATCHGUESSSUPPORTPASSBACKBEAN_SPORTMATCHGUESSSUPPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportMatchGuessSupportPassbackBean.SportMatchGuessSupport.class);
  @Override
  public SportMatchGuessSupportPassbackBean parse(JsonParser jsonParser) throws IOException {
    SportMatchGuessSupportPassbackBean instance = new SportMatchGuessSupportPassbackBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level value that is not an object returns null, not an empty bean.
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
  public void parseField(SportMatchGuessSupportPassbackBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_support_sports_team".equals(fieldName)) {
      // If the value is not an object, the nested mapper returns null and the field is set to
      // null.
      instance.setClick_support_sports_team(SPORTMATCHGUESSSUPPORTPASSBACKBEAN_SPORTMATCHGUESSSUPPORT__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("program_id".equals(fieldName)) {
      instance.setProgram_id(jsonParser.getValueAsString(null));
    }
    else if ("supported_sports_team".equals(fieldName)) {
      instance.setSupported_sports_team(SPORTMATCHGUESSSUPPORTPASSBACKBEAN_SPORTMATCHGUESSSUPPORT__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SportMatchGuessSupportPassbackBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getClick_support_sports_team() != null) {
      jsonGenerator.writeFieldName("click_support_sports_team");
      // Passing true makes the nested mapper wrap the team's fields in their own braces, giving
      // for example "click_support_sports_team":{"team_id":"t1","type":2}.
      SPORTMATCHGUESSSUPPORTPASSBACKBEAN_SPORTMATCHGUESSSUPPORT__JSONOBJECTMAPPER.serialize(object.getClick_support_sports_team(), jsonGenerator, true);
    }
    if (object.getProgram_id() != null) {
      jsonGenerator.writeStringField("program_id", object.getProgram_id());
    }
    if (object.getSupported_sports_team() != null) {
      jsonGenerator.writeFieldName("supported_sports_team");
      SPORTMATCHGUESSSUPPORTPASSBACKBEAN_SPORTMATCHGUESSSUPPORT__JSONOBJECTMAPPER.serialize(object.getSupported_sports_team(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
