/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.ralvitia.enhancedmule.tools.application;

public class ApplicationDescriptorDefaultValues {
}
