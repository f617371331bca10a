/*
 * JSON mapping for ShortQrCodeParam. parse reads one object, sets redirectUrl, and passes every
 * other field name to the BaseParam mapper. serialize writes redirectUrl when it is non-null and
 * then the parent's fields into the same object.
 */
package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ShortQrCodeParam$$JsonObjectMapper extends JsonMapper<ShortQrCodeParam> {
  /**
   * Mapper for the inherited fields, fetched once for the class.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ShortQrCodeParam parse(JsonParser jsonParser) throws IOException {
    ShortQrCodeParam instance = new ShortQrCodeParam();
    if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
          }
    // A first token that is not an object start, such as null, is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
          }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jsonParser.getCurrentName();
              jsonParser.nextToken();
              parseField(instance, fieldName, jsonParser);
              // Skips any nested value so the loop resumes at the next field name.
              jsonParser.skipChildren();
          }
    return instance;
  }

  @Override
  public void parseField(ShortQrCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("redirectUrl".equals(fieldName)) {
      instance.redirectUrl = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShortQrCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
          }
    if (object.redirectUrl != null) {
        jsonGenerator.writeStringField("redirectUrl", object.redirectUrl);
    }
    // With false, the parent's fields go inside this object instead of into one of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
          }
  }
}
