/*
 * Converts UpgradeInfo to and from JSON with Jackson streaming calls. parse advances to the object
 * start, returns null for input that is not an object, and sends each key to parseField. Keys for
 * private fields go through setters, public fields are assigned directly, and vips is collected
 * from a JSON array. serialize writes the keys in alphabetical order. It always writes the numeric
 * values, leaves out null strings and writes vips only when the array is not null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class UpgradeInfo$$JsonObjectMapper extends JsonMapper<UpgradeInfo> {
  public UpgradeInfo parse(JsonParser jsonParser) throws IOException {
     UpgradeInfo instance = new UpgradeInfo();
    // A fresh parser is advanced once to its first token; a parser already on the object start
    // stays there.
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
      // Any object or array under an unknown key is skipped, so the loop resumes on the next key.
      // After vips the parser is already on the array end, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  public void parseField(UpgradeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
     // Numbers are coerced by Jackson: null or non-numeric text gives 0, and the string "25" gives
     // 25. String fields take numbers as their text.
     if ("currentLevel".equals(fieldName)) {
        instance.setCurrentLevel(jsonParser.getValueAsString(null));
     } else if ("currentLevelExp".equals(fieldName)) {
        instance.setCurrentLevelExp(jsonParser.getValueAsInt());
     } else if ("expDod".equals(fieldName)) {
        instance.setExpDod(jsonParser.getValueAsInt());
     } else if ("expValue".equals(fieldName)) {
        instance.setExpValue(jsonParser.getValueAsInt());
     } else if ("iconUrl".equals(fieldName)) {
        instance.iconUrl = jsonParser.getValueAsString(null);
     } else if ("loginStatus".equals(fieldName)) {
        instance.loginStatus = jsonParser.getValueAsInt();
     } else if ("medalIconMD5".equals(fieldName)) {
        instance.medalIconMD5 = jsonParser.getValueAsString(null);
     } else if ("medalIconUrl".equals(fieldName)) {
        instance.medalIconUrl = jsonParser.getValueAsString(null);
     } else if ("nextLevel".equals(fieldName)) {
        instance.setNextLevel(jsonParser.getValueAsString(null));
     } else if ("nextLevelExp".equals(fieldName)) {
        instance.setNextLevelExp(jsonParser.getValueAsInt());
     } else if ("pointValue".equals(fieldName)) {
        // pointValue is read and written as a long, unlike the int experience fields.
        instance.pointValue = jsonParser.getValueAsLong();
     } else if ("upgradeExp".equals(fieldName)) {
        instance.setUpgradeExp(jsonParser.getValueAsInt());
     } else if ("userDisplayName".equals(fieldName)) {
        instance.userDisplayName = jsonParser.getValueAsString(null);
     } else if ("vips".equals(fieldName)) {
        // A JSON array becomes a String[] of its elements, so [] gives a zero-length array rather
        // than null. Any other value, including JSON null, sets vips to null. Each element goes
        // through getValueAsString(null), so a null element stays in the array as a null entry.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<String> collection106158395 = new ArrayList<String>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection106158395.add(jsonParser.getValueAsString(null));
          }
          instance.vips = collection106158395.toArray(new String[collection106158395.size()]);
        } else {
          instance.vips = null;
        }
      }
  }
  public void serialize(UpgradeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCurrentLevel() != null) {
      jsonGenerator.writeStringField("currentLevel", object.getCurrentLevel());
    }
    jsonGenerator.writeNumberField("currentLevelExp", object.getCurrentLevelExp());
    jsonGenerator.writeNumberField("expDod", object.getExpDod());
    jsonGenerator.writeNumberField("expValue", object.getExpValue());
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("iconUrl", object.iconUrl);
    }
    jsonGenerator.writeNumberField("loginStatus", object.loginStatus);
    if (object.medalIconMD5 != null) {
      jsonGenerator.writeStringField("medalIconMD5", object.medalIconMD5);
    }
    if (object.medalIconUrl != null) {
      jsonGenerator.writeStringField("medalIconUrl", object.medalIconUrl);
    }
    if (object.getNextLevel() != null) {
      jsonGenerator.writeStringField("nextLevel", object.getNextLevel());
    }
    jsonGenerator.writeNumberField("nextLevelExp", object.getNextLevelExp());
    jsonGenerator.writeNumberField("pointValue", object.pointValue);
    jsonGenerator.writeNumberField("upgradeExp", object.getUpgradeExp());
    if (object.userDisplayName != null) {
      jsonGenerator.writeStringField("userDisplayName", object.userDisplayName);
    }
    // Null entries are skipped on output, so ["a",null,"b"] is written as ["a","b"] and a round
    // trip shrinks the array from three entries to two.
    String[] lsvips = object.vips;
    if (lsvips != null) {
      jsonGenerator.writeFieldName("vips");
      jsonGenerator.writeStartArray();
      for (String _item : lsvips) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
