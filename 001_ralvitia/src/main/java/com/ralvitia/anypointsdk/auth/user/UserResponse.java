/*
 * Wraps the user object nested under "user" in a JSON response.
 */
package com.ralvitia.anypointsdk.auth.user;

public class UserResponse {
    private User user;

    public User getUser() {
        return user;
    }
}
