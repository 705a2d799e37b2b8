/*
 * Adapts a SeekableChannel to junrar's SeekableReadOnlyByteChannel. Position lives only in the
 * channel, so reads and setPosition share one cursor. Every read goes through readFully, which
 * loops until the requested count is filled or throws EOFException.
 */
package rar.extract

import android.os.Build

import com.github.junrar.io.SeekableReadOnlyByteChannel

import io.channel.SeekableChannel

import java.io.EOFException
import java.nio.ByteBuffer

class ChannelInputStream(private val channel: SeekableChannel) : SeekableReadOnlyByteChannel {
    /**
     * Gives each thread a one-byte buffer for read(). ThreadLocal.withInitial needs API 26, so
     * older versions subclass ThreadLocal.
     */
    private val conversionBuffer: ThreadLocal<ByteBuffer> =
        if (Build.VERSION.SDK_INT >= 26) {
            ThreadLocal.withInitial { BufferFactory() }
        } else {
            object : ThreadLocal<ByteBuffer>() {
                override fun initialValue(): ByteBuffer = BufferFactory()
            }
        }

    override fun close() {
        this.channel.close()
    }

    override fun readFully(dst: ByteArray, len: Int): Int {
        require(len <= dst.size) { "count > buffer.size: count = $len, buffer.size = ${dst.size}" }
        if (len == 0) {
            return 0
        }
        val buffer = ByteBuffer.wrap(dst, 0, len)
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) == -1) throw EOFException()
        }
        return len
    }

    override fun setPosition(offset: Long) {
        channel.seek(offset)
    }

    override fun getPosition(): Long = channel.position()

    override fun read(): Int {
        val one = conversionBuffer.get().array()
        return if (read(one, 0, 1) == -1) -1 else one[0].toInt() and 0xff
    }

    override fun read(buffer: ByteArray, off: Int, count: Int): Int {
        // Only exact counts are read, so a read is cut at the channel's end.
        val n = minOf(count.toLong(), channel.size() - channel.position()).toInt()
        if (n <= 0) {
            return if (count == 0) 0 else -1
        }
        // The bytes are read into a fresh array and then copied to off, because readFully always
        // fills from index 0.
        val bytes = ByteArray(n)
        readFully(bytes, n)
        bytes.copyInto(buffer, off)
        return n
    }

    private object BufferFactory : () -> ByteBuffer {
        override fun invoke(): ByteBuffer {
            return ByteBuffer.allocate(1)
        }
    }
}
