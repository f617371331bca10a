/*
 * Maps the three card fields between JSON and V2PackageResponse.CardInfo for LoganSquare over
 * Jackson's streaming API. parse reads one object through parseField, and serialize writes the
 * fields back in alphabetical order.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.CardInfo}.
 * @see V2PackageResponse.CardInfo
 */
public final class V2PackageResponse$CardInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.CardInfo> {

  @Override
  public V2PackageResponse.CardInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.CardInfo instance = new V2PackageResponse.CardInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-objects give null, after a whole array is skipped if that is what was found.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the current value's last token, so the next pass reads the following
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.CardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cardGotoParams".equals(fieldName)) {
      instance.cardGotoParams = jsonParser.getValueAsString(null);
    } else if ("cardGotoType".equals(fieldName)) {
      // A number given as text, such as "3", is converted. Null or other text gives 0.
      instance.cardGotoType = jsonParser.getValueAsInt();
    } else if ("cardTitle".equals(fieldName)) {
      instance.cardTitle = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.CardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cardGotoParams != null) {
      jsonGenerator.writeStringField("cardGotoParams", object.cardGotoParams);
    }

    // cardGotoType is always written, so 0 is emitted whether it came from JSON or was never set.
    jsonGenerator.writeNumberField("cardGotoType", object.cardGotoType);

    if (object.cardTitle != null) {
      jsonGenerator.writeStringField("cardTitle", object.cardTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
