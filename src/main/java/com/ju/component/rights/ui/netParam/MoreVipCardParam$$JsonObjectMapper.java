/*
 * Converts MoreVipCardParam objects to and from JSON with Jackson streaming calls. parse takes a
 * JSON object and passes each key to parseField, which sets goodsStrategy or regionCode and
 * forwards any other key to the BaseParam mapper. serialize always writes goodsStrategy, writes
 * regionCode only when it is non-null, and then adds the BaseParam fields.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MoreVipCardParam$$JsonObjectMapper extends JsonMapper<MoreVipCardParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MoreVipCardParam parse(JsonParser jsonParser) throws IOException {
    MoreVipCardParam instance = new MoreVipCardParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and results in null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value parseField left unread, so the loop stays aligned with field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MoreVipCardParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsStrategy".equals(fieldName)) {
      // Non-numeric or null values become 0; when the key is absent the default of 1 from the
      // constructor stays.
      instance.goodsStrategy = jsonParser.getValueAsInt();
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MoreVipCardParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written with no null check because an int cannot be null.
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
