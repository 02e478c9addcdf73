/*
 * Implements the JSON converter on a caller-supplied Jackson ObjectMapper. Bodies go out as bytes,
 * and responses are read either as a plain class or as a ResultsPage of a given element type. Both
 * read paths share one method that turns Jackson failures into ResponseConversionException.
 */
package com.ralvitia.restclient.json;

import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseConversionException;
import com.ralvitia.restclient.ResponseType;
import com.ralvitia.restclient.ResultsPage;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

public class JsonConverterJacksonImpl implements JsonConverter {
    private final ObjectMapper objectMapper;

    public JsonConverterJacksonImpl(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public byte[] convertToJson(Object object) throws JsonConvertionException {
        try {
            // Serialization failures are wrapped in a checked JsonConvertionException carrying
            // Jackson's message.
            return objectMapper.writeValueAsBytes(object);
        } catch (JsonProcessingException e) {
            throw new JsonConvertionException("Unable to convert to JSON: " + e.getMessage(), e);
        }
    }

    @Override
    public <X> X convertFromJson(ResponseType<X> responseType, InputStream inputStream) throws ResponseConversionException {
        // A raw class carries no element types, so with ResponseType.OBJECT the result is built
        // from Maps, Lists and scalars.
        return read(objectMapper.constructType(responseType.getType()), inputStream);
    }

    @Override
    public <X> ResultsPage toPage(Class<X> type, RESTResponse response) throws ResponseConversionException {
        // Building ResultsPage<X> as a parametric type makes Jackson create an X for each data
        // element instead of a Map.
        return read(objectMapper.getTypeFactory().constructParametricType(ResultsPage.class, type), response.getContentStream());
    }

    private <T> T read(JavaType type, InputStream inputStream) throws ResponseConversionException {
        try {
            // JsonProcessingException is an IOException, so malformed JSON, type mismatches and
            // empty input all end up in the catch.
            return objectMapper.readValue(inputStream, type);
        } catch (IOException e) {
            throw new ResponseConversionException("Unable to convert JSON to " + type + ": " + e.getMessage(), e);
        }
    }
}
