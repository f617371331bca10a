/*
 * Reads and writes ResponseMainPage as JSON with LoganSquare and hands every key to the mapper of
 * its superclass, BaseResponseMainPage. parse walks one JSON object key by key, and parseField
 * forwards each key unchanged. serialize can wrap the superclass's fields in an object of its own.
 * Only the fields that the superclass mapper handles take part.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.showbean.BaseResponseMainPage;

import java.io.IOException;

public final class ResponseMainPage$$JsonObjectMapper extends JsonMapper<ResponseMainPage>    {
                                    /**
                                     * Resolved once when the class loads and shared by every call.
                                     */
                                    private static final JsonMapper<BaseResponseMainPage> parentObjectMapper = LoganSquare.mapperFor(BaseResponseMainPage.class);
                                    @Override
                                    public ResponseMainPage parse(JsonParser jsonParser) throws IOException {
                                // The no-arg constructor creates an empty ParseBean, so the
                                // instance starts with no tabs.
                                final ResponseMainPage instance    = new ResponseMainPage();
                                    // A fresh parser has no current token, so it is advanced to
                                    // the first one. A parser that is already positioned is used
                                    // as it is, which lets this mapper read a nested value.
                                    if (jsonParser.getCurrentToken() == null)    {
                                                                jsonParser.nextToken();
                                                            }
            // Any value that is not an object, such as null or an array, is skipped whole and
            // yields null.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                            jsonParser.skipChildren();
                            return null;
                        }
            // On each pass the current token is a field name. The parser moves to its value and
            // parseField runs. skipChildren then steps past any object or array value the handler
            // did not consume, so the next nextToken lands on the next key or on END_OBJECT.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                            String fieldName = jsonParser.getCurrentName();
                                           jsonParser.nextToken();
                                            parseField(instance, fieldName, jsonParser);
                                            jsonParser.skipChildren();
                                        }
            return instance;
                                }
        @Override public void parseField(ResponseMainPage instance, String fieldName, JsonParser jsonParser) throws IOException {
                                   parentObjectMapper.parseField(instance, fieldName, jsonParser);
                    }
        @Override
                    public void serialize(ResponseMainPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
                                    if (writeStartAndEnd) {
                                    jsonGenerator.writeStartObject();
                                    }

                                    // Passing false makes the parent write its fields into the
                                    // object opened here instead of opening its own.
                                    parentObjectMapper.serialize(object, jsonGenerator, false);
                                    if (writeStartAndEnd) {
                                        jsonGenerator.writeEndObject();
                                    }
                            }
                }
