/*
 * Converts FitnessExtDeviceDataUploadParam to and from JSON using LoganSquare over Jackson's
 * streaming parser and generator. parse walks one object token by token and hands each field to
 * parseField, which fills the matching public field and passes unknown names to the BaseParam
 * mapper, so inherited fields are read too. serialize writes this class's fields, then lets the
 * BaseParam mapper add its own into the same object.
 */
package com.ju.sysonline.fitnessupload.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessExtDeviceDataUploadParam$$JsonObjectMapper extends JsonMapper<FitnessExtDeviceDataUploadParam> {
  /**
   * Looked up once and reused for every field that this class inherits from BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FitnessExtDeviceDataUploadParam parse(JsonParser jsonParser) throws IOException {
    FitnessExtDeviceDataUploadParam instance = new FitnessExtDeviceDataUploadParam();
    // A fresh parser has no current token, so it is advanced once; a parser already sitting on a
    // value is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any root other than an object, such as JSON null or an array, gives null; skipChildren steps
    // over a whole array so the stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessExtDeviceDataUploadParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandName".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("deviceBluetoothBroadcastName".equals(fieldName)) {
      instance.deviceBluetoothBroadcastName = jsonParser.getValueAsString(null);
    } else if ("deviceMac".equals(fieldName)) {
      instance.deviceMac = jsonParser.getValueAsString(null);
    } else if ("deviceModel".equals(fieldName)) {
      instance.deviceModel = jsonParser.getValueAsString(null);
    } else if ("deviceTypeCode".equals(fieldName)) {
      instance.deviceTypeCode = jsonParser.getValueAsString(null);
    } else if ("distance".equals(fieldName)) {
      // Unreadable numbers become 0: a distance of "abc" or null parses as 0.0, and the long
      // fields behave the same way.
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("energy".equals(fieldName)) {
      instance.energy = jsonParser.getValueAsLong();
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("needStatistics".equals(fieldName)) {
      instance.needStatistics = jsonParser.getValueAsBoolean();
    } else if ("timeStamp".equals(fieldName)) {
      instance.timeStamp = jsonParser.getValueAsLong();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else {
      // Any nested value the BaseParam mapper leaves unread is skipped afterwards by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FitnessExtDeviceDataUploadParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brandName", object.brandName);
    }
    if (object.deviceBluetoothBroadcastName != null) {
      jsonGenerator.writeStringField("deviceBluetoothBroadcastName", object.deviceBluetoothBroadcastName);
    }
    if (object.deviceMac != null) {
      jsonGenerator.writeStringField("deviceMac", object.deviceMac);
    }
    if (object.deviceModel != null) {
      jsonGenerator.writeStringField("deviceModel", object.deviceModel);
    }
    if (object.deviceTypeCode != null) {
      jsonGenerator.writeStringField("deviceTypeCode", object.deviceTypeCode);
    }
    // Null strings above are omitted, but primitives are always written, so unset numbers go out
    // as 0 and needStatistics as false.
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("energy", object.energy);
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    jsonGenerator.writeBooleanField("needStatistics", object.needStatistics);
    jsonGenerator.writeNumberField("timeStamp", object.timeStamp);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    // false keeps BaseParam's fields inside the object opened above, so this must come before
    // writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
