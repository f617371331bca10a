/*
 * Converts SideBarItemEntity to and from JSON with a streaming Jackson parser and generator under
 * the LoganSquare mapper contract. parse checks that the token stream is at an object, then walks
 * its fields one by one and hands each name and value to parseField, which sets the matching
 * entity field. The nested mDataEduType value goes to a shared DataEduType mapper. serialize
 * writes the same field names back, always writing numeric fields but writing strings and the
 * nested object only when they are non-null.
 */
package com.ju.middleware.ui.newsidebar;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.io.IOException;

public final class SideBarItemEntity$$JsonObjectMapper extends JsonMapper<SideBarItemEntity> {
  /**
   * Looked up once when the class loads and reused for every nested mDataEduType read and write.
   */
  private static final JsonMapper<DataEduType> dataEduTypeMapper = LoganSquare.mapperFor(DataEduType.class);

  @Override
  public SideBarItemEntity parse(JsonParser jsonParser) throws IOException {
    SideBarItemEntity instance = new SideBarItemEntity();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper stays where it is.
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, is skipped whole and gives
    // null rather than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField did not consume, for example
      // an unknown field holding {"a":1}, so the loop resumes at the next field name. It does
      // nothing for scalars or for the fully parsed mDataEduType.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SideBarItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not matched here are ignored, and the field keeps its constructor default. Numeric
    // reads coerce, so "auditFlag":"3" gives 3 and a value that cannot convert gives 0. String
    // reads give null for a JSON null or a value that is not a scalar.
    if ("auditFlag".equals(fieldName)) {
      instance.auditFlag = jsonParser.getValueAsInt();
    } else if ("businessCode".equals(fieldName)) {
      instance.businessCode = jsonParser.getValueAsString(null);
    } else if ("curpageType".equals(fieldName)) {
      instance.curpageType = jsonParser.getValueAsString(null);
    } else if ("focusBgUrl".equals(fieldName)) {
      instance.focusBgUrl = jsonParser.getValueAsString(null);
    } else if ("mDataEduType".equals(fieldName)) {
      // Passes the parser, positioned on the value's opening token, to the shared mapper, which
      // consumes the whole nested object.
      instance.mDataEduType = dataEduTypeMapper.parse(jsonParser);
    } else if ("mId".equals(fieldName)) {
      instance.mId = jsonParser.getValueAsLong();
    } else if ("mIndex".equals(fieldName)) {
      instance.mIndex = jsonParser.getValueAsInt();
    } else if ("mLabel".equals(fieldName)) {
      instance.mLabel = jsonParser.getValueAsString(null);
    } else if ("mMarker".equals(fieldName)) {
      instance.mMarker = jsonParser.getValueAsString(null);
    } else if ("mPosition".equals(fieldName)) {
      instance.mPosition = jsonParser.getValueAsInt();
    } else if ("mTag".equals(fieldName)) {
      instance.mTag = jsonParser.getValueAsString(null);
    } else if ("mType".equals(fieldName)) {
      instance.mType = jsonParser.getValueAsLong();
    } else if ("navigationId".equals(fieldName)) {
      instance.navigationId = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsInt();
    } else if ("selectBgUrl".equals(fieldName)) {
      instance.selectBgUrl = jsonParser.getValueAsString(null);
    } else if ("selectedStatus".equals(fieldName)) {
      instance.selectedStatus = jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsInt();
    } else if ("unFocusBgUrl".equals(fieldName)) {
      instance.unFocusBgUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SideBarItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object, or will close it itself,
    // write just the fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a 0 appears as 0. A null string is left out, so
    // parsing the output back keeps it null.
    jsonGenerator.writeNumberField("auditFlag", object.auditFlag);
    if (object.businessCode != null) {
      jsonGenerator.writeStringField("businessCode", object.businessCode);
    }
    if (object.curpageType != null) {
      jsonGenerator.writeStringField("curpageType", object.curpageType);
    }
    if (object.focusBgUrl != null) {
      jsonGenerator.writeStringField("focusBgUrl", object.focusBgUrl);
    }
    if (object.mDataEduType != null) {
      jsonGenerator.writeFieldName("mDataEduType");
      dataEduTypeMapper.serialize(object.mDataEduType, jsonGenerator, true);
    }
    // Reads mId through getId(), which returns the same field, so the output name still matches
    // what parseField reads.
    jsonGenerator.writeNumberField("mId", object.getId());
    jsonGenerator.writeNumberField("mIndex", object.mIndex);
    if (object.mLabel != null) {
      jsonGenerator.writeStringField("mLabel", object.mLabel);
    }
    if (object.mMarker != null) {
      jsonGenerator.writeStringField("mMarker", object.mMarker);
    }
    jsonGenerator.writeNumberField("mPosition", object.mPosition);
    if (object.mTag != null) {
      jsonGenerator.writeStringField("mTag", object.mTag);
    }
    jsonGenerator.writeNumberField("mType", object.mType);
    if (object.navigationId != null) {
      jsonGenerator.writeStringField("navigationId", object.navigationId);
    }
    jsonGenerator.writeNumberField("remark", object.remark);
    if (object.selectBgUrl != null) {
      jsonGenerator.writeStringField("selectBgUrl", object.selectBgUrl);
    }
    jsonGenerator.writeNumberField("selectedStatus", object.selectedStatus);
    jsonGenerator.writeNumberField("typeCode", object.typeCode);
    if (object.unFocusBgUrl != null) {
      jsonGenerator.writeStringField("unFocusBgUrl", object.unFocusBgUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
