/*
 * atLeast compares declaration order, so constants must stay ascending; e.g.
 * SMB302.atLeast(SMB300) is true. SMB1 carries -1, having no SMB2 code.
 */
package protocol;

/**
 * SMB dialects in ascending order, with the 16-bit dialect code that SMB2 negotiation sends.
 */
public enum DialectVersion {
    SMB1(false, -1),
    SMB202(true, 0x0202),
    SMB210(true, 0x0210),
    SMB300(true, 0x0300),
    SMB302(true, 0x0302),
    SMB311(true, 0x0311);

    public final boolean smb2;
    public final int dialect;

    DialectVersion(boolean smb2, int dialect) {
        this.smb2 = smb2;
        this.dialect = dialect;
    }

    public boolean atLeast(DialectVersion version) {
        return ordinal() >= version.ordinal();
    }
}
