/*
 * Converts one page of points details to and from JSON with LoganSquare. parse reads the outer
 * object field by field; parseField builds the content list by calling the PointsDetails mapper
 * once per array element, reads last, and gives every other key to the BaseJsonReply mapper.
 * serialize writes content only when it is non-null, then last, then the parent's fields inside
 * the same object.
 */
package com.ju.component.member.mypoints.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BaseJsonReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PointsDetailsListReply$$JsonObjectMapper extends JsonMapper<PointsDetailsListReply> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<PointsDetailsListReply.PointsDetails> COM_JU_COMPONENT_MEMBER_MYPOINTS_ENTITY_POINTSDETAILSLISTREPLY_POINTSDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PointsDetailsListReply.PointsDetails.class);

  @Override
  public PointsDetailsListReply parse(JsonParser jsonParser) throws IOException {
    PointsDetailsListReply instance = new PointsDetailsListReply();
    // A parser that has not been read yet is advanced once to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested structure parseField left unread so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointsDetailsListReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Only an array fills content; any other value, including JSON null, leaves content null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PointsDetailsListReply.PointsDetails> collection1 = new ArrayList<PointsDetailsListReply.PointsDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed in place; the nested parse ends on that element's closing
          // brace, so nextToken moves to the next element. An element that is not an object adds a
          // null entry.
          collection1.add(COM_JU_COMPONENT_MEMBER_MYPOINTS_ENTITY_POINTSDETAILSLISTREPLY_POINTSDETAILS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.content = collection1;
      } else {
        instance.content = null;
      }
    } else if ("last".equals(fieldName)) {
      instance.last = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PointsDetailsListReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PointsDetailsListReply.PointsDetails> content = object.content;
    if (content != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (PointsDetailsListReply.PointsDetails pointsdetails : content) {
        // Null entries, such as those from non-object elements, are left out of the written array.
        if (pointsdetails != null) {
          COM_JU_COMPONENT_MEMBER_MYPOINTS_ENTITY_POINTSDETAILSLISTREPLY_POINTSDETAILS__JSONOBJECTMAPPER.serialize(pointsdetails, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("last", object.last);
    // false stops the parent mapper from opening its own object, so its fields sit beside content
    // and last.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
