/*
 * Reads and writes UpgradeRuleParam as JSON through LoganSquare's Jackson streaming API. Only
 * version is handled here; every other field name goes to the BaseParam mapper, both when parsing
 * and when writing. parse returns null unless the input begins with an object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UpgradeRuleParam$$JsonObjectMapper extends JsonMapper<UpgradeRuleParam> {
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UpgradeRuleParam parse(JsonParser jsonParser) throws IOException {
    // The new instance already holds version "1.0" from its field initializer, so JSON without a
    // version field parses to "1.0".
    UpgradeRuleParam instance = new UpgradeRuleParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped entirely and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested content left over from the field just handled.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpgradeRuleParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("version".equals(fieldName)) {
      // An explicit JSON null here replaces the "1.0" default with null, and serialize then leaves
      // version out.
      instance.version = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UpgradeRuleParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Base fields are written into the object opened above, because false suppresses a second
    // start and end.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
