/*
 * Maps a discount record between JSON and V2PackageResponse.DisCountInfo for LoganSquare over
 * Jackson's streaming API. parse reads one object and delegates each field to parseField, which
 * fills eight text fields and one integer price and ignores other names. serialize writes them
 * back in a fixed alphabetical order, omitting null strings and always writing the price.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.DisCountInfo}.
 * @see V2PackageResponse.DisCountInfo
 */
public final class V2PackageResponse$DisCountInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.DisCountInfo> {

  @Override
  public V2PackageResponse.DisCountInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.DisCountInfo instance = new V2PackageResponse.DisCountInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything other than an object returns null. An array is skipped whole so the enclosing
      // parse can continue.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array left under the current name, keeping the next nextToken on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.DisCountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgFromColor".equals(fieldName)) {
      instance.bgFromColor = jsonParser.getValueAsString(null);
    } else if ("bgToColor".equals(fieldName)) {
      instance.bgToColor = jsonParser.getValueAsString(null);
    } else if ("disScript".equals(fieldName)) {
      instance.disScript = jsonParser.getValueAsString(null);
    } else if ("disVipPromotionDesc".equals(fieldName)) {
      instance.disVipPromotionDesc = jsonParser.getValueAsString(null);
    } else if ("discountId".equals(fieldName)) {
      // A numeric id such as 15 is stored as the text "15".
      instance.discountId = jsonParser.getValueAsString(null);
    } else if ("discountPrice".equals(fieldName)) {
      // Non-numeric text or JSON null leaves discountPrice at 0, and a fractional 9.9 is truncated
      // to 9.
      instance.discountPrice = jsonParser.getValueAsInt();
    } else if ("multiSettings".equals(fieldName)) {
      // multiSettings is kept as plain text, and this mapper does not parse anything inside it. A
      // JSON object under this name gives null.
      instance.multiSettings = jsonParser.getValueAsString(null);
    } else if ("scriptColor".equals(fieldName)) {
      instance.scriptColor = jsonParser.getValueAsString(null);
    } else if ("scriptDesc".equals(fieldName)) {
      instance.scriptDesc = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.DisCountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bgFromColor != null) {
      jsonGenerator.writeStringField("bgFromColor", object.bgFromColor);
    }

    if (object.bgToColor != null) {
      jsonGenerator.writeStringField("bgToColor", object.bgToColor);
    }

    if (object.disScript != null) {
      jsonGenerator.writeStringField("disScript", object.disScript);
    }

    if (object.disVipPromotionDesc != null) {
      jsonGenerator.writeStringField("disVipPromotionDesc", object.disVipPromotionDesc);
    }

    if (object.discountId != null) {
      jsonGenerator.writeStringField("discountId", object.discountId);
    }

    // Written unconditionally, so a missing price appears as 0 in the output.
    jsonGenerator.writeNumberField("discountPrice", object.discountPrice);

    // Each null string is left out rather than written as JSON null.
    if (object.multiSettings != null) {
      jsonGenerator.writeStringField("multiSettings", object.multiSettings);
    }

    if (object.scriptColor != null) {
      jsonGenerator.writeStringField("scriptColor", object.scriptColor);
    }

    if (object.scriptDesc != null) {
      jsonGenerator.writeStringField("scriptDesc", object.scriptDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
