package com.ralvitia.restclient;

import java.util.List;

/** A page of results, as Anypoint sends it: {"data": [...], "total": n}. */
public class ResultsPage<X> {
    private List<X> data;
    private int total;

    public List<X> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
