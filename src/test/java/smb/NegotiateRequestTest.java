/*
 * Unit tests for NegotiateRequest, which builds a client's SMB2 NEGOTIATE request from a
 * BaseConfiguration and a security mode (the constructor's second argument). They also cover
 * IntArrayContext and SaltedIntArrayContext, the negotiate contexts the request writes. The first
 * test checks the offered dialects, capabilities, client GUID and contexts, then writes the body
 * after a 64-byte header placed at headerStart and reads each field back at fixed offsets. The
 * second shows how the min and max versions and the DFS setting narrow the request, and the third
 * that context parsing refuses a length too short for its data.
 */
package smb;

import static org.junit.Assert.*;

import common.ByteUtil;
import config.BaseConfiguration;
import java.util.Arrays;
import org.junit.Test;
import protocol.DialectVersion;

public class NegotiateRequestTest {

    @Test
    public void negotiateRequestOffersDialectsAndWritesContexts() {
        BaseConfiguration config = new BaseConfiguration();
        config.encryptionEnabled = true;
        // Mode 2 is written at offset 76 and makes isSigningRequired true; mode 1 in the next test
        // makes it false.
        NegotiateRequest request = new NegotiateRequest(config, 2);
        assertArrayEquals(new int[] {0x202, 0x210, 0x300, 0x302, 0x311}, request.dialects);
        assertEquals(0x41, request.capabilities);
        assertArrayEquals(config.clientGuid, request.clientGuid);
        assertTrue(request.isSigningRequired());
        assertSame(config, ((NegotiateResponse) request.createEntry(() -> config)).config);
        assertEquals(176, request.size());

        byte[] buf = new byte[200];
        request.headerStart = 8;
        // The header runs 64 bytes from headerStart 8, so the body starts at 72 and writeTo
        // returns 176 - 64 = 112 body bytes, ending at 184.
        assertEquals(request.size() - 64, request.writeTo(buf, 72));
        assertEquals(36, ByteUtil.readUInt16(buf, 72));
        assertEquals(5, ByteUtil.readUInt16(buf, 74));
        assertEquals(2, ByteUtil.readUInt16(buf, 76));
        assertEquals(0x41, buf[80]);
        assertArrayEquals(config.clientGuid, Arrays.copyOfRange(buf, 84, 100));
        // Offset from the header start: 64 header + 36 fixed body + 5 dialects × 2 = 110, padded
        // to a multiple of 8 gives 112, so the first context lies at 8 + 112 = 120.
        assertEquals(112, ByteUtil.readUInt16(buf, 100));
        assertEquals(2, ByteUtil.readUInt16(buf, 104));

        assertEquals(1, ByteUtil.readUInt16(buf, 120));
        assertEquals(40, ByteUtil.readUInt16(buf, 122));
        SaltedIntArrayContext preauth = new SaltedIntArrayContext();
        // Given the 40-byte data length, parse reports 38 bytes used; the next context starts at
        // 128 + 40 = 168.
        assertEquals(38, preauth.parse(buf, 128, 40));
        assertArrayEquals(new int[] {1}, preauth.values);
        assertArrayEquals(((SaltedIntArrayContext) request.contexts[0]).salt, preauth.salt);
        assertEquals(32, preauth.salt.length);
        assertEquals(2, ByteUtil.readUInt16(buf, 168));
        IntArrayContext cipher = new IntArrayContext();
        cipher.parse(buf, 176, ByteUtil.readUInt16(buf, 170));
        assertArrayEquals(new int[] {2, 1}, cipher.values);
    }

    @Test
    public void dialectRangeFollowsConfiguredBounds() {
        BaseConfiguration config = new BaseConfiguration();
        config.minVersion = DialectVersion.SMB210;
        config.maxVersion = DialectVersion.SMB300;
        config.dfsDisabled = true;
        NegotiateRequest request = new NegotiateRequest(config, 1);
        assertArrayEquals(new int[] {0x210, 0x300}, request.dialects);
        assertEquals(0, request.capabilities);
        // With 3.0 as the highest dialect no contexts are built.
        assertEquals(0, request.contexts.length);
        assertFalse(request.isSigningRequired());
        config.maxVersion = DialectVersion.SMB202;
        // With 2.0.2 as the top dialect the GUID is sixteen zero bytes; with no maximum it is the
        // configured one.
        assertArrayEquals(new byte[16], new NegotiateRequest(config, 0).clientGuid);
        config.maxVersion = null;
        assertArrayEquals(config.clientGuid, new NegotiateRequest(config, 0).clientGuid);
    }

    @Test
    public void contextsRefuseShortData() {
        byte[] buf = new byte[8];
        // A count and two values take 6 bytes, so declared lengths of 5 and 1 are too short.
        new IntArrayContext(new int[] {5, 6}).write(buf, 0);
        assertThrows(IndexOutOfBoundsException.class, () -> new IntArrayContext().parse(buf, 0, 5));
        assertThrows(IndexOutOfBoundsException.class, () -> new IntArrayContext().parse(buf, 0, 1));
        // One value and a 2-byte salt take 8 bytes with their counts, so lengths of 7 and 3 fall
        // short.
        new SaltedIntArrayContext(new int[] {1}, new byte[2]).write(buf, 0);
        assertThrows(IndexOutOfBoundsException.class, () -> new SaltedIntArrayContext().parse(buf, 0, 7));
        assertThrows(IndexOutOfBoundsException.class, () -> new SaltedIntArrayContext().parse(buf, 0, 3));
    }
}
