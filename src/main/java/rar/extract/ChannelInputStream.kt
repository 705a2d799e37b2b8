package rar.extract

import android.os.Build

import io.channel.SeekableChannel

import java.io.EOFException
import java.nio.ByteBuffer

class ChannelInputStream(private val channel: SeekableChannel) : v3.b_2 {
    /**
     * ThreadLocal.withInitial exists only from API 26; older releases override initialValue
     * instead.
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

    override fun a(dst: ByteArray, len: Int): Int {
        // len over dst.size throws IllegalArgumentException; len 0 returns without touching the
        // channel.
        require(len <= dst.size) { "count > buffer.size: count = $len, buffer.size = ${dst.size}" }
        if (len == 0) {
            return 0
        }
        val buffer = ByteBuffer.wrap(dst, 0, len)
        // A channel read may return fewer bytes, so loop until len bytes arrive; earlier end of
        // stream throws EOFException.
        while (buffer.hasRemaining()) {
            val c = channel.read(buffer)
            if (c == -1) throw EOFException()
        }
        return len
    }

    override fun b(offset: Long) {
        channel.seek(offset)
    }

    override fun getPosition(): Long = channel.position()

    private object BufferFactory : () -> ByteBuffer {
        override fun invoke(): ByteBuffer {
            return ByteBuffer.allocate(1)
        }
    }
}
