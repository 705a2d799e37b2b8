package paths;

public final class FilePath {
    private final String path;

    public FilePath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
