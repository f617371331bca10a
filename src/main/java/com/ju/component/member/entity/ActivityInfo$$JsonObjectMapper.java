/*
 * Converts ActivityInfo objects to and from JSON through the LoganSquare mapper API over a Jackson
 * streaming parser and generator. parse moves the parser onto an object and walks its fields one
 * at a time. Each value goes to parseField, which copies the four known keys into the new instance
 * and ignores the rest. serialize writes the same keys back.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityInfo$$JsonObjectMapper extends JsonMapper<ActivityInfo> {
  @Override
  public ActivityInfo parse(JsonParser jsonParser) throws IOException {
    ActivityInfo instance = new ActivityInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // token, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array is skipped, with any nested content, and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested object or array so the next nextToken lands on the following field
      // name. For scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      instance.activityId = jsonParser.getValueAsLong();
    } else if ("activityPoster".equals(fieldName)) {
      // Passing null as the default gives null for a JSON null or a non-scalar value.
      instance.activityPoster = jsonParser.getValueAsString(null);
    } else if ("activityTitle".equals(fieldName)) {
      instance.activityTitle = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The long is always written, as 0 when never set. Null strings are left out, so after a round
    // trip they come back as absent keys, which parse also leaves null.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.activityPoster != null) {
      jsonGenerator.writeStringField("activityPoster", object.activityPoster);
    }
    if (object.activityTitle != null) {
      jsonGenerator.writeStringField("activityTitle", object.activityTitle);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
