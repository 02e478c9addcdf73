/*
 * Wraps one shared REST client and one host client bound to an Anypoint base URL, and uses them to
 * read the current user, that user's organizations, and the Cloudhub and monitoring sub-clients
 * that are built around this instance. The constructor is private, so instances come only from the
 * nested Builder. The Builder creates a Jackson-backed REST client when none is supplied and binds
 * a host client to the base URL with the chosen authentication handler. It then hands the base URL
 * to an Anypoint authentication handler and registers the new client for injection on the mapper
 * it created. Closing releases the shared REST client.
 */
package com.ralvitia.anypointsdk;

import com.ralvitia.anypointsdk.auth.AnypointAuthenticationHandler;
import com.ralvitia.anypointsdk.auth.AnypointUPWAuthenticationHandler;
import com.ralvitia.anypointsdk.auth.user.UserResponse;
import com.ralvitia.anypointsdk.cloudhub.CloudhubClient;
import com.ralvitia.anypointsdk.monitoring.MonitoringClient;
import com.ralvitia.anypointsdk.organization.Organization;
import com.ralvitia.restclient.ProxySettings;
import com.ralvitia.restclient.RESTClient;
import com.ralvitia.restclient.RESTClientHost;
import com.ralvitia.restclient.RESTClientHostBuilder;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.auth.AuthenticationHandler;
import com.ralvitia.restclient.json.JsonConverterJacksonImpl;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.InjectableValues;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class AnypointClient implements AutoCloseable {
    /**
     * Requested through the host client, so it inherits that client's base URL and authentication
     * handler.
     */
    public static final String PATH_USER = "/accounts/api/me";
    public static final String HEADER_ORG = "X-ANYPNT-ORG-ID";
    public static final String HEADER_ENV = "X-ANYPNT-ENV-ID";
    private final String baseUrl;
    private final RESTClient restClient;
    private final RESTClientHost anypointRestClient;
    private CloudhubClient cloudhubClient;
    private MonitoringClient monitoringClient;

    //////////////////////////
    // Constructors
    //////////////////////////

    private AnypointClient(String baseUrl, RESTClient restClient, RESTClientHost anypointRestClient) {
        this.baseUrl = baseUrl;
        this.restClient = restClient;
        this.anypointRestClient = anypointRestClient;
        // Sub-clients receive this instance while it is still being constructed, so they hold a
        // back-reference for their own calls.
        cloudhubClient = new CloudhubClient(this);
        monitoringClient = new MonitoringClient(this);
    }

    //////////////////////////
    // Public Getters
    //////////////////////////

    public String getBaseUrl() {
        return baseUrl;
    }

    public RESTClient getRestClient() {
        return restClient;
    }

    public RESTClientHost getAnypointRestClient() {
        return anypointRestClient;
    }

    public CloudhubClient getCloudhubClient() {
        return cloudhubClient;
    }

    public MonitoringClient getMonitoringClient() {
        return monitoringClient;
    }

    //////////////////////////
    // Public Builders
    //////////////////////////

    public static Builder builder() {
        return new Builder();
    }

    //////////////////////////
    // Public Methods
    //////////////////////////

    public UserResponse getUser() throws RESTException {
        // Sends a GET through the host client and maps the body to UserResponse; any non-success
        // status surfaces as a RESTException.
        return anypointRestClient.get(PATH_USER, UserResponse.class);
    }

    public List<Organization> findOrganizations() throws RESTException {
        // Fetches the user anew on every call, with no caching, and wraps each membership entry in
        // an Organization bound to this client.
        return getUser().getUser().getMemberOfOrganizations().stream().map(o -> new Organization(this, o)).collect(Collectors.toList());
    }

    /**
     * Only a 401 means the credentials are rejected and yields false; any other failure, such as a
     * 403 or 500, is rethrown to the caller.
     */
    public boolean testAuthentication() throws RESTException {
        try {
            getUser();
            return true;
        } catch (RESTException e) {
            if (e.isStatusCode401()) {
                return false;
            } else {
                throw e;
            }
        }
    }

    //////////////////////////
    // Overriders
    //////////////////////////

    @Override
    public void close() throws IOException {
        // Closes the shared REST client even when the caller supplied it to the builder, so that
        // client is unusable afterwards.
        restClient.close();
    }

    //////////////////////////
    // Protected  Methods
    //////////////////////////

    protected void buildRestClient(AnypointAuthenticationHandler authenticationHandler) {
    }

    public Optional<Organization> findOrganization(@NotNull String id) throws RESTException {
        // Matches ids exactly and returns the first hit in membership order; an empty Optional
        // means the user belongs to no such organization, and id must be non-null because equals
        // is called on it.
        return findOrganizations().stream().filter(v -> id.equals(v.getId())).findFirst();
    }

    //////////////////////////
    // Builder
    //////////////////////////

    public static class Builder {
        /**
         * Used unless baseUrl() overrides it; the same value is given to the host client and to an
         * Anypoint authentication handler.
         */
        private String baseUrl = "https://anypoint.mulesoft.com";
        private ProxySettings proxySettings;
        private RESTClient.Builder restClientBuilder;
        private AuthenticationHandler authenticationHandler;
        private RESTClient restClient;
        private RESTClientHost anypointRestClient;

        public Builder baseUrl(@NotNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Replaces any handler set earlier, so whichever of this and authenticationHandler() is
         * called last wins.
         */
        public Builder usernamePasswordAuthentication(String username, String password) {
            authenticationHandler = new AnypointUPWAuthenticationHandler(username, password);
            return this;
        }

        public Builder authenticationHandler(AuthenticationHandler authenticationHandler) {
            this.authenticationHandler = authenticationHandler;
            return this;
        }

        public Builder proxy(ProxySettings proxySettings) {
            this.proxySettings = proxySettings;
            return this;
        }

        /**
         * When set, build() creates no mapper, so proxy settings are ignored and no client is
         * registered for injection.
         */
        public Builder restClient(RESTClient restClient) {
            this.restClient = restClient;
            return this;
        }

        /**
         * A supplied host client is used as is, so the base URL and the handler are not applied to
         * it, although an Anypoint handler still receives the base URL.
         */
        public Builder anypointRestClient(RESTClientHost anypointRestClient) {
            this.anypointRestClient = anypointRestClient;
            return this;
        }

        public AnypointClient build() {
            // Stays null when the caller supplied a REST client, and that decides whether the
            // injection step at the end runs.
            ObjectMapper objectMapper = null;
            if (restClient == null) {
                objectMapper = new ObjectMapper();
                // Responses with fields missing from the target classes still deserialize, and
                // null fields are left out when serializing.
                objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                objectMapper.registerModule(new Jdk8Module());
                objectMapper.registerModule(new JavaTimeModule());
                objectMapper.registerModule(new ParameterNamesModule());
                objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                RESTClient.Builder builder = RESTClient.builder();
                if (proxySettings != null) {
                    builder = builder.proxy(proxySettings);
                }
                builder = builder.jsonConverter(new JsonConverterJacksonImpl(objectMapper));
                restClient = builder.build();
            }
            if (anypointRestClient == null) {
                // The REST client is non-null here, because either the caller supplied it or the
                // block above created it.
                RESTClientHostBuilder hostBuilder = restClient.host(baseUrl);
                if (authenticationHandler != null) {
                    hostBuilder.authenticationHandler(authenticationHandler);
                }
                anypointRestClient = hostBuilder.build();
            }
            AnypointClient anypointClient = new AnypointClient(baseUrl, restClient, anypointRestClient);
            if (authenticationHandler instanceof AnypointAuthenticationHandler) {
                ((AnypointAuthenticationHandler) authenticationHandler).setAnypointBaseUrl(baseUrl);
            }
            // Has to run after the client exists; the mapper is already inside the JSON converter,
            // so later reads through it see this value.
            if (objectMapper != null) {
                // lets deserialized objects receive this client through injection
                objectMapper.setInjectableValues(new InjectableValues.Std().addValue("anypointClient", anypointClient));
            }
            return anypointClient;
        }
    }
}
