/*
 * Reads and writes NavMgmtEntranceInfo as a JSON object, assigning its public fields directly
 * rather than through accessors. parse accepts only an object start and returns null otherwise,
 * feeding each key's value to parseField. Unknown keys are skipped. serialize leaves out the two
 * string fields when they are null but always writes displayAddNavEntry, so an instance parsed
 * without that key is written back with 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavMgmtEntranceInfo$$JsonObjectMapper extends JsonMapper<NavMgmtEntranceInfo> {
  @Override
  public NavMgmtEntranceInfo parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-arg constructor, which this mapper can reach because it is in
    // the same package.
    NavMgmtEntranceInfo instance = new NavMgmtEntranceInfo();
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
      // Skips any nested object or array value so the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NavMgmtEntranceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("addNavEntryTitle".equals(fieldName)) {
      instance.addNavEntryTitle = jsonParser.getValueAsString(null);
    } else if ("addNavEntyIcon".equals(fieldName)) {
      // The key string must equal the incoming JSON key character for character; if the two
      // differ, addNavEntyIcon stays null.
      instance.addNavEntyIcon = jsonParser.getValueAsString(null);
    } else if ("displayAddNavEntry".equals(fieldName)) {
      // A numeric string such as "1" is coerced to 1, while null or non-numeric text gives 0.
      instance.displayAddNavEntry = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NavMgmtEntranceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.addNavEntryTitle != null) {
      jsonGenerator.writeStringField("addNavEntryTitle", object.addNavEntryTitle);
    }
    if (object.addNavEntyIcon != null) {
      jsonGenerator.writeStringField("addNavEntyIcon", object.addNavEntyIcon);
    }
    jsonGenerator.writeNumberField("displayAddNavEntry", object.displayAddNavEntry);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
