/*
 * Verifies a MAC tag against a keyset of primitives, using the tag's first five bytes to pick
 * candidate keys. The constructor reports to a monitoring client only when the keyset has
 * annotations, and uses the default client when none is registered. Verification succeeds at the
 * first key that accepts the tag and fails only after every candidate has rejected it.
 */
package app.core;

import crypto.PrimitiveGroup;
import prefixes.OutputPrefix;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MacVerifier implements MessageAuthenticator {
    public final PrimitiveGroup keyset;

    public MacVerifier(PrimitiveGroup keyset) {
        this.keyset = keyset;
        if (!((Annotations) keyset.annotations).entries.isEmpty()) {
            MonitoringClient client = (MonitoringClient) Monitoring.registry.current.get();
            if (client == null) {
                client = Monitoring.defaultClient;
            }
            TaskRunner.inspect(keyset);
            client.record();
            client.record();
        }
    }

    // Tries the keys matching the tag's prefix first, then the keys stored under the default prefix.
    @Override
    public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // A tag must be longer than five bytes, so a five-byte tag throws "tag too short"; a
        // six-byte tag uses bytes 0 to 4 as the lookup prefix.
        if (tag.length > 5) {
            byte[] prefix = Arrays.copyOf(tag, 5);
            Iterator<KeyEntry> it = ((List<KeyEntry>) this.keyset.getByPrefix(prefix)).iterator();
            while (true) {
                if (!it.hasNext()) {
                    Iterator<KeyEntry> it2 = ((List<KeyEntry>) this.keyset.getByPrefix(OutputPrefix.DEFAULT_PREFIX)).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            throw new GeneralSecurityException("invalid MAC");
                        }
                        try {
                            ((MessageAuthenticator) it2.next().primitive).verify(tag, data);
                            return;
                        } catch (GeneralSecurityException ignored) {
                        }
                    }
                } else {
                    try {
                        ((MessageAuthenticator) it.next().primitive).verify(tag, data);
                        return;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
            }
        } else {
            throw new GeneralSecurityException("tag too short");
        }
    }
}
