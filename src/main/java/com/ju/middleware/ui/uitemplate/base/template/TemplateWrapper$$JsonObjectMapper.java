/*
 * Converts TemplateWrapper to and from JSON for the LoganSquare library, using streaming Jackson
 * calls. parse walks one JSON object and hands each field to parseField. parseField copies the
 * four booleans and the title row limit directly and delegates the four nested objects to their
 * own mappers, and serialize writes the same keys back. The nested mappers are looked up once,
 * when this class is initialised, and every call shares them.
 */
package com.ju.middleware.ui.uitemplate.base.template;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.io.IOException;

public final class TemplateWrapper$$JsonObjectMapper extends JsonMapper<TemplateWrapper> {
  private static final JsonMapper<NavChannelData> COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(NavChannelData.class);
  private static final JsonMapper<TemplateData> COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplateData.class);
  private static final JsonMapper<DataEduType> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduType.class);
  private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

  @Override
  public TemplateWrapper parse(JsonParser jsonParser) throws IOException {
    TemplateWrapper instance = new TemplateWrapper();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped and yields null
    // rather than an empty wrapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it. The skipChildren call
      // that follows then jumps past any object or array value that parseField did not consume,
      // such as an unknown key holding an object.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemplateWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly. An unrecognised key leaves the instance untouched, and a missing
    // key keeps the field's Java default (false, 0 or null).
    if ("isBelowFullScreenTemplate".equals(fieldName)) {
      instance.isBelowFullScreenTemplate = jsonParser.getValueAsBoolean();
    } else if ("isFirstRow".equals(fieldName)) {
      instance.isFirstRow = jsonParser.getValueAsBoolean();
    } else if ("isLastRow".equals(fieldName)) {
      instance.isLastRow = jsonParser.getValueAsBoolean();
    } else if ("isPointHeader".equals(fieldName)) {
      instance.isPointHeader = jsonParser.getValueAsBoolean();
    } else if ("mDataEduType".equals(fieldName)) {
      instance.mDataEduType = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mNavChannelData".equals(fieldName)) {
      instance.mNavChannelData = COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mTemplate".equals(fieldName)) {
      instance.mTemplate = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mTemplateData".equals(fieldName)) {
      instance.mTemplateData = COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mTitleLimitRows".equals(fieldName)) {
      instance.setTitleLimitRows(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TemplateWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an outer mapper write these fields into an object it has already opened;
    // nested mappers are called with true so each nested value gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The booleans and mTitleLimitRows are always written, while each nested object is written
    // only when non-null, so a null field is absent and parses back as null. holderConfig is
    // neither written nor read, so it does not survive a JSON round trip.
    jsonGenerator.writeBooleanField("isBelowFullScreenTemplate", object.isBelowFullScreenTemplate);
    jsonGenerator.writeBooleanField("isFirstRow", object.isFirstRow);
    jsonGenerator.writeBooleanField("isLastRow", object.isLastRow);
    jsonGenerator.writeBooleanField("isPointHeader", object.isPointHeader);
    if (object.mDataEduType != null) {
      jsonGenerator.writeFieldName("mDataEduType");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER.serialize(object.mDataEduType, jsonGenerator, true);
    }
    if (object.mNavChannelData != null) {
      jsonGenerator.writeFieldName("mNavChannelData");
      COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER.serialize(object.mNavChannelData, jsonGenerator, true);
    }
    if (object.mTemplate != null) {
      jsonGenerator.writeFieldName("mTemplate");
      COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(object.mTemplate, jsonGenerator, true);
    }
    if (object.mTemplateData != null) {
      jsonGenerator.writeFieldName("mTemplateData");
      COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER.serialize(object.mTemplateData, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("mTitleLimitRows", object.getTitleLimitRows());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
