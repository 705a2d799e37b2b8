/*
 * Holds mutable public settings with defaults: both switches off, dialects from SMB1 to SMB311,
 * and a SecureRandom.
 */
package config;

import protocol.Configuration;
import protocol.DialectVersion;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Client settings: DFS and encryption switches, the dialect range, the client GUID and the random
 * source for nonces.
 */
public class BaseConfiguration implements Configuration {
    public boolean dfsDisabled;
    public boolean encryptionEnabled;
    public DialectVersion minVersion = DialectVersion.SMB1;
    public DialectVersion maxVersion = DialectVersion.SMB311;
    public Random random = new SecureRandom();
    public byte[] clientGuid = new byte[16];

    public BaseConfiguration() {
        // The GUID is filled once at construction, so replacing random afterwards does not change
        // it.
        random.nextBytes(clientGuid);
    }
}
