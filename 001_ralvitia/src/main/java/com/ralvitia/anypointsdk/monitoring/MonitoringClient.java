/*
 * Keeps a reference to the shared AnypointClient; the class declares nothing besides this
 * constructor.
 */
package com.ralvitia.anypointsdk.monitoring;

import com.ralvitia.anypointsdk.AnypointClient;

public class MonitoringClient {
    private final AnypointClient client;

    public MonitoringClient(AnypointClient client) {
        this.client = client;
    }
}
