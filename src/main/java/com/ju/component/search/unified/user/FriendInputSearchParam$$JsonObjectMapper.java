/*
 * Reads and writes FriendInputSearchParam as JSON for LoganSquare. parse walks one JSON object and
 * hands each key and value to parseField, which fills the matching field. Keys it doesn't know go
 * to the BaseParam mapper. serialize writes this class's fields and then the BaseParam fields into
 * the same JSON object.
 */
package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FriendInputSearchParam$$JsonObjectMapper extends JsonMapper<FriendInputSearchParam> {
  /**
   * A single static BaseParam mapper is shared by all instances and handles the inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FriendInputSearchParam parse(JsonParser jsonParser) throws IOException {
    FriendInputSearchParam object = new FriendInputSearchParam();
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. nextToken then moves the parser onto that field's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // skipChildren jumps past any nested object or array the handler left unread, so the next
      // pass starts on a field name. For a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FriendInputSearchParam object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys missing from the JSON keep the class defaults. For example, with no "pageSize" key the
    // value stays 20.
    if ("actionType".equals(fieldName)) {
      object.actionType = jsonParser.getValueAsString(null);
    } else if ("inputType".equals(fieldName)) {
      // getValueAsInt yields 0 for values it cannot convert.
      object.inputType = jsonParser.getValueAsInt();
    } else if ("keyWord".equals(fieldName)) {
      object.keyWord = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      object.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      object.pageSize = jsonParser.getValueAsInt();
    } else if ("sceneMode".equals(fieldName)) {
      object.sceneMode = jsonParser.getValueAsString(null);
    } else if ("srcProductCode".equals(fieldName)) {
      object.srcProductCode = jsonParser.getValueAsString(null);
    } else if ("typeWriting".equals(fieldName)) {
      object.typeWriting = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendInputSearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actionType != null) {
      jsonGenerator.writeStringField("actionType", object.actionType);
    }
    // The int fields are always written, but string fields only when non-null. A null keyWord
    // drops the key, while page 0 is still written as "page":0.
    jsonGenerator.writeNumberField("inputType", object.inputType);
    if (object.keyWord != null) {
      jsonGenerator.writeStringField("keyWord", object.keyWord);
    }
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.sceneMode != null) {
      jsonGenerator.writeStringField("sceneMode", object.sceneMode);
    }
    if (object.srcProductCode != null) {
      jsonGenerator.writeStringField("srcProductCode", object.srcProductCode);
    }
    if (object.typeWriting != null) {
      jsonGenerator.writeStringField("typeWriting", object.typeWriting);
    }
    // false makes the parent write its fields into this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
