/*
 * Converts MemberDailyTaskTitleData to and from JSON by handling its own title field and passing
 * everything else to the mapper for the parent class MemberDailyTaskBaseData. parse builds the
 * instance through its constructor and then feeds each key to parseField. parseField keeps title
 * and forwards every other key to the parent mapper's parseField. serialize writes title and then
 * lets the parent mapper add its fields inside the same object.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberDailyTaskTitleData$$JsonObjectMapper extends JsonMapper<MemberDailyTaskTitleData> {
  private static final JsonMapper<MemberDailyTaskBaseData> COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKBASEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberDailyTaskBaseData.class);

  public MemberDailyTaskTitleData parse(JsonParser jsonParser) throws IOException {
    // The constructor runs before any key is read, so whatever it sets is in place before parsed
    // values arrive.
    MemberDailyTaskTitleData instance = new MemberDailyTaskTitleData();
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

  public void parseField(MemberDailyTaskTitleData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Every key other than title, whether the parent knows it or not, is forwarded, so the
      // parent mapper decides how inherited fields are read.
      COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKBASEDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(MemberDailyTaskTitleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false stops the parent mapper from opening a second object, so its fields land after
    // title inside this one.
    COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKBASEDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
