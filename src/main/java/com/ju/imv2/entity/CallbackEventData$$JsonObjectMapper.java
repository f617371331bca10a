package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY! EDIT CallbackEventData
 */
public final class CallbackEventData$$JsonObjectMapper extends JsonMapper<CallbackEventData> {

    private static TypeConverter<Serializable> java_io_Serializable_type_converter;

    @Override
    public CallbackEventData parse(JsonParser jp) throws IOException {
        CallbackEventData instance = new CallbackEventData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String nameStr = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, nameStr, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CallbackEventData instance, String fieldName, JsonParser jp) throws IOException {
        if ("data".equals(fieldName)) {
            instance.setData(getjava_io_Serializable_type_converter().parse(jp));
        } else if ("type".equals(fieldName)) {
            instance.setType(jp.getValueAsInt());
        }
    }

    @Override
    public void serialize(CallbackEventData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.getData() != null) {
            getjava_io_Serializable_type_converter().serialize(object.getData() != null ? object.getData() : null, "data", true, jgen);
        }
        jgen.writeNumberField("type", object.getType());
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    private static final TypeConverter<Serializable> getjava_io_Serializable_type_converter() {
        if (java_io_Serializable_type_converter == null) {
            java_io_Serializable_type_converter = LoganSquare.typeConverterFor(java.io.Serializable.class);
        }
        return java_io_Serializable_type_converter;
    }
}
