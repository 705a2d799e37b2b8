package rar.extract

import io.channel.SeekableChannel

import java.io.IOException

class ZipArchiveSource(
    archive: t3.a_2,
    private val channel: SeekableChannel
) : b4.a_2 {
    private val stream = ChannelInputStream(channel)
    override fun a() = stream


    override fun getLength(): Long {
        return try {
            channel.size()
        } catch (e: IOException) {
            e.printStackTrace()
            // A size failure is printed and reported as length 0 instead of thrown.
            0
        }
    }
}
