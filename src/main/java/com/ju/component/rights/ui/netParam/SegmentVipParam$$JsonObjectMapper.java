/*
 * Maps SegmentVipParam to and from JSON. page and productCode are handled here, and every other
 * key goes to the shared BaseParam mapper. parse returns null unless the input begins with an
 * object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SegmentVipParam$$JsonObjectMapper extends JsonMapper<SegmentVipParam> {
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  public SegmentVipParam parse(JsonParser jsonParser) throws IOException {
    // Made with the package-private constructor, which passes no time to BaseParam; only keys
    // present in the JSON change its fields.
    SegmentVipParam instance = new SegmentVipParam();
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
      // Moves past an unread nested object or array so the next token read is a key or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SegmentVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("page".equals(fieldName)) {
      // A null, object or array value gives null; other scalars give their text.
      instance.page = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SegmentVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are written only when non-null, so an unset page is absent from the JSON.
    if (object.page != null) {
      jsonGenerator.writeStringField("page", object.page);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // false keeps BaseParam's fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
