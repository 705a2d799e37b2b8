/*
 * Reports, through one method, whether signing is required.
 */
package request;

public interface SigningRequirement {
    boolean isSigningRequired();
}
