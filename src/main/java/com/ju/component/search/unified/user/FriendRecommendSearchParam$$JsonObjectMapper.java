/*
 * Reads and writes FriendRecommendSearchParam as JSON for LoganSquare. parse walks one object and
 * routes each key through parseField. Unknown keys go to the shared BaseParam mapper. serialize
 * writes this class's fields first and then the inherited ones into the same object.
 */
package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FriendRecommendSearchParam$$JsonObjectMapper extends JsonMapper<FriendRecommendSearchParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FriendRecommendSearchParam parse(JsonParser jsonParser) throws IOException {
    FriendRecommendSearchParam object = new FriendRecommendSearchParam();
    // A parser with no current token is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object gives null after it is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // nextToken moves from the field name onto its value. skipChildren then steps over any nested
    // structure left unread, so the next pass lands on a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FriendRecommendSearchParam object, String fieldName, JsonParser jsonParser) throws IOException {
    // id and name have no defaults, so they stay null unless the JSON holds them. productCode,
    // sceneCode and sceneMode keep their class defaults when absent.
    if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      // Non-numeric values give 0 through getValueAsInt.
      object.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      object.pageSize = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      object.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneMode".equals(fieldName)) {
      object.sceneMode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendRecommendSearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // page and pageSize are always written, even as 0. The string fields are omitted when null.
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sceneMode != null) {
      jsonGenerator.writeStringField("sceneMode", object.sceneMode);
    }
    // false keeps the inherited fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
