/*
 * Abstracts JSON handling for the REST client: turning request objects into bytes, reading a value
 * of a given response type from a stream, and converting a response into a page of typed results.
 */
package com.ralvitia.restclient.json;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseConversionException;
import com.ralvitia.restclient.ResponseType;
import com.ralvitia.restclient.ResultsPage;

import java.io.InputStream;

public interface JsonConverter {
    byte[] convertToJson(Object object) throws JsonConvertionException;

    <X> X convertFromJson(ResponseType<X> responseType, InputStream inputStream) throws RESTException, ResponseConversionException;

    <X> ResultsPage toPage(Class<X> type, RESTResponse response) throws RESTException, ResponseConversionException;
}
