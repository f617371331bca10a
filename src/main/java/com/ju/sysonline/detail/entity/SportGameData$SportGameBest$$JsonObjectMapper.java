/*
 * Maps SportGameData.SportGameBest to and from a flat JSON object whose eleven keys all hold
 * strings. parse checks for an object start, then feeds each key and its value to parseField,
 * which matches the key by exact, case-sensitive name and stores the value through the matching
 * setter. Unknown keys are ignored and their values skipped. serialize writes each non-null field
 * as a string field, and writeStartAndEnd decides whether it also opens and closes the object.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportGameData$SportGameBest$$JsonObjectMapper extends JsonMapper<SportGameData.SportGameBest> {
  public SportGameData.SportGameBest parse(JsonParser jsonParser) throws IOException {
    SportGameData.SportGameBest instance = new SportGameData.SportGameBest();
    // Only a fresh parser is advanced; when called from the array loop in
    // SportGameData$$JsonObjectMapper, the parser already sits on the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a number inside the gameBest array, is skipped and returns
    // null to the caller, which adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      // Skips an object or array value that parseField did not consume, whether under an unknown
      // key or under a known key read as null, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportGameData.SportGameBest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns scalars into text, so a number 23 becomes "23", while JSON
    // null, objects and arrays give null; a key spelled "GuestData" matches nothing and is
    // ignored.
    if ("guestData".equals(fieldName)) {
      instance.setGuestData(jsonParser.getValueAsString(null));
    } else if ("guestPlayerLogo".equals(fieldName)) {
      instance.setGuestPlayerLogo(jsonParser.getValueAsString(null));
    } else if ("guestPlayerName".equals(fieldName)) {
      instance.setGuestPlayerName(jsonParser.getValueAsString(null));
    } else if ("guestPlayerNum".equals(fieldName)) {
      instance.setGuestPlayerNum(jsonParser.getValueAsString(null));
    } else if ("guestPlayerPosition".equals(fieldName)) {
      instance.setGuestPlayerPosition(jsonParser.getValueAsString(null));
    } else if ("homeData".equals(fieldName)) {
      instance.setHomeData(jsonParser.getValueAsString(null));
    } else if ("homePlayerLogo".equals(fieldName)) {
      instance.setHomePlayerLogo(jsonParser.getValueAsString(null));
    } else if ("homePlayerName".equals(fieldName)) {
      instance.setHomePlayerName(jsonParser.getValueAsString(null));
    } else if ("homePlayerNum".equals(fieldName)) {
      instance.setHomePlayerNum(jsonParser.getValueAsString(null));
    } else if ("homePlayerPosition".equals(fieldName)) {
      instance.setHomePlayerPosition(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Keys come out in alphabetical order, not in the class's field order; passing false lets a
   * caller add these fields to an object it has already opened.
   */
  public void serialize(SportGameData.SportGameBest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.getGuestData() != null) {
      jsonGenerator.writeStringField("guestData", object.getGuestData());
    }
    if (object.getGuestPlayerLogo() != null) {
      jsonGenerator.writeStringField("guestPlayerLogo", object.getGuestPlayerLogo());
    }
    if (object.getGuestPlayerName() != null) {
      jsonGenerator.writeStringField("guestPlayerName", object.getGuestPlayerName());
    }
    if (object.getGuestPlayerNum() != null) {
      jsonGenerator.writeStringField("guestPlayerNum", object.getGuestPlayerNum());
    }
    if (object.getGuestPlayerPosition() != null) {
      jsonGenerator.writeStringField("guestPlayerPosition", object.getGuestPlayerPosition());
    }
    if (object.getHomeData() != null) {
      jsonGenerator.writeStringField("homeData", object.getHomeData());
    }
    if (object.getHomePlayerLogo() != null) {
      jsonGenerator.writeStringField("homePlayerLogo", object.getHomePlayerLogo());
    }
    if (object.getHomePlayerName() != null) {
      jsonGenerator.writeStringField("homePlayerName", object.getHomePlayerName());
    }
    if (object.getHomePlayerNum() != null) {
      jsonGenerator.writeStringField("homePlayerNum", object.getHomePlayerNum());
    }
    if (object.getHomePlayerPosition() != null) {
      jsonGenerator.writeStringField("homePlayerPosition", object.getHomePlayerPosition());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
