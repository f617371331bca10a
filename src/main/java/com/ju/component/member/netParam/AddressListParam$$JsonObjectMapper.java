/*
 * Converts AddressListParam to and from a JSON object with LoganSquare, handling randStr and
 * version itself and passing every other field, in both directions, to the BaseParam mapper. parse
 * creates the instance first, so its field defaults stand unless the JSON names them. It then
 * feeds each field's value to parseField and skips any nested object or array left unread.
 * serialize writes the two strings, then lets the parent add its fields inside the same braces.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class AddressListParam$$JsonObjectMapper extends JsonMapper<AddressListParam> {
  /**
   * Resolved once when this class is initialised and shared by all calls; it handles the fields
   * inherited from BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AddressListParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    AddressListParam instance = new AddressListParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressListParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // A JSON null or a nested object sets randStr to null, replacing the random UUID the
    // constructor gave it; serialize then leaves the key out.
    if ("randStr".equals(fieldName)) {
      instance.randStr = jsonParser.getValueAsString(null);
      return;
    }
    if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(AddressListParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passing false stops the parent from opening or closing a second object, so its fields land
    // beside randStr and version.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
