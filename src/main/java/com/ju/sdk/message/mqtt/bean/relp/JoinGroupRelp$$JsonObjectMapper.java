/*
 * Converts JoinGroupRelp to and from JSON, adding the single subGroupTopic string to the fields
 * the BaseRelp mapper handles. Parsing follows the base mapper's object walk. Writing puts
 * subGroupTopic first, then the inherited fields, inside the same object.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JoinGroupRelp$$JsonObjectMapper extends JsonMapper<JoinGroupRelp> {
  private static final JsonMapper<BaseRelp> parentObjectMapper = LoganSquare.mapperFor(BaseRelp.class);

  @Override
  public JoinGroupRelp parse(JsonParser jsonParser) throws IOException {
    JoinGroupRelp instance = new JoinGroupRelp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null, not an empty bean, when the value is not a JSON object.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JoinGroupRelp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subGroupTopic".equals(fieldName)) {
      instance.subGroupTopic = jsonParser.getValueAsString(null);
    } else {
      // All other names, including the four base fields, are resolved by BaseRelp's parseField,
      // and unknown ones are ignored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JoinGroupRelp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null subGroupTopic is omitted, so parsing the output leaves it null again.
    if (object.subGroupTopic != null) {
      jsonGenerator.writeStringField("subGroupTopic", object.subGroupTopic);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
