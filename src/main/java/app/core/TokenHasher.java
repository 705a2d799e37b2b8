/*
 * Reads the bytes four at a time as little-endian words and mixes each into the state, then folds
 * in up to three tail bytes and finishes with the length and the avalanche shifts and multiplies.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/** Hashes a token: 32-bit MurmurHash3 of its UTF-8 bytes, seed 0. */
public final class TokenHasher {
    private TokenHasher() {
    }

    public static int hash(String token) {
        byte[] data = token.getBytes(StandardCharsets.UTF_8);
        int h = 0;
        int blocks = data.length / 4 * 4;
        for (int i = 0; i < blocks; i += 4) {
            // The top byte needs no mask, because shifting it by 24 drops its sign-extended bits.
            int k = (data[i] & 0xff) | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | data[i + 3] << 24;
            h ^= mix(k);
            h = Integer.rotateLeft(h, 13) * 5 + 0xe6546b64;
        }
        int k = 0;
        // The cases fall through, so a 5-byte token takes one full block and then only byte 4
        // here; a length that is a multiple of 4 skips the tail.
        switch (data.length & 3) {
            case 3:
                k ^= (data[blocks + 2] & 0xff) << 16;
            case 2:
                k ^= (data[blocks + 1] & 0xff) << 8;
            case 1:
                k ^= data[blocks] & 0xff;
                h ^= mix(k);
        }
        h ^= data.length;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        return h ^ (h >>> 16);
    }

    private static int mix(int k) {
        return Integer.rotateLeft(k * 0xcc9e2d51, 15) * 0x1b873593;
    }
}
