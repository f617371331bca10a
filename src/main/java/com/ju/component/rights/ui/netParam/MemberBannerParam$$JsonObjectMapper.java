/*
 * Converts MemberBannerParam objects to and from JSON with Jackson streaming calls. parse accepts
 * only an object and feeds each key to parseField, which sets goodsStrategy or regionCode and
 * hands other keys to the BaseParam mapper. serialize writes goodsStrategy every time, regionCode
 * only when non-null, and then the BaseParam fields.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MemberBannerParam$$JsonObjectMapper extends JsonMapper<MemberBannerParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MemberBannerParam parse(JsonParser jsonParser) throws IOException {
    MemberBannerParam instance = new MemberBannerParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object input, such as a JSON null, gives null instead of an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested value so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberBannerParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsStrategy".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot convert, such as a non-numeric string or JSON
      // null; a missing key keeps the default of 1.
      instance.goodsStrategy = jsonParser.getValueAsInt();
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MemberBannerParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A primitive int has no null state, so it is always written, e.g. "goodsStrategy":1 for a
    // default instance.
    jsonGenerator.writeNumberField("goodsStrategy", object.goodsStrategy);
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
