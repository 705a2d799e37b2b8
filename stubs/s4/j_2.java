// Stands in for the mobile ads SDK's load error (s4.j_2): an error code and its message.
package s4;

public final class j_2 {
    public final int b;
    public final String message;

    public j_2(int code, String message) {
        this.b = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
