/*
 * Keeps a reference to the shared AnypointClient and defines no other members.
 */
package com.ralvitia.anypointsdk.cloudhub;

import com.ralvitia.anypointsdk.AnypointClient;

public class CloudhubClient {
    private final AnypointClient client;

    public CloudhubClient(AnypointClient client) {
        this.client = client;
    }
}
