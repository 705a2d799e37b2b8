/*
 * Verifies HMAC-SHA256 tags that carry a fixed output prefix: it checks the prefix, then
 * recomputes the MAC over the data and compares it with the rest, throwing on any mismatch.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** An HMAC-SHA256 key whose tags are its output prefix followed by the MAC of the data. */
public final class HmacKey implements MessageAuthenticator {
    private final byte[] prefix;
    private final SecretKeySpec key;

    public HmacKey(byte[] prefix, byte[] keyBytes) {
        // Cloned so that later changes to the caller's array cannot alter the expected prefix.
        this.prefix = prefix.clone();
        this.key = new SecretKeySpec(keyBytes, "HmacSHA256");
    }

    @Override
    public void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // A tag shorter than the prefix is rejected before copying; with a 5-byte prefix, a
        // 37-byte tag leaves 32 bytes to match the 32-byte MAC.
        if (tag.length < prefix.length || !MessageDigest.isEqual(prefix, Arrays.copyOf(tag, prefix.length))) {
            throw new GeneralSecurityException("wrong prefix");
        }
        // A new Mac on each call, so calls share no Mac state.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(key);
        byte[] expected = mac.doFinal(data);
        if (!MessageDigest.isEqual(expected, Arrays.copyOfRange(tag, prefix.length, tag.length))) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }
}
