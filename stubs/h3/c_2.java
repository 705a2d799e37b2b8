// Stand-in for the image loader's error-message mapper: text for a failure.
package h3;

public interface c_2 {
    Object e_5(Object error);
}
