// Stands in for junrar's com.github.junrar.volume.Volume: one volume of an archive (a = getChannel).
package b4;

import java.io.IOException;

public interface a_2 {

    v3.b_2 a() throws IOException;

    long getLength();
}
