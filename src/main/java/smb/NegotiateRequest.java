/*
 * Builds an SMB2 NEGOTIATE request from the client configuration. The constructor derives the
 * capability flags, the dialects between a floor and the configured maximum, the client GUID and,
 * for 3.1.1, the negotiate contexts. size estimates the buffer that writeTo fills with the fixed
 * fields, the dialect list and the contexts, and writeTo back-patches the context offset once the
 * dialects are in place.
 */
package smb;

import common.ByteUtil;
import config.BaseConfiguration;
import protocol.ClientContext;
import protocol.Configuration;
import protocol.DialectVersion;
import request.SigningRequirement;
import smb2.Smb2Message;
import smb2.Smb2Request;
import smb2.Smb2Response;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class NegotiateRequest extends Smb2Request<NegotiateResponse> implements SigningRequirement {
    public int securityMode;
    public int capabilities;
    public byte[] clientGuid = new byte[16];
    public int[] dialects;
    public ReadableContext[] contexts;

    public NegotiateRequest(Configuration configuration, int securityMode) {
        super(configuration, 0);
        this.securityMode = securityMode;
        BaseConfiguration config = (BaseConfiguration) configuration;
        // 0x01 is the SMB2 DFS capability, offered unless DFS is disabled; 0x40 is encryption,
        // offered only when a maximum of at least 3.0 is set.
        if (!config.dfsDisabled)
            this.capabilities |= 0x01;
        if (config.encryptionEnabled && config.maxVersion != null && config.maxVersion.atLeast(DialectVersion.SMB300))
            this.capabilities |= 0x40;

        // The floor is the higher of 2.0.2 and the configured minimum, so a lower minimum still
        // starts at 2.0.2.
        DialectVersion minDialect = DialectVersion.SMB202;
        if (!minDialect.atLeast(config.minVersion))
            minDialect = config.minVersion;
        DialectVersion maxDialect = config.maxVersion;

        EnumSet<DialectVersion> supported = EnumSet.noneOf(DialectVersion.class);
        for (DialectVersion version : DialectVersion.values()) {
            // A null maximum puts no upper bound on the range. EnumSet iterates in ordinal order,
            // so the dialects array comes out ascending.
            if (version.atLeast(minDialect) && (maxDialect == null || version.ordinal() <= maxDialect.ordinal())) {
                supported.add(version);
            }
        }

        this.dialects = new int[supported.size()];
        Iterator<DialectVersion> iterator = supported.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            DialectVersion version = iterator.next();
            // Any selected version not flagged smb2 aborts construction with
            // UnsupportedOperationException.
            if (!version.smb2) {
                throw new UnsupportedOperationException();
            }
            this.dialects[i] = version.dialect;
            i++;
        }

        // From 2.1 on, the 16-byte field carries the client GUID, which must hold at least 16
        // bytes; otherwise it stays zero. A null maximum offers 2.1 and above.
        if (config.maxVersion == null || config.maxVersion.atLeast(DialectVersion.SMB210)) {
            System.arraycopy(config.clientGuid, 0, this.clientGuid, 0, this.clientGuid.length);
        }

        LinkedList<ReadableContext> contexts = new LinkedList<>();
        // Contexts are added only when an explicit maximum reaches 3.1.1; a null maximum adds
        // none. The type 1 context carries one value with a fresh random 32-byte salt.
        if (config.maxVersion != null && config.maxVersion.atLeast(DialectVersion.SMB311)) {
            byte[] nonce = new byte[32];
            config.random.nextBytes(nonce);
            contexts.add(new SaltedIntArrayContext(new int[]{1}, nonce));
            if (config.encryptionEnabled) {
                contexts.add(new IntArrayContext(new int[]{2, 1}));
            }
        }
        // With no contexts, this is an empty array, and writeTo then takes the zeroed branch.
        this.contexts = contexts.toArray(new ReadableContext[contexts.size()]);
    }

    @Override
    public boolean isSigningRequired() {
        // Bit 0x02 decides the result; for example, a mode of 3 requires signing and a mode of 1
        // does not.
        return (this.securityMode & 0x02) != 0;
    }

    @Override
    public int size() {
        // Adds 100 bytes to the 4-aligned dialect bytes, so 4 dialects give 8 + 100 = 108; each
        // context then adds its data size plus 8 for its header.
        int bodySize = Smb2Message.alignSize(this.dialects.length * 2, 4) + 100;

        if (this.contexts != null) {
            for (ReadableContext context : this.contexts) {
                bodySize += Smb2Message.alignSize(context.size(), 0) + 8;
            }
        }

        return Smb2Message.alignSize(bodySize, 0);
    }

    @Override
    public Smb2Response createEntry(ClientContext context) {
        return new NegotiateResponse(context.getConfig());
    }

    @Override
    public int getPadding(byte[] reqbuf, int idx) {
        return 0;
    }

    @Override
    public int writeTo(byte[] reqbuf, int offset) {
        // The fixed structure size of 36 comes first, then the dialect count.
        ByteUtil.writeUInt16(36L, offset, reqbuf);
        ByteUtil.writeUInt16(this.dialects.length, offset + 2, reqbuf);
        int wp = offset + 4;
        ByteUtil.writeUInt16(this.securityMode, wp, reqbuf);
        ByteUtil.writeUInt16(0L, wp + 2, reqbuf);
        wp += 4;
        ByteUtil.writeUInt32(this.capabilities, wp, reqbuf);
        wp += 4;
        System.arraycopy(this.clientGuid, 0, reqbuf, wp, 16);
        wp += 16;

        int contextOffset_offset;
        // With contexts present, these 8 bytes hold a 4-byte offset, patched after the dialects
        // are written, then the 2-byte count and 2 reserved bytes; without contexts, all 8 bytes
        // are zero.
        if (this.contexts != null && this.contexts.length != 0) {
            ByteUtil.writeUInt16(this.contexts.length, wp + 4, reqbuf);
            ByteUtil.writeUInt16(0L, wp + 6, reqbuf);
            contextOffset_offset = wp;
        } else {
            ByteUtil.writeUInt64(0L, wp, reqbuf);
            contextOffset_offset = 0;
        }
        wp += 8;

        for (int dialect : this.dialects) {
            ByteUtil.writeUInt16(dialect, wp, reqbuf);
            wp += 2;
        }

        // Advances wp by alignPadding(wp) so that the first context starts at the padded position.
        wp = alignPadding(wp) + wp;

        if (this.contexts != null && this.contexts.length != 0) {
            // The offset is measured from headerStart, the start of the message header, not from
            // this body's offset.
            ByteUtil.writeUInt32(wp - headerStart, contextOffset_offset, reqbuf);

            // Each context: type (2 bytes), data length (2 bytes), reserved (4 bytes), data
            for (ReadableContext context : this.contexts) {
                ByteUtil.writeUInt16(context.getType(), wp, reqbuf);
                int size_offset = wp + 2;
                wp += 4;
                ByteUtil.writeUInt32(0L, wp, reqbuf);
                int dataStart = wp + 4;
                // The length that write returns passes through alignSize and is stored in the
                // context header; wp then moves past that many data bytes.
                int size = Smb2Message.alignSize(context.write(reqbuf, dataStart), 0);
                ByteUtil.writeUInt16(size, size_offset, reqbuf);
                wp = dataStart + size;
            }
        }

        // Returns the number of body bytes written from offset.
        return wp - offset;
    }
}
