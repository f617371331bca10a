/*
 * Converts a two-parameter ResponseBase to and from JSON with LoganSquare. It holds one mapper for
 * each type argument, and both are resolved when the mapper is built. parseField sends the
 * "coreData" and "parsedData" keys to those mappers and ignores every other key. serialize writes
 * each of the two fields that is non-null, each nested as its own object.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class ResponseBase$$JsonObjectMapper<T extends BaseRespnose, S extends IParser> extends JsonMapper<ResponseBase<T, S>> {
        private final JsonMapper<T> coreDataMapper;
        private final JsonMapper<S> parsedDataMapper;
           public ResponseBase$$JsonObjectMapper(ParameterizedType type, ParameterizedType<T> coreDataType, ParameterizedType<S> parsedDataType, SimpleArrayMap<ParameterizedType, JsonMapper> typeMappers) {
                    // This mapper is registered under its own type before the two mapperFor calls
                    // below, so a lookup of the same parameterized type during those calls can
                    // resolve to this instance.
                    typeMappers.put(type, this);
                    coreDataMapper = LoganSquare.mapperFor(coreDataType, typeMappers);
                    parsedDataMapper = LoganSquare.mapperFor(parsedDataType, typeMappers);
                }
    @Override public void parseField(ResponseBase<T, S> instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("coreData".equals(fieldName)) {
            // The parser must already be on this field's value token, and the child mapper
            // consumes the whole nested value.
            instance.coreData = coreDataMapper.parse(jsonParser);
        } else if ("parsedData".equals(fieldName)) {
            instance.parsedData = parsedDataMapper.parse(jsonParser);
        }
    }

        /**
         * Passing writeStartAndEnd as false lets a caller write these two fields into an object it
         * has already opened.
         */
        @Override
                                                    public void serialize(ResponseBase<T, S> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
                    if (writeStartAndEnd) {
                        jsonGenerator.writeStartObject();
                    }

            if (object.getCoreData() != null) {
                            jsonGenerator.writeFieldName("coreData");
                            // Passing true makes the child write its value as a complete object of
                            // its own under the key written just before it.
                            coreDataMapper.serialize(object.getCoreData(), jsonGenerator, true);
                        }
            if (object.parsedData != null) {
                                        jsonGenerator.writeFieldName("parsedData");
                                        parsedDataMapper.serialize(object.parsedData, jsonGenerator, true);
                                    }


                    if (writeStartAndEnd) {
                        jsonGenerator.writeEndObject();
                    }
                }

        @Override
                                    public ResponseBase<T, S> parse(JsonParser jsonParser) throws IOException {
        return null;
                }
}
