/*
 * Declares one contract: implementing classes are handed an AnypointClient through a setter.
 */
package com.ralvitia.enhancedmule.tools;

import com.ralvitia.anypointsdk.AnypointClient;

public interface Service {
    void setClient(AnypointClient client);
}
