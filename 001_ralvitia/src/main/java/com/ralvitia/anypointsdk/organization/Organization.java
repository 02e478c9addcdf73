/*
 * Represents an organization by id and name. The public constructor copies id and name from
 * another instance and attaches a client, giving a copy bound to that client.
 */
package com.ralvitia.anypointsdk.organization;

import com.ralvitia.anypointsdk.AnypointClient;

public class Organization {
    private AnypointClient client;
    private String id;
    private String name;

    private Organization() {
    }

    public Organization(AnypointClient client, Organization organization) {
        this.client = client;
        id = organization.id;
        name = organization.name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
