/*
 * Reads and writes EduLearningStatisticsParam as JSON through LoganSquare and Jackson streaming.
 * The type adds no fields of its own, so parse walks the object's keys and passes each one to the
 * BaseParam mapper. serialize lets that mapper write the body between braces that this class opens
 * and closes itself.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduLearningStatisticsParam$$JsonObjectMapper extends JsonMapper<EduLearningStatisticsParam> {
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduLearningStatisticsParam parse(JsonParser jsonParser) throws IOException {
        EduLearningStatisticsParam instance = new EduLearningStatisticsParam();
        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the opening brace. A parser that is already positioned, as when this value is
        // nested, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField left unread, so the next loop step
            // lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduLearningStatisticsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(EduLearningStatisticsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
