/*
 * Converts EduCancelStudyPlanParam to and from JSON through streaming Jackson calls. parse reads
 * one object and passes each field to parseField, which fills the five declared fields through
 * setters and hands any other name to the BaseParam mapper. serialize writes the declared fields,
 * then lets the BaseParam mapper append its own fields inside the same object.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduCancelStudyPlanParam$$JsonObjectMapper extends JsonMapper<EduCancelStudyPlanParam> {
  /**
   * Looked up once when the class loads. Both parseField and serialize depend on it for the fields
   * declared in BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EduCancelStudyPlanParam parse(JsonParser jsonParser) throws IOException {
    EduCancelStudyPlanParam instance = new EduCancelStudyPlanParam();
    // On a fresh parser no token has been read yet, so the parser is moved onto the first token
    // before it is checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduCancelStudyPlanParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fee".equals(fieldName)) {
      instance.setFee(jsonParser.getValueAsString(null));
    } else if ("mediaId".equals(fieldName)) {
      instance.setMediaId(jsonParser.getValueAsString(null));
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a non-numeric value, and isValid later rejects
      // that 0.
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    } else {
      // Unknown names go to the BaseParam mapper, so inherited fields are filled as well.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EduCancelStudyPlanParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.getFee() != null) {
      jsonGenerator.writeStringField("fee", object.getFee());
    }
    if (object.getMediaId() != null) {
      jsonGenerator.writeStringField("mediaId", object.getMediaId());
    }
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    // total is a primitive, so it is always written, including 0.
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    // Passing false stops the parent mapper from opening or closing an object, so its fields are
    // written inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
