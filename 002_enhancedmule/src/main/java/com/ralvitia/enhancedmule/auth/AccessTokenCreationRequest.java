/*
 * Holds the JSON body for creating an access token; Jackson binds the name and type, and Bean
 * Validation rejects a blank name or a missing type.
 */
package com.ralvitia.enhancedmule.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class AccessTokenCreationRequest {
    /**
     * NotBlank rejects null, empty and whitespace-only names.
     */
    @NotBlank
    @JsonProperty(required = true)
    private String name;
    @NotNull
    @JsonProperty(required = true)
    private AccessTokenType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AccessTokenType getType() {
        return type;
    }

    public void setType(AccessTokenType type) {
        this.type = type;
    }
}
