/*
 * Maps AccountBaseParam to and from JSON with LoganSquare and the Jackson streaming API. Subclass
 * mappers call parseField for each key and call serialize with writeStartAndEnd false. This mapper
 * fills or writes only its own seven fields and passes every other key, and the rest of the
 * object, to the BaseParam mapper. Because parse returns null, whole objects are read only through
 * a subclass mapper.
 */
package com.ju.component.common.vip.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AccountBaseParam$$JsonObjectMapper extends JsonMapper<AccountBaseParam> {
  /**
   * BaseParam mapper, looked up once, which handles the fields inherited from BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  // Abstract class: no instance can be created here
  @Override
  public AccountBaseParam parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(AccountBaseParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devSerial".equals(fieldName)) {


      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {


      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("format".equals(fieldName)) {


      instance.format = jsonParser.getValueAsString(null);
    } else if ("languageId".equals(fieldName)) {


      // getValueAsInt gives 0 when the value cannot be read as a number, so a non-numeric
      // languageId or sourceType becomes 0.
      instance.languageId = jsonParser.getValueAsInt();
    } else if ("randStr".equals(fieldName)) {


      instance.randStr = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {


      instance.sourceType = jsonParser.getValueAsInt();
    } else if ("version".equals(fieldName)) {


      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AccountBaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out of the output, but the int fields languageId and sourceType are
    // always written, even when they are 0.
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }

    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }

    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }

    jsonGenerator.writeNumberField("languageId", object.languageId);

    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }

    jsonGenerator.writeNumberField("sourceType", object.sourceType);

    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }

    // Passing false makes the BaseParam mapper write its fields inside this same object instead of
    // opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
