/*
 * Checks the Bean Validation constraints of AccessTokenCreationRequest through the default
 * validator: a blank name and a missing type fail, while a named request with a type passes.
 */
package com.ralvitia.enhancedmule.auth;

import java.util.Set;
import java.util.stream.Collectors;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AccessTokenCreationRequestTest {
    @Test
    void requiresANonBlankNameAndAType() {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        AccessTokenCreationRequest request = new AccessTokenCreationRequest();
        request.setName(" ");
        // Comparing the set of property paths checks which fields fail, not how many messages each
        // produces.
        assertEquals(Set.of("name", "type"), validator.validate(request).stream().map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet()));
        request.setName("ci-token");
        request.setType(AccessTokenType.STANDARD);
        assertTrue(validator.validate(request).isEmpty());
    }
}
