/*
 * Converts GiftPollingParam objects to and from JSON with a streaming Jackson parser and
 * generator, under the LoganSquare JsonMapper contract. parse walks one JSON object key by key and
 * hands each key to parseField. parseField fills the seven string fields and passes any other key
 * to the shared BaseParam mapper. serialize writes the non-null string fields, then has the
 * BaseParam mapper add its fields inside the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class GiftPollingParam$$JsonObjectMapper extends JsonMapper<GiftPollingParam> {
  /**
   * Looked up once when the class loads and shared by every call; it reads and writes the part of
   * the object that belongs to BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public GiftPollingParam parse(JsonParser jsonParser) throws IOException {
    GiftPollingParam instance = new GiftPollingParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // an object start is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField left unread, this skips to its end so
      // the next nextToken lands on a field name; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPollingParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("giftStatusFlag".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of
      // numbers and booleans, e.g. 7 becomes "7".
      instance.giftStatusFlag = jsonParser.getValueAsString(null);
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsString(null);
    } else if ("giftUniqueId".equals(fieldName)) {
      instance.giftUniqueId = jsonParser.getValueAsString(null);
    } else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GiftPollingParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.giftStatusFlag != null) {
      jsonGenerator.writeStringField("giftStatusFlag", object.giftStatusFlag);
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
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    // Passing false keeps the BaseParam fields inside this object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
