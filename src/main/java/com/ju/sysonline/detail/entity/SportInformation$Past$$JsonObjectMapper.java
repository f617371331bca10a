package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * JSON mapper for Past, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class SportInformation$Past$$JsonObjectMapper extends JsonMapper<SportInformation.Past> {

  @Override
  public SportInformation.Past parse(JsonParser jsonParser) throws IOException {
    SportInformation.Past instance = new SportInformation.Past();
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
  public void parseField(SportInformation.Past instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("competitionName".equals(fieldName)) {
      instance.setCompetitionName(jsonParser.getValueAsString(null));
    } else if ("date".equals(fieldName)) {
      instance.setDate(jsonParser.getValueAsString(null));
    } else if ("guestScore".equals(fieldName)) {
      instance.setGuestScore(jsonParser.getValueAsInt());
    } else if ("guestTeamName".equals(fieldName)) {
      instance.setGuestTeamName(jsonParser.getValueAsString(null));
    } else if ("homeScore".equals(fieldName)) {
      instance.setHomeScore(jsonParser.getValueAsInt());
    } else if ("homeTeamName".equals(fieldName)) {
      instance.setHomeTeamName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SportInformation.Past object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCompetitionName() != null) {
      jsonGenerator.writeStringField("competitionName", object.getCompetitionName());
    }
    if (object.getDate() != null) {
      jsonGenerator.writeStringField("date", object.getDate());
    }
    jsonGenerator.writeNumberField("guestScore", object.getGuestScore());
    if (object.getGuestTeamName() != null) {
      jsonGenerator.writeStringField("guestTeamName", object.getGuestTeamName());
    }
    jsonGenerator.writeNumberField("homeScore", object.getHomeScore());
    if (object.getHomeTeamName() != null) {
      jsonGenerator.writeStringField("homeTeamName", object.getHomeTeamName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
