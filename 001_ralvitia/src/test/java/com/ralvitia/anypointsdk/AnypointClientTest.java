/*
 * Runs AnypointClient end to end against a local HTTP server that is loaded from stubs/users.json
 * and answers login and the current-user call. One server serves all tests, and each test builds
 * its own client with username and password authentication and closes it. The tests cover
 * organization lookup, how testAuthentication reports bad credentials versus other failures, proxy
 * routing, and close.
 */
package com.ralvitia.anypointsdk;

import com.ralvitia.anypointsdk.organization.Organization;
import com.ralvitia.restclient.ProxySettings;
import com.ralvitia.restclient.errorhandling.RESTBadRequestException;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.AnypointStandIn;

import static org.junit.jupiter.api.Assertions.*;

class AnypointClientTest {
    private static HttpServer standIn;
    private static String baseUrl;

    @BeforeAll
    static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port; the base URL is then built from the port
        // actually bound.
        standIn = AnypointStandIn.start(Path.of("stubs/users.json"), 0);
        baseUrl = "http://localhost:" + standIn.getAddress().getPort();
    }

    @AfterAll
    static void stopStandIn() {
        standIn.stop(0);
    }

    private static AnypointClient client(String baseUrl, String password) {
        return AnypointClient.builder().baseUrl(baseUrl).usernamePasswordAuthentication("alice", password).build();
    }

    @Test
    void findsTheUsersOrganizations() throws Exception {
        try (AnypointClient client = client(baseUrl, "alice-password")) {
            List<String> ids = client.findOrganizations().stream().map(Organization::getId).collect(Collectors.toList());
            // The ids are expected in the order the users file lists them; findOrganization gives
            // an empty Optional for an unknown id.
            assertEquals(List.of("0b3c9a1e-org-acme", "7e41d2f0-org-globex"), ids);
            assertEquals("Globex", client.findOrganization("7e41d2f0-org-globex").orElseThrow().getName());
            assertTrue(client.findOrganization("no-such-id").isEmpty());
        }
    }

    @Test
    void testAuthenticationIsFalseOnlyOn401() throws Exception {
        try (AnypointClient client = client(baseUrl, "alice-password"); AnypointClient wrongPassword = client(baseUrl, "wrong");
             AnypointClient wrongPath = client(baseUrl + "/missing", "alice-password")) {
            assertTrue(client.testAuthentication());
            assertFalse(wrongPassword.testAuthentication());
            // A wrong base path makes the server answer 404 to the login, which surfaces as
            // RESTBadRequestException rather than false.
            assertThrows(RESTBadRequestException.class, wrongPath::testAuthentication);
        }
    }

    @Test
    void reachesAnUnresolvableHostThroughTheProxy() throws Exception {
        // The host name cannot resolve, so the test passes only if every call, the login included,
        // goes through the proxy. The local server matches on path alone and ignores the host in
        // the request line.
        try (AnypointClient client = AnypointClient.builder().baseUrl("http://anypoint.invalid").usernamePasswordAuthentication("alice", "alice-password")
                .proxy(new ProxySettings("localhost", standIn.getAddress().getPort())).build()) {
            assertEquals(2, client.findOrganizations().size());
        }
    }

    @Test
    void closeClosesTheRestClient() throws Exception {
        AnypointClient client = client(baseUrl, "alice-password");
        client.close();
        // After close the shared HttpClient is shut down, and any later call is expected to fail
        // with IllegalStateException.
        assertThrows(IllegalStateException.class, client::getUser);
    }
}
