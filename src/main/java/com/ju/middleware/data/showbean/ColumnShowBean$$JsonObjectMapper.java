/*
 * Converts ColumnShowBean to and from JSON with the LoganSquare mapper API over a Jackson
 * streaming parser and generator. parse walks one JSON object key by key and hands each key to
 * parseField. parseField handles four keys itself and passes every other key to the
 * BaseColumnShowBean mapper. serialize writes the same four fields, then has the parent mapper
 * write its fields into the same object. The two mappers it delegates to are looked up once and
 * kept in static fields.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.extra.template.TemplateStyleInfo;
import com.ju.sysonline.showbean.BaseColumnShowBean;

import java.io.IOException;

public final class ColumnShowBean$$JsonObjectMapper extends JsonMapper<ColumnShowBean> {
  private static final JsonMapper<BaseColumnShowBean> parentObjectMapper = LoganSquare.mapperFor(BaseColumnShowBean.class);
  private static final JsonMapper<TemplateStyleInfo> COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_TEMPLATESTYLEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplateStyleInfo.class);

  @Override public ColumnShowBean parse(JsonParser jsonParser) throws IOException {
    ColumnShowBean instance = new ColumnShowBean();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and yields null
    // rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end, so the next
      // loop token is always a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(ColumnShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isNoReportExposeLog".equals(fieldName)) {
      instance.isNoReportExposeLog = jsonParser.getValueAsBoolean();
    } else if ("mUnTransferTemplateId".equals(fieldName)) {
      instance.setUnTransferTemplateId(jsonParser.getValueAsInt());
    } else if ("showts".equals(fieldName)) {
      // JSON null, or a value that is not a scalar, leaves showts null.
      instance.setShowts(jsonParser.getValueAsString(null));
    } else if ("templateStyleInfo".equals(fieldName)) {
      instance.setTemplateStyleInfo(COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_TEMPLATESTYLEINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      // Keys not handled here are passed to the base mapper, and it decides whether to read or
      // ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override public void serialize(ColumnShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The boolean and the int are always written, but showts and templateStyleInfo appear only
    // when non-null, so a read-back leaves them null.
    jsonGenerator.writeBooleanField("isNoReportExposeLog", object.isNoReportExposeLog);
    jsonGenerator.writeNumberField("mUnTransferTemplateId", object.getUnTransferTemplateId());
    if (object.getShowts() != null) {
      jsonGenerator.writeStringField("showts", object.getShowts());
    }
    if (object.getTemplateStyleInfo() != null) {
      jsonGenerator.writeFieldName("templateStyleInfo");
      COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_TEMPLATESTYLEINFO__JSONOBJECTMAPPER.serialize(object.getTemplateStyleInfo(), jsonGenerator, true);
    }
    // Passing false makes the parent write bare fields inside this object instead of opening a
    // second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
