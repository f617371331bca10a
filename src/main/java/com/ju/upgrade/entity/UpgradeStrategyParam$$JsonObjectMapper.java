/*
 * Converts UpgradeStrategyParam to and from JSON with LoganSquare over a Jackson streaming parser.
 * parse walks the object's fields and hands each one to parseField. parseField fills the six
 * string fields this class declares and passes every other name to the BaseGetParam mapper.
 * serialize writes the non-null own fields, then lets that same parent mapper append its fields
 * inside the same object.
 */
package com.ju.upgrade.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class UpgradeStrategyParam$$JsonObjectMapper extends JsonMapper<UpgradeStrategyParam> {
  /**
   * Looked up once and shared; it handles the inherited fields in both directions.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public UpgradeStrategyParam parse(JsonParser jsonParser) throws IOException {
    UpgradeStrategyParam instance = new UpgradeStrategyParam();
    // A parser that has not been started has no current token yet, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as a JSON null or an array, is skipped whole and yields null
    // rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);
      // Steps past any nested object or array that parseField left unread, so the next nextToken
      // lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpgradeStrategyParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checkType".equals(fieldName)) {
      // A JSON null yields null here, replacing the "0" default.
      instance.checkType = jsonParser.getValueAsString(null);
    } else if ("currentVersion".equals(fieldName)) {
      instance.currentVersion = jsonParser.getValueAsString(null);
    } else if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      // A numeric value such as 7.6 is read as the text "7.6".
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UpgradeStrategyParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.checkType != null) {
      jsonGenerator.writeStringField("checkType", object.checkType);
    }
    if (object.currentVersion != null) {
      jsonGenerator.writeStringField("currentVersion", object.currentVersion);
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
