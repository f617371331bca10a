/*
 * Reads and writes SsoGetParam as JSON. Its parent mapper is for AccountBaseParam, the superclass
 * here, rather than the BaseAccountParam used by the other parameter mappers. parse loops over an
 * object's keys and parseField keeps dev and qrQueryCode while delegating the rest. serialize
 * writes those two fields and then the parent's.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SsoGetParam$$JsonObjectMapper extends JsonMapper<SsoGetParam> {
  /**
   * Mapper for AccountBaseParam, resolved once; inherited keys are read and written through it.
   */
  private static final JsonMapper<AccountBaseParam> parentObjectMapper = LoganSquare.mapperFor(AccountBaseParam.class);

  @Override
  public SsoGetParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-argument constructor, which this mapper can reach because it is
    // in the same package.
    SsoGetParam instance = new SsoGetParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and results in null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested value so that the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SsoGetParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dev".equals(fieldName)) {
      instance.dev = jsonParser.getValueAsString(null);
    } else if ("qrQueryCode".equals(fieldName)) {
      instance.qrQueryCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SsoGetParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dev != null) {
      jsonGenerator.writeStringField("dev", object.dev);
    }
    if (object.qrQueryCode != null) {
      jsonGenerator.writeStringField("qrQueryCode", object.qrQueryCode);
    }
    // false prevents the parent from adding a second set of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
