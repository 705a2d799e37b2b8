/*
 * Presents one SeekableChannel as a junrar Volume, with a single ChannelInputStream shared across
 * getChannel calls.
 */
package rar.extract

import com.github.junrar.Archive
import com.github.junrar.volume.Volume

import io.channel.SeekableChannel

import java.io.IOException

class ZipArchiveSource(
    private val archive: Archive,
    private val channel: SeekableChannel
) : Volume {
    private val stream = ChannelInputStream(channel)
    override fun getChannel(): ChannelInputStream = stream


    override fun getLength(): Long {
        return try {
            channel.size()
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    override fun getArchive() = archive
}
