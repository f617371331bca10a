/*
 * Converts MyCoursesParam to and from JSON with the Jackson streaming API. It reads and writes its
 * eight string fields here and delegates all other keys to the BaseGetParam mapper. parse loops
 * over the keys of one object and dispatches each value to parseField. serialize emits the
 * non-null subclass fields first, then the parent's fields in the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class MyCoursesParam$$JsonObjectMapper extends JsonMapper<MyCoursesParam> {
  /**
   * Fetched once and shared by both directions, so BaseGetParam's fields are handled without being
   * listed in this class.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public MyCoursesParam parse(JsonParser jsonParser) throws IOException {
    // Built through the package-private no-argument constructor, so productCode starts as
    // "edulive", vipType as "0" and status as "2"; these values survive when the JSON lacks those
    // keys.
    MyCoursesParam instance = new MyCoursesParam();
    // Advances only a parser that has not yet read any token, so a parser already positioned by an
    // enclosing mapper keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped entirely and the result is null, not a
    // partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past a nested object or array value that parseField did not read, keeping the loop
      // aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyCoursesParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invalidDate".equals(fieldName)) {
      // A numeric value such as 20 is stored as the text "20"; JSON null, objects and arrays leave
      // the field null.
      instance.invalidDate = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("updateInitStatus".equals(fieldName)) {
      instance.updateInitStatus = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else if ("vipType".equals(fieldName)) {
      instance.vipType = jsonParser.getValueAsString(null);
    } else {
      // Any key not named above goes to the parent mapper, for fields declared on BaseGetParam.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyCoursesParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field is written only when it is not null, so a null pageNum produces no "pageNum" key at
    // all.
    if (object.invalidDate != null) {
      jsonGenerator.writeStringField("invalidDate", object.invalidDate);
    }
    if (object.pageNum != null) {
      jsonGenerator.writeStringField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.updateInitStatus != null) {
      jsonGenerator.writeStringField("updateInitStatus", object.updateInitStatus);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (object.vipType != null) {
      jsonGenerator.writeStringField("vipType", object.vipType);
    }
    // false keeps the parent from writing its own braces, nesting its fields into the current
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
