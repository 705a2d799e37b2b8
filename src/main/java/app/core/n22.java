package app.core;

/** Builds AES-CMAC parameters: a() the key size, b() the tag size, c the variant. */
public final class n22 {
    private int keySize;
    private int tagSize;
    public CmacVariant c;

    public void a(int keySize) {
        this.keySize = keySize;
    }

    public void b(int tagSize) {
        this.tagSize = tagSize;
    }

    public vw1 c() {
        return new vw1(keySize, tagSize, c);
    }
}
