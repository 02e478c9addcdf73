package com.ralvitia.enhancedmule.tools;

/**
 * Implementations are handed their AnypointClient through setClient, not built with one.
 */
public interface Service {
    void setClient(AnypointClient client);
}
