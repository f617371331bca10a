/*
 * Converts ApprovalListRequestParam to and from JSON with a streaming parser. parse walks the
 * object's fields and hands each to parseField, which fills this class's five fields and passes
 * every other name to the BaseGetParam mapper. serialize writes the same fields and then the
 * parent's, all inside one JSON object.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ApprovalListRequestParam$$JsonObjectMapper extends JsonMapper<ApprovalListRequestParam> {
  /**
   * Mapper for the parent type, so inherited fields are read and written without repeating them
   * here.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public ApprovalListRequestParam parse(JsonParser jsonParser) throws IOException {
    ApprovalListRequestParam instance = new ApprovalListRequestParam();
    // On a parser that has not been advanced there is no current token yet, so one step moves it
    // onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array a field handler left unread, so an unknown structured
      // value cannot derail the loop; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApprovalListRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("idxList".equals(fieldName)) {
      instance.idxList = jsonParser.getValueAsString(null);
    } else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      // getValueAsInt yields 0 when the value is null or not convertible, so a missing or bad
      // pageSize looks the same as 0; a numeric string such as "20" becomes 20.
      instance.pageSize = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ApprovalListRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely rather than written as JSON null.
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.idxList != null) {
      jsonGenerator.writeStringField("idxList", object.idxList);
    }
    if (object.offset != null) {
      jsonGenerator.writeStringField("offset", object.offset);
    }
    // pageSize is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    // Passing false keeps the parent from opening its own object, so its fields land in this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
