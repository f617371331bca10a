/*
 * Maps ActivityInfoListReply to and from JSON. Each element of the activityList array goes to the
 * ActivityInfo mapper and the error object goes to the BaseJsonReply mapper. parse walks the
 * top-level object and routes each field through parseField. serialize writes the list and then
 * the error, each only when non-null.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityInfoListReply$$JsonObjectMapper extends JsonMapper<ActivityInfoListReply> {
  /**
   * Both delegate mappers are looked up once, when the class loads, and shared by every call.
   */
  private static final JsonMapper<ActivityInfo> ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityInfo.class);
  private static final JsonMapper<BaseJsonReply> BASEJSONREPLY__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public ActivityInfoListReply parse(JsonParser jsonParser) throws IOException {
    ActivityInfoListReply instance = new ActivityInfoListReply();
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
  public void parseField(ActivityInfoListReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityList".equals(fieldName)) {
      // A JSON null or any non-array value sets the list to null. An empty array [] yields an
      // empty ArrayList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection1 = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityInfo item1;
          // Each element is parsed from its own start token. An element that is not an object,
          // such as null, is added as a null entry, so the list size matches the array length.
          item1 = ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.activityList = collection1;
      } else {
        instance.activityList = null;
      }
    } else if ("error".equals(fieldName)) {
      // The error value is parsed as a nested object held in a field. A non-object value leaves it
      // null.
      instance.error = BASEJSONREPLY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ActivityInfoListReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ActivityInfo> collection1 = object.activityList;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("activityList");
      jsonGenerator.writeStartArray();
      for (ActivityInfo item1 : collection1) {
        // Null entries are dropped on output, so the list [a, null, b] is written as a two-element
        // array.
        if (item1 != null) {
          ACTIVITYINFO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // true gives the error value its own braces under the field name just written.
      BASEJSONREPLY__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
