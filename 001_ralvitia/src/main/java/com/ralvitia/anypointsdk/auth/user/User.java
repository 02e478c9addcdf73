/*
 * Holds a user as read from JSON, with the organizations that user belongs to.
 */
package com.ralvitia.anypointsdk.auth.user;

import com.ralvitia.anypointsdk.organization.Organization;

import java.util.List;

public class User {
    private List<Organization> memberOfOrganizations;

    public List<Organization> getMemberOfOrganizations() {
        return memberOfOrganizations;
    }
}
