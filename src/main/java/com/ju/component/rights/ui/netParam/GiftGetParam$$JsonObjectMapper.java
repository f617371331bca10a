/*
 * Maps GiftGetParam to and from JSON for LoganSquare. parse reads one object and routes each key
 * through parseField, which fills the ten string fields of this class and forwards any other key
 * to the BaseParam mapper. serialize writes each non-null field and then the BaseParam fields,
 * wrapped in one object when writeStartAndEnd is true.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class GiftGetParam$$JsonObjectMapper extends JsonMapper<GiftGetParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public GiftGetParam parse(JsonParser jsonParser) throws IOException {
    // Uses the public no-arg constructor, so every field of this class starts null and only keys
    // present in the JSON are set.
    GiftGetParam instance = new GiftGetParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null instead of an empty GiftGetParam when the input is not an object, so callers
    // must handle null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The token here is the key of the next field, so the current name is that key.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftGetParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("giftId".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsString(null);
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsString(null);
    } else if ("giftUniqueId".equals(fieldName)) {
      instance.giftUniqueId = jsonParser.getValueAsString(null);
    } else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    } else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    } else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys, including any BaseParam declares, go to its mapper, which decides what to
      // do with them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GiftGetParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, into an object the caller opens and closes, as
    // these mappers do when they call the BaseParam mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With only giftId set to "g1", as the one-argument constructor can leave it, this writes
    // "giftId":"g1" and the later checks add nothing before the BaseParam fields.
    if (object.giftId != null) {
      jsonGenerator.writeStringField("giftId", object.giftId);
    }
    if (object.giftType != null) {
      jsonGenerator.writeStringField("giftType", object.giftType);
    }
    if (object.giftUniqueId != null) {
      jsonGenerator.writeStringField("giftUniqueId", object.giftUniqueId);
    }
    if (object.mgTvVersion != null) {
      jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
    }
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
