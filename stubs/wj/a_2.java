// Stands in for an archive library's archive entry (commons-compress ArchiveEntry): name, size,
// directory flag and last modified date (a).
package wj;

import java.util.Date;

public interface a_2 {

    Date a();

    String getName();

    long getSize();

    boolean isDirectory();
}
