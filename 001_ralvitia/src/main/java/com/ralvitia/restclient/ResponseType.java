package com.ralvitia.restclient;

public class ResponseType<X> {
    /** Converts to a plain Object: a Map, List, String, number or boolean. */
    public static final ResponseType<Object> OBJECT = new ResponseType<>(Object.class);
    private final Class<X> type;

    public ResponseType(Class<X> type) {
        this.type = type;
    }

    public Class<X> getType() {
        return type;
    }
}
