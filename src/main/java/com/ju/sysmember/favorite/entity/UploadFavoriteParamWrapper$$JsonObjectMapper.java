/*
 * Reads and writes UploadFavoriteParamWrapper as JSON. It handles the customer and device fields
 * itself and leaves the rest to the UploadFavoriteParam mapper. Names not handled here fall
 * through to that mapper's parseField, which handles records, thirdUserId and version and passes
 * the rest to BaseParam. serialize writes this type's fields first, then asks the parent mapper to
 * add its own into the same object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadFavoriteParamWrapper$$JsonObjectMapper extends JsonMapper<UploadFavoriteParamWrapper> {
  /**
   * The parent is the UploadFavoriteParam mapper rather than BaseParam's, so one chain covers all
   * three levels of fields.
   */
  private static final JsonMapper<UploadFavoriteParam> parentObjectMapper = LoganSquare.mapperFor(UploadFavoriteParam.class);

  @Override
  public UploadFavoriteParamWrapper parse(JsonParser jsonParser) throws IOException {
    UploadFavoriteParamWrapper instance = new UploadFavoriteParamWrapper();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UploadFavoriteParamWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appVersion".equals(fieldName)) {
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      // getValueAsLong returns 0 for values it cannot convert, such as JSON null or a non-numeric
      // string, so customerId can end up 0.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UploadFavoriteParamWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object.appVersion);
    }
    // customerId is a primitive long and is always written, as 0 when no customer was found.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    // Passes false to keep the parent's fields inside this object; the parent in turn calls the
    // BaseParam mapper.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
