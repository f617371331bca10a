/*
 * Converts CinemaHallSyncData.MovieSyncData to and from JSON with Jackson streaming for
 * LoganSquare. parse accepts an object, reads the five int fields and the movieId string through
 * parseField, and ignores unknown keys. serialize always writes the ints and writes movieId only
 * when it is non-null. The parent CinemaHallSyncData mapper calls this mapper for curMovie and for
 * every element of movieLIst.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CinemaHallSyncData$MovieSyncData$$JsonObjectMapper extends JsonMapper<CinemaHallSyncData.MovieSyncData> {
    @Override
    public CinemaHallSyncData.MovieSyncData parse(JsonParser jp) throws IOException {
        CinemaHallSyncData.MovieSyncData instance = new CinemaHallSyncData.MovieSyncData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A non-object token, such as a null element in movieLIst, yields null, and the parent
        // list keeps that null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CinemaHallSyncData.MovieSyncData instance, String fieldName, JsonParser jp) throws IOException {
        if ("duration".equals(fieldName)) {
            // Values are coerced: 12.7 becomes 12, and a null or non-numeric value becomes 0, so a
            // JSON null cannot be told apart from zero after parsing.
            instance.duration = jp.getValueAsInt();
        } else if ("index".equals(fieldName)) {
            instance.index = jp.getValueAsInt();
        } else if ("movieId".equals(fieldName)) {
            instance.movieId = jp.getValueAsString(null);
        } else if ("order".equals(fieldName)) {
            instance.order = jp.getValueAsInt();
        } else if ("timeHeader".equals(fieldName)) {
            instance.timeHeader = jp.getValueAsInt();
        } else if ("timeTail".equals(fieldName)) {
            instance.timeTail = jp.getValueAsInt();
        }
    }

    @Override
    public void serialize(CinemaHallSyncData.MovieSyncData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        jgen.writeNumberField("duration", object.duration);
        jgen.writeNumberField("index", object.index);
        // A null movieId is left out, so the output parses back with movieId still null.
        if (object.movieId != null) {
            jgen.writeStringField("movieId", object.movieId);
        }
        jgen.writeNumberField("order", object.order);
        jgen.writeNumberField("timeHeader", object.timeHeader);
        jgen.writeNumberField("timeTail", object.timeTail);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
