package rar.extract

import io.channel.SeekableChannel

class ZipArchiveSourceFactory(private val channel: SeekableChannel) :
    b4.b_2 {
    override fun a(archive: t3.a_2, current: b4.a_2?): ZipArchiveSource? {
        // Only the first request gets a source; once current is non-null, null is returned.
        return if (current == null) ZipArchiveSource(archive, channel) else null
    }
}
