/*
 * Serves the whole archive as a single volume: the first request gets a ZipArchiveSource over the
 * channel, and later requests get null.
 */
package rar.extract

import com.github.junrar.Archive
import com.github.junrar.volume.Volume
import com.github.junrar.volume.VolumeManager

import io.channel.SeekableChannel

class ZipArchiveSourceFactory(private val channel: SeekableChannel) :
    VolumeManager {
    override fun nextVolume(archive: Archive, current: Volume?): ZipArchiveSource? {
        return if (current == null) ZipArchiveSource(archive, channel) else null
    }
}
