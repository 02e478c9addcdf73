/*
 * Declares two deployment paths. One publishes an application to Exchange and returns its
 * identifier; the other deploys to a runtime using JSON deployment properties and an application
 * source, reporting deployment or provisioning failures through checked exceptions.
 */
package com.ralvitia.enhancedmule.tools.anypoint.application.deploy;

import com.ralvitia.enhancedmule.tools.anypoint.application.ApplicationIdentifier;
import com.ralvitia.enhancedmule.tools.anypoint.application.DeploymentException;
import com.ralvitia.enhancedmule.tools.anypoint.provisioning.ProvisioningException;
import com.ralvitia.enhancedmule.tools.legacy.deploy.ApplicationSource;
import com.ralvitia.unpack.UnpackException;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

public interface DeploymentService {
    ApplicationIdentifier deployToExchange(ExchangeDeploymentRequest request) throws IOException, UnpackException;
    void deploy(RuntimeDeploymentRequest request, ObjectNode deploymentProperties, ApplicationSource applicationSource) throws DeploymentException, ProvisioningException;
}
