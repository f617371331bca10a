/*
 * Converts EduUpdateStudyPlanParam to and from JSON with Jackson's streaming parser and generator.
 * parse walks one JSON object key by key and hands each value to parseField. parseField sets the
 * matching property through its setter and passes any other key to the BaseParam mapper, so
 * inherited fields are filled too. serialize writes the fourteen own properties, then asks the
 * BaseParam mapper to add its fields inside the same object, giving one flat JSON object.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduUpdateStudyPlanParam$$JsonObjectMapper extends JsonMapper<EduUpdateStudyPlanParam> {
  /**
   * Mapper for the superclass, looked up once when the class loads and shared by all calls; it
   * takes the keys this class does not match and writes the inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EduUpdateStudyPlanParam parse(JsonParser jsonParser) throws IOException {
    EduUpdateStudyPlanParam instance = new EduUpdateStudyPlanParam();
    // A parser that has not been read yet has no current token, so it is advanced once to let the
    // object check below see the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare value, is skipped whole and yields
    // null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and the following token is that field's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was a nested object or array that parseField did not consume, skipChildren
      // moves past it so the next nextToken lands on the following key; on a scalar value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduUpdateStudyPlanParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numeric getters coerce by Jackson's rules: "averageTime":"15" gives 15, while JSON null or
    // non-numeric text gives 0.
    if ("averageTime".equals(fieldName)) {
      instance.setAverageTime(jsonParser.getValueAsInt());
    } else if ("dayStartTime".equals(fieldName)) {
      instance.setDayStartTime(jsonParser.getValueAsString(null));
    } else if ("dayTimes".equals(fieldName)) {
      instance.setDayTimes(jsonParser.getValueAsInt());
    } else if ("defaultPlan".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero integer or the text "true";
      // anything else gives false.
      instance.setDefaultPlan(jsonParser.getValueAsBoolean());
    } else if ("learningDays".equals(fieldName)) {
      instance.setLearningDays(jsonParser.getValueAsString(null));
    } else if ("mediaId".equals(fieldName)) {
      instance.setMediaId(jsonParser.getValueAsString(null));
    } else if ("msId".equals(fieldName)) {
      instance.setMsId(jsonParser.getValueAsLong());
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("series".equals(fieldName)) {
      instance.setSeries(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("total".equals(fieldName)) {
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    } else if ("videoId".equals(fieldName)) {
      instance.setVideoId(jsonParser.getValueAsLong());
    } else if ("videoTitle".equals(fieldName)) {
      instance.setVideoTitle(jsonParser.getValueAsString(null));
    } else {
      // Keys not matched above go to the BaseParam mapper, so fields declared on the superclass
      // are read in the same pass.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EduUpdateStudyPlanParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a default 0 or false shows up in the output. String
    // fields are written only when non-null, and parse leaves a missing key null, so null strings
    // survive a round trip.
    jsonGenerator.writeNumberField("averageTime", object.getAverageTime());
    if (object.getDayStartTime() != null) {
      jsonGenerator.writeStringField("dayStartTime", object.getDayStartTime());
    }
    jsonGenerator.writeNumberField("dayTimes", object.getDayTimes());
    jsonGenerator.writeBooleanField("defaultPlan", object.isDefaultPlan());
    if (object.getLearningDays() != null) {
      jsonGenerator.writeStringField("learningDays", object.getLearningDays());
    }
    if (object.getMediaId() != null) {
      jsonGenerator.writeStringField("mediaId", object.getMediaId());
    }
    jsonGenerator.writeNumberField("msId", object.getMsId());
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    jsonGenerator.writeNumberField("series", object.getSeries());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    jsonGenerator.writeNumberField("videoId", object.getVideoId());
    if (object.getVideoTitle() != null) {
      jsonGenerator.writeStringField("videoTitle", object.getVideoTitle());
    }

    // false stops the parent mapper from opening or closing its own object, so its fields go
    // inside the object opened above. It has to run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    // When writeStartAndEnd is false, the caller writes the braces, just as this method does for
    // BaseParam.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
