// Stand-in for androidx.lifecycle's LiveData: holds the latest value that was set.
package androidx.lifecycle;

public class LiveData<T> {

    private volatile T value;

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        // Unlike LiveData, this checks no thread and tells no observers.
        this.value = value;
    }
}
