package kdf;

import static org.junit.Assert.*;

import org.junit.Test;

public class KdfParamsTest {

    @Test
    public void kdfParamsCopyInputsAndRefuseMissingSeed() {
        byte[] seed = {1, 2};
        byte[] info = {3};
        KdfParams params = new KdfParams(seed, info);
        seed[0] = 9;
        info[0] = 9;
        assertArrayEquals(new byte[] {1, 2}, params.seed);
        assertArrayEquals(new byte[] {3}, params.info);
        assertEquals(32, params.keyLength);
        assertEquals(0, new KdfParams(seed, null).info.length);
        assertThrows(IllegalArgumentException.class, () -> new KdfParams(null, info));
        assertThrows(IllegalArgumentException.class, () -> new KdfParams(new byte[0], info));
    }
}
