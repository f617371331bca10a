/*
 * Converts IMQueryGroupRelp to and from JSON. parse walks the object's fields, and parseField
 * fills the six query fields by name. Any other name is passed on to the BaseRelp mapper.
 * serialize writes the query fields first, then appends the inherited ones into the same object.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IMQueryGroupRelp$$JsonObjectMapper extends JsonMapper<IMQueryGroupRelp> {
  /**
   * Obtained once at class initialization; it supplies the reading and writing of groupCode,
   * groupStatus and the two dates.
   */
  private static final JsonMapper<BaseRelp> parentObjectMapper = LoganSquare.mapperFor(BaseRelp.class);

  @Override
  public IMQueryGroupRelp parse(JsonParser jsonParser) throws IOException {
    IMQueryGroupRelp instance = new IMQueryGroupRelp();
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
      // Moves past any object or array that parseField left unread, such as an unknown nested
      // field, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IMQueryGroupRelp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extInfo".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or a nested value. The int and long
      // getters give 0 when a value can't be converted.
      instance.extInfo = jsonParser.getValueAsString(null);
    } else if ("groupMemberType".equals(fieldName)) {
      instance.groupMemberType = jsonParser.getValueAsInt();
    } else if ("groupName".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString(null);
    } else if ("groupType".equals(fieldName)) {
      instance.groupType = jsonParser.getValueAsInt();
    } else if ("ownerCustomerId".equals(fieldName)) {
      instance.ownerCustomerId = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IMQueryGroupRelp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, while numeric fields are always written, 0 included.
    if (object.extInfo != null) {
      jsonGenerator.writeStringField("extInfo", object.extInfo);
    }
    jsonGenerator.writeNumberField("groupMemberType", object.groupMemberType);
    if (object.groupName != null) {
      jsonGenerator.writeStringField("groupName", object.groupName);
    }
    jsonGenerator.writeNumberField("groupType", object.groupType);
    if (object.ownerCustomerId != null) {
      jsonGenerator.writeStringField("ownerCustomerId", object.ownerCustomerId);
    }
    jsonGenerator.writeNumberField("total", object.total);
    // Passing false adds createDate, groupCode, groupStatus and updateDate without a nested
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
