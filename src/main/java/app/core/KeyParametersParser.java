/*
 * Parses serialized key parameters, throwing GeneralSecurityException when they cannot be parsed.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Turns serialized key parameters into parameters. */
public interface KeyParametersParser {
    KeyParameters parseParameters(ProtoKeyParameters serialization) throws GeneralSecurityException;
}
