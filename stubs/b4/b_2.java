// Stands in for junrar's com.github.junrar.volume.VolumeManager: gives the volume after current
// (the first one when current is null), or null when there is none (a = nextVolume).
package b4;

import java.io.IOException;

public interface b_2 {

    a_2 a(t3.a_2 archive, a_2 current) throws IOException;
}
