/*
 * Holds one public int array of resource identifiers, shared program-wide.
 */
package app.resource;

public final class ResourceIds {
    public static final int[] resourceIds = {2130969840};
}
