/*
 * Converts DataSmartLabel objects to and from JSON using Jackson's streaming parser and generator,
 * following the LoganSquare mapper contract. parse walks one JSON object field by field and passes
 * each name and value to parseField. parseField fills the matching setter and ignores any name it
 * does not know. The nested logInfo object is handed to a shared LogInfo mapper. serialize writes
 * the same five keys back and leaves out any that are null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class DataSmartLabel$$JsonObjectMapper extends JsonMapper<DataSmartLabel> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call that meets a
   * nested logInfo.
   */
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);

  @Override
  public DataSmartLabel parse(JsonParser jsonParser) throws IOException {
    DataSmartLabel instance = new DataSmartLabel();
    // A fresh parser has not read any token yet, so it is moved onto the first one; a parser
    // passed in for a nested field already sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object (JSON null, an array, a scalar) has its subtree skipped and
    // yields null, so an enclosing setter receives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto its value, which is where parseField expects the
      // parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields whose value is an object or array are skipped to their closing token here,
      // so the loop resumes at the next field name; after a scalar or a nested logInfo this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSmartLabel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names must match exactly and are case-sensitive; "LabelId" would be ignored.
    if ("labelId".equals(fieldName)) {
      // A JSON null or a non-scalar gives null, and a number becomes its text, so 42 is stored as
      // "42".
      instance.setLabelId(jsonParser.getValueAsString(null));
    } else if ("labelMainTitle".equals(fieldName)) {
      instance.setLabelMainTitle(jsonParser.getValueAsString(null));
    } else if ("labelSubTitle".equals(fieldName)) {
      instance.setLabelSubTitle(jsonParser.getValueAsString(null));
    } else if ("labelTitle".equals(fieldName)) {
      instance.setLabelTitle(jsonParser.getValueAsString(null));
    } else if ("logInfo".equals(fieldName)) {
      instance.setLogInfo(COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(DataSmartLabel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null; parsing the output then leaves
    // those fields null again.
    if (object.getLabelId() != null) {
      jsonGenerator.writeStringField("labelId", object.getLabelId());
    }
    if (object.getLabelMainTitle() != null) {
      jsonGenerator.writeStringField("labelMainTitle", object.getLabelMainTitle());
    }
    if (object.getLabelSubTitle() != null) {
      jsonGenerator.writeStringField("labelSubTitle", object.getLabelSubTitle());
    }
    if (object.getLabelTitle() != null) {
      jsonGenerator.writeStringField("labelTitle", object.getLabelTitle());
    }
    if (object.getLogInfo() != null) {
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.getLogInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
