/*
 * Converts a UnionMediaInfo to and from JSON through the LoganSquare JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks one object's fields and hands each name to
 * parseField, which fills the matching public field. serialize writes the same four keys back.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$UnionMediaInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.UnionMediaInfo> {
  

  /**
   * Returns null, not an empty instance, when the current value is not an object, for example a
   * JSON null; skipChildren there only jumps past an array. Advancing when there is no current
   * token lets this be called at the very start of a stream.
   */
  @Override
  public V2PackageResponse.UnionMediaInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.UnionMediaInfo instance = new V2PackageResponse.UnionMediaInfo();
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
      // Skips any object or array value that parseField left unread, such as an unknown key
      // holding a nested object, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.UnionMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disVipPromotionDesc".equals(fieldName)) {
      instance.disVipPromotionDesc = jsonParser.getValueAsString(null);
    } else if ("unionGoodsScript".equals(fieldName)) {
      instance.unionGoodsScript = jsonParser.getValueAsString(null);
    } else if ("unionType".equals(fieldName)) {
      // getValueAsInt yields 0 for a null or non-numeric value such as "abc", while a numeric
      // string like "3" becomes 3.
      instance.unionType = jsonParser.getValueAsInt();
    } else if ("unionTypeDesc".equals(fieldName)) {
      instance.unionTypeDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(V2PackageResponse.UnionMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.disVipPromotionDesc != null) {
      jsonGenerator.writeStringField("disVipPromotionDesc", object.disVipPromotionDesc);
    }
    if (object.unionGoodsScript != null) {
      jsonGenerator.writeStringField("unionGoodsScript", object.unionGoodsScript);
    }
    // unionType is written even when it is 0, but the string fields are left out when null, so a
    // null string round-trips as an absent key.
    jsonGenerator.writeNumberField("unionType", object.unionType);
    if (object.unionTypeDesc != null) {
      jsonGenerator.writeStringField("unionTypeDesc", object.unionTypeDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
