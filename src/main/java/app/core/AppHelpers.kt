/*
 * Gathers unrelated helpers behind one class: AppHelpers implements several callback, logging,
 * clock, key-parsing and supplier interfaces with short bodies that keep no instance state, while
 * its companion object holds process-wide singletons, constant tables and static functions. A
 * large share of the static code is multiword arithmetic: values of 8 or 17 Int words, or 4 Long
 * words, least significant first, are multiplied or squared into a double-width scratch array and
 * then folded back by a reduce step into the caller's output array. The Parcel writers form a
 * second group: beginObjectHeader writes a field header and a length placeholder, and
 * finishObjectHeader must later be called with the returned position, after the payload, to patch
 * that length. Other helpers read and write little-endian integers and file times, turn
 * FileModeBit sets into mode bits or strings, hash lines of tokens, and install the file system
 * providers, which must happen once, while ProviderRegistry is still empty.
 */
package app.core

import analytics.EventLogger
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.system.OsConstants
import android.text.format.Formatter
import android.util.Log
import android.view.MotionEvent
import android.view.View
import archive.ArchiveProviders
import attributes.FileModeBit
import attributes.ModeAttributes
import callbacks.ResultCallback
import com.google.android.gms.internal.ads.zzgwy
import compat.DialogViewLookup
import content.ContentProviders
import coroutines.EmptyState
import coroutines.StateBox
import document.DocumentProviders
import files.filesexplorer.filesmanager.files.provider.remote.ParcelableObject
import files.filesexplorer.filesmanager.files.provider.root.RootProcessState
import files.filesexplorer.filesmanager.files.provider.root.RootableFileSystemProvider
import filesystem.ProviderRegistry
import ftp.FtpProviders
import ftp.FtpsProviders
import local.LocalProviders
import logging.AdsLog
import measurement.FlagRegistry
import measurement.ValueSupplier
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat256
import outcome.Outcome
import registry.AttributeRegistry
import sftp.SftpProviders
import smb.SmbProviders
import suppliers.FlagDefaults
import suppliers.MemoizedSource
import suppliers.NonSerializableMemoizedSource
import suppliers.ValueSource
import java.io.Serializable
import java.security.GeneralSecurityException
import java.util.AbstractMap
import java.util.Collections
import java.util.HashSet
import java.util.PriorityQueue

/**
 * Holds no instance fields, so every override works only from its arguments or from global
 * objects, and any two instances behave the same way.
 */
open class AppHelpers() : ErrorReporter, TimeSource, EventLogger, SampledErrorReporter, ResultCallback,
    KeyParametersParser, KeyPrimitiveFactory, ValueSupplier {

    /**
     * The Int argument is ignored; AppHelpers(1) builds the same object as AppHelpers().
     */
    constructor(i: Int) : this()

    /**
     * Checks the template's type URL, parses its value bytes into the key format, rejects HMAC
     * versions other than 0, and then copies the AES key size and IV size from the AES-CTR part
     * and the HMAC key size, tag size and hash from the HMAC part into the builder. The variant
     * comes from the template's output prefix type, not from the inner format.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ProtoKeyParameters): KeyParameters {
        // The URL must match exactly. A mismatch throws IllegalArgumentException, which is
        // unchecked and so lies outside the declared GeneralSecurityException.
        if (serialization.template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ".plus(serialization.template.getTypeUrl().toString()))
        }
        val format: AesCtrHmacKeyFormatProto


        // A zzgwy parse failure is rethrown as GeneralSecurityException with the original as its
        // cause, so callers only need to handle the declared exception.
        try {
            format = AesCtrHmacKeyFormatProto.parseFrom(serialization.template.getValue(), ProtoExtensionRegistry.EMPTY)
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e)
        }
        // Only the HMAC key format's version is checked before the sizes are copied.
        if (format.getHmacKeyFormat().getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
        }
        val builder = AesCtrHmacParametersBuilder()
        builder.setAesKeySizeBytes(format.getAesCtrKeyFormat().getKeySize())
        builder.setHmacKeySizeBytes(format.getHmacKeyFormat().getKeySize())
        builder.setIvSizeBytes(format.getAesCtrKeyFormat().getParams().getIvSize())
        builder.setTagSizeBytes(format.getHmacKeyFormat().getParams().getTagSize())
        builder.hashType = AesCtrHmacProtoConverter.toHashType(format.getHmacKeyFormat().getParams().getHash())
        builder.variant = AesCtrHmacProtoConverter.toVariant(serialization.template.getOutputPrefixType())
        return builder.build()
    }

    /**
     * The value of FlagRegistry.allFlags is read and thrown away, so its only effect is whatever
     * evaluating that property does; the returned value comes from
     * FlagDefaults.instance.current().
     */
    override fun get(): Any {
        FlagRegistry.allFlags
        return FlagDefaults.instance.current().value()
    }

    /**
     * This and reportError discard the throwable, the tag and the rate; nothing is logged or
     * rethrown.
     */
    override fun reportSampled(e: Throwable, s: String, f: Float) {}

    override fun logEvent(bundle: Bundle?) {
        // The bundle is never sent anywhere.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Precondition: source must also be a KeyMaterial, or the cast throws ClassCastException
     * before any KeyPrimitive is built.
     */
    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(source: AppHelpers): Any {
        return KeyPrimitive(source as KeyMaterial)
    }

    /**
     * This is wall-clock time, so two readings can go backwards when the device clock is changed.
     */
    override fun millis(): Long {
        return System.currentTimeMillis()
    }

    override fun reportError(key: String?, e: Throwable?) {}

    /**
     * o must be a ScriptSession that is also a ScriptSessionImpl. Each registered handler is
     * removed from the engine under its own key, and the handler set is emptied only after the
     * loop, because removing entries from a HashSet while a for loop iterates it throws
     * ConcurrentModificationException.
     */
    override fun onResult(o: Any?) {
        val session = o as ScriptSession
        AdsLog.debug("Ending javascript session.")
        val sessionImpl = session as ScriptSessionImpl
        @Suppress("UNCHECKED_CAST")
        for (entry in sessionImpl.handlers as HashSet<AbstractMap.SimpleEntry<*, *>>) {
            AdsLog.debug("Unregistering eventhandler: ".plus((entry.value as EventHandler).toString()))
            sessionImpl.engine.removeHandler(entry.key as String, entry.value as EventHandler)
        }
        sessionImpl.handlers.clear()
    }

    companion object {
        /**
         * Reading this before some code assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        var status: Int = 2
        val DEFAULT_CALLBACK: DefaultCallback = DefaultCallback(1)
        val DEFAULT_LISTENER: DefaultListener = DefaultListener(1)
        /**
         * PRIMARY_INSTANCE, SECONDARY_INSTANCE, DEFAULT_INSTANCE and activeInstance are separate
         * objects created when the companion is initialized; since the class has no fields they
         * differ only by identity.
         */
        val PRIMARY_INSTANCE: AppHelpers = AppHelpers()
        val SECONDARY_INSTANCE = AppHelpers()
        @Volatile
        var initialized = false
        var sInstance: AppHelpers? = null
        /**
         * SMB_HEADER_SHORT holds 24 bytes and SMB_HEADER_PADDED holds 68; in both, every byte
         * after the first few is zero.
         */
        val SMB_HEADER_SHORT =
            byteArrayOf(
                // SMB1 Header
                0xff.toByte(),
                0x53.toByte(),
                0x4d.toByte(),
                0x42.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte()
            )
        val SMB_HEADER_PADDED =
            byteArrayOf(
                // SMB2 Header
                0xfe.toByte(),
                0x53.toByte(),
                0x4d.toByte(),
                0x42.toByte(),
                0x40.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte()
            )
        val COMPLETING_ALREADY = NamedSymbol("COMPLETING_ALREADY", 1)
        val COMPLETING_WAITING_CHILDREN = NamedSymbol("COMPLETING_WAITING_CHILDREN", 1)
        val COMPLETING_RETRY = NamedSymbol("COMPLETING_RETRY", 1)
        val TOO_LATE_TO_CANCEL = NamedSymbol("TOO_LATE_TO_CANCEL", 1)
        val SEALED = NamedSymbol("SEALED", 1)
        val falseValue: EmptyState = EmptyState(false)
        val trueValue: EmptyState = EmptyState(true)
        val STATE_ATTRS: IntArray =
            intArrayOf(
                android.R.attr.dither,
                android.R.attr.visible,
                android.R.attr.variablePadding,
                android.R.attr.constantSize,
                android.R.attr.enterFadeDuration,
                android.R.attr.exitFadeDuration
            )
        val ID_DRAWABLE_ATTRS: IntArray =
            intArrayOf(
                android.R.attr.id, android.R.attr.drawable
            )
        val TRANSITION_ATTRS: IntArray =
            intArrayOf(
                android.R.attr.drawable,
                android.R.attr.toId,
                android.R.attr.fromId,
                android.R.attr.reversible
            )
        val DEFAULT_INSTANCE = AppHelpers()
        val RESERVED_USER_PROPERTY_NAMES = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )

        val UNSAFE_USER_PROPERTY_ALIASES = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
        )
        @Volatile
        var activeInstance: AppHelpers = AppHelpers()
        val keyPrefixBytes = byteArrayOf(
            0xfd.toByte(), 0x37, 0x7a, 0x58, 0x5a, 0x00
        )
        val keySuffixBytes = byteArrayOf(0x59, 0x5a)
        /**
         * Masking each byte with 0xFF stops sign extension, so the result is 0..65535; bytes
         * [0x34, 0x12] give 0x1234 = 4660. offset + 1 must be inside buf.
         */
        fun readUint16LE(buf: ByteArray, offset: Int): Int = ( buf[offset].toInt()     and 0xFF)      or ((buf[offset + 1].toInt() and 0xFF) shl 8)
        /**
         * The top byte shifted by 24 sets the sign bit, so [0x00, 0x00, 0x00, 0x80] reads as
         * Int.MIN_VALUE; callers that want unsigned values must mask the result.
         */
        fun readInt32LE(buf: ByteArray, offset: Int): Int = ( buf[offset].toInt() and 0xFF)  or ((buf[offset + 1].toInt() and 0xFF) shl 8)  or ((buf[offset + 2].toInt() and 0xFF) shl 16)  or ((buf[offset + 3].toInt() and 0xFF) shl 24)
        fun readInt64LE(buf: ByteArray, offset: Int): Long {
            // The low half is masked because toLong sign-extends a negative Int and would set bits
            // 32..63; the high half needs no mask, since shl 32 pushes its extension bits out of
            // the Long.
            val low  = readInt32LE(buf, offset).toLong() and 0xFFFFFFFFL
            val high = readInt32LE(buf, offset + 4).toLong()
            return low or (high shl 32)
        }
        /**
         * Reads a 64-bit tick count, divides it by 10000 and subtracts epochDiff, the inverse of
         * writeFileTime. Division truncates, so ticks 19999 give 1 ms before the shift, and a
         * stored 0 reads back as -11644473600000 rather than 0.
         */
        fun readFileTime(buf: ByteArray, offset: Int): Long {
            val low  = readInt32LE(buf, offset).toLong() and 0xFFFFFFFFL
            val high = readInt32LE(buf, offset + 4).toLong()
            val ticks = low or (high shl 32)
            val msFrom1601 = ticks / 10000L
            val epochDiff = 11644473600000L
            return msFrom1601 - epochDiff
        }
        /**
         * Eight 32-bit words, least significant first, that reduce32 compares against through
         * Nat256.gte.
         */
        val negativeLimbs = intArrayOf(-1, -1, 0, -1, -1, -1, -1, -2)
        val inverseTable = intArrayOf(1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2)
        /**
         * Sixteen all-ones words and a top word of 0x1ff: the 521-bit all-ones value, least
         * significant word first. The 17-word helpers keep results at or below it, with 9 bits in
         * word 16.
         */
        val primeLimbs = intArrayOf(
            0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(),
            0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(),
            0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(),
            0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt(),
            0x000001ff
        )
        /**
         * x holds 33 words and z receives 17. Bits from 521 up are shifted down and added to the
         * low 521 bits, which is valid because 2^521 leaves remainder 1 modulo the primeLimbs
         * value. For example, x with only bit 521 set (x[16] = 0x200) folds to z = 1.
         */
        fun reduceField(x: IntArray, z: IntArray) {
            val x32 = x[32]
            var prev = x32
            var i = 16
            while (--i >= 0) {
                val next = x[16 + i]
                // Kotlin uses only the low five bits of an Int shift count, so shl -9 is shl 23.
                // Each z[i] therefore gets the low 9 bits of x[17 + i] at its top and the high 23
                // bits of x[16 + i] below them, and prev ends as x[16].
                z[0 + i] = ((prev shl -9) or (next ushr 9))
                prev = next
            }
            // (prev shl -9) ushr 23 keeps x[16] and 0x1ff, the top of the low 521 bits, and x32
            // ushr 9 is the top of the high part. Their sum with the carry from Nat.addTo is the
            // new top word.
            var c = Nat.addTo(16, x, z) + (((prev shl -9) ushr 23) + (x32 ushr 9))
            // The top word keeps 9 bits, like primeLimbs[16] = 0x1ff. A larger c, or exactly 511
            // when Nat.eq reports a match against primeLimbs, is folded through Nat.inc and masked
            // back to 9 bits.
            if (c > 511 || (c == 511 && Nat.eq(16, z, primeLimbs))) {
                // Nat.inc adds 1 across the low 16 words and masking drops bit 521, which together
                // subtracts 2^521 - 1 once. When z equals primeLimbs with c = 511, inc wraps the
                // low words to 0 and carries 1, so c becomes 512 and 0x1ff masks it to 0.
                c = (Nat.inc(16, z) + c) and 0x1ff
            }
            z[16] = c
        }
        @JvmStatic
        fun requireViewByIdCompat(dialog: Dialog, i: Int): View {
            // From API 28 the platform lookup is used; older versions fall back to findViewById
            // and turn a null result into IllegalArgumentException.
            return if (Build.VERSION.SDK_INT >= 28) {
                DialogViewLookup.requireViewById(dialog, i) as View
            } else {
                dialog.findViewById<View>(i)
                    ?: throw IllegalArgumentException("ID does not reference a View inside this Dialog")
            }
        }
        /**
         * x is a 4-word binary-field value. splitBitPairs expands it into the 8-word tt, and
         * reduceLongs folds that back into z, whose last word keeps 41 bits, so results fit in 3 ×
         * 64 + 41 = 233 bits.
         */
        fun square(x: LongArray, z: LongArray) {
            val tt = LongArray(8)
            CommonUtils.splitBitPairs( 4, x, tt)
            reduceLongs( tt, z)
        }
        /**
         * Squares n times, but at least once: the check runs after each reduction, so n = 0 and n
         * = 1 both square once, and n = 3 runs reduce, split, reduce, split, reduce. x is read
         * only before z is first written, so z may be the same array as x.
         */
        fun squareTimes(x: LongArray, n: Int, z: LongArray) {
            val tt = LongArray(8)
            CommonUtils.splitBitPairs( 4, x, tt)
            var m: Int = n
            while (true) {
                reduceLongs( tt, z)
                if (--m <= 0) return
                CommonUtils.splitBitPairs( 4, z, tt)
            }
        }
        /**
         * Sources that are already memoized come back unchanged, so wrappers are never nested.
         * Other sources are wrapped in MemoizedSource when they are Serializable and in
         * NonSerializableMemoizedSource otherwise.
         */
        fun ensureSerializable(source: ValueSource): ValueSource {
            return if ((source !is NonSerializableMemoizedSource && source !is MemoizedSource)) {
                if (source is Serializable) {
                    MemoizedSource(source)
                } else {
                    NonSerializableMemoizedSource(source)
                }
            } else {
                source
            }
        }
        /**
         * Squares a 17-word value into 33 words. Nat256.square squares the low eight words, the
         * inline code fills zz[16..31] from words 8..15, a difference square corrects the middle,
         * and the 9-bit top word x[16] is added last.
         */
        fun squareWide(x: IntArray, zz: IntArray) {
            Nat256.square(x, zz)
            val x8 = x[8].toLong() and 0xFFFFFFFFL
            var prevLow = 0
            var i = 7
            var j = 16
            // Runs for i = 7 down to 1, squaring x[15] down to x[9]. Each 64-bit square is stored
            // halved across zz[16 + j - 1] and zz[16 + j - 2], and its lowest bit, kept in
            // prevLow, becomes the top bit (shl 31) of the next lower word.
            while (true) {
                val next = i - 1
                val xi = x[i + 8].toLong() and 0xFFFFFFFFL
                val sq = xi * xi
                j--
                zz[16 + j] = (prevLow shl 31) or (sq ushr 33).toInt()
                j--
                zz[16 + j] = (sq ushr 1).toInt()
                prevLow = sq.toInt()
                if (next <= 0) break
                i = next
            }
            // The square of x[8] is handled apart: its low word goes straight into zz[16], bit 32
            // becomes bit 0 of zz[17], and its bits from 33 up join the running sum s9 together
            // with the carried-down bit of x[9]'s square.
            val sq8 = x8 * x8
            zz[16] = sq8.toInt()
            val x9 = x[9].toLong() and 0xFFFFFFFFL
            val z18 = zz[18].toLong() and 0xFFFFFFFFL
            val s9 = x9 * x8 + (((prevLow shl 31).toLong() and 0xFFFFFFFFL) or (sq8 ushr 33))
            val w9 = s9.toInt()
            // From here on each zz[k] is (previous w ushr 31) or (w shl 1). The running sums hold
            // half of each square plus each cross product once, and this one-bit shift across
            // words doubles them into square plus twice the cross product.
            zz[17] = ((sq8 ushr 32).toInt() and 1) or (w9 shl 1)
            val x10 = x[10].toLong() and 0xFFFFFFFFL
            val zz19 = zz[19]
            val z20 = zz[20].toLong() and 0xFFFFFFFFL
            val s10 = x10 * x8 + (z18 + (s9 ushr 32))
            val w10 = s10.toInt()
            zz[18] = (w9 ushr 31) or (w10 shl 1)
            val p10x9 = WordMath.mulAddWide(x10, x9, s10 ushr 32, zz19.toLong() and 0xFFFFFFFFL)
            val a20 = z20 + (p10x9 ushr 32)
            val x11 = x[11].toLong() and 0xFFFFFFFFL
            val a21 = (zz[21].toLong() and 0xFFFFFFFFL) + (a20 ushr 32)
            val a22 = (zz[22].toLong() and 0xFFFFFFFFL) + (a21 ushr 32)
            val s11 = x11 * x8 + (p10x9 and 0xFFFFFFFFL)
            val w11 = s11.toInt()
            zz[19] = (w10 ushr 31) or (w11 shl 1)
            val p11x9 = WordMath.mulAddWide(x11, x9, s11 ushr 32, a20 and 0xFFFFFFFFL)
            val p11x10 = WordMath.mulAddWide(x11, x10, p11x9 ushr 32, a21 and 0xFFFFFFFFL)
            val b22 = a22 + (p11x10 ushr 32)
            val x12 = x[12].toLong() and 0xFFFFFFFFL
            val a23 = (zz[23].toLong() and 0xFFFFFFFFL) + (b22 ushr 32)
            val a24 = (zz[24].toLong() and 0xFFFFFFFFL) + (a23 ushr 32)
            val s12 = x12 * x8 + (p11x9 and 0xFFFFFFFFL)
            val w12 = s12.toInt()
            zz[20] = (w11 ushr 31) or (w12 shl 1)
            val p12x9 = WordMath.mulAddWide(x12, x9, s12 ushr 32, p11x10 and 0xFFFFFFFFL)
            val p12x10 = WordMath.mulAddWide(x12, x10, p12x9 ushr 32, b22 and 0xFFFFFFFFL)
            val p12x11 = WordMath.mulAddWide(x12, x11, p12x10 ushr 32, a23 and 0xFFFFFFFFL)
            val b24 = a24 + (p12x11 ushr 32)
            val x13 = x[13].toLong() and 0xFFFFFFFFL
            val a25 = (zz[25].toLong() and 0xFFFFFFFFL) + (b24 ushr 32)
            val a26 = (zz[26].toLong() and 0xFFFFFFFFL) + (a25 ushr 32)
            val s13 = x13 * x8 + (p12x9 and 0xFFFFFFFFL)
            val w13 = s13.toInt()
            zz[21] = (w12 ushr 31) or (w13 shl 1)
            val p13x9 = WordMath.mulAddWide(x13, x9, s13 ushr 32, p12x10 and 0xFFFFFFFFL)
            val p13x10 = WordMath.mulAddWide(x13, x10, p13x9 ushr 32, p12x11 and 0xFFFFFFFFL)
            val p13x11 = WordMath.mulAddWide(x13, x11, p13x10 ushr 32, b24 and 0xFFFFFFFFL)
            val p13x12 = WordMath.mulAddWide(x13, x12, p13x11 ushr 32, a25 and 0xFFFFFFFFL)
            val b26 = a26 + (p13x12 ushr 32)
            val x14 = x[14].toLong() and 0xFFFFFFFFL
            val a27 = (zz[27].toLong() and 0xFFFFFFFFL) + (b26 ushr 32)
            val a28 = (zz[28].toLong() and 0xFFFFFFFFL) + (a27 ushr 32)
            val s14 = x14 * x8 + (p13x9 and 0xFFFFFFFFL)
            val w14 = s14.toInt()
            zz[22] = (w13 ushr 31) or (w14 shl 1)
            val p14x9 = WordMath.mulAddWide(x14, x9, s14 ushr 32, p13x10 and 0xFFFFFFFFL)
            val p14x10 = WordMath.mulAddWide(x14, x10, p14x9 ushr 32, p13x11 and 0xFFFFFFFFL)
            val p14x11 = WordMath.mulAddWide(x14, x11, p14x10 ushr 32, p13x12 and 0xFFFFFFFFL)
            val p14x12 = WordMath.mulAddWide(x14, x12, p14x11 ushr 32, b26 and 0xFFFFFFFFL)
            val p14x13 = WordMath.mulAddWide(x14, x13, p14x12 ushr 32, a27 and 0xFFFFFFFFL)
            val b28 = a28 + (p14x13 ushr 32)
            val x15 = x[15].toLong() and 0xFFFFFFFFL
            val a29 = (zz[29].toLong() and 0xFFFFFFFFL) + (b28 ushr 32)
            val zz30 = zz[30]
            val s15 = x8 * x15 + (p14x9 and 0xFFFFFFFFL)
            val w15 = s15.toInt()
            zz[23] = (w14 ushr 31) or (w15 shl 1)
            val p15x9 = WordMath.mulAddWide(x15, x9, s15 ushr 32, p14x10 and 0xFFFFFFFFL)
            val p15x10 = WordMath.mulAddWide(x15, x10, p15x9 ushr 32, p14x11 and 0xFFFFFFFFL)
            val p15x11 = WordMath.mulAddWide(x15, x11, p15x10 ushr 32, p14x12 and 0xFFFFFFFFL)
            val p15x12 = WordMath.mulAddWide(x15, x12, p15x11 ushr 32, p14x13 and 0xFFFFFFFFL)
            val p15x13 = WordMath.mulAddWide(x15, x13, p15x12 ushr 32, b28 and 0xFFFFFFFFL)
            val p15x14 = WordMath.mulAddWide(x15, x14, p15x13 ushr 32, a29 and 0xFFFFFFFFL)
            val a30 = (zz30.toLong() and 0xFFFFFFFFL) + (a29 ushr 32) + (p15x14 ushr 32)
            val w16 = p15x9.toInt()
            zz[24] = (w15 ushr 31) or (w16 shl 1)
            val w17 = p15x10.toInt()
            zz[25] = (w16 ushr 31) or (w17 shl 1)
            val w18 = p15x11.toInt()
            zz[26] = (w17 ushr 31) or (w18 shl 1)
            val w19 = p15x12.toInt()
            zz[27] = (w18 ushr 31) or (w19 shl 1)
            val w20 = p15x13.toInt()
            zz[28] = (w19 ushr 31) or (w20 shl 1)
            val w21 = p15x14.toInt()
            zz[29] = (w20 ushr 31) or (w21 shl 1)
            val w22 = a30.toInt()
            zz[30] = (w21 ushr 31) or (w22 shl 1)
            zz[31] = (w22 ushr 31) or ((zz[31] + (a30 ushr 32).toInt()) shl 1)
            // zz now holds the square of x[0..7] in words 0..15 and the square of x[8..15] in
            // words 16..31. The adds place their sum again at word 8 and carry records what
            // spilled past word 31.
            val c0 = Nat256.addToEachOther(zz, 8, zz, 16)
            val carry = Nat256.addTo(zz, 24, zz, 16, Nat256.addTo(zz, 0, zz, 8, 0) + c0) + c0
            // Subtracting the square of the difference between the two halves at word 8 leaves
            // twice their product, because that square equals both squares minus twice the
            // product; the sign of the difference does not matter once squared.
            val xDiff = IntArray(8)
            Nat256.diff(x, 8, x, 0, xDiff, 0)
            val diffSquare = IntArray(16)
            Nat256.square(xDiff, diffSquare)
            Nat.addWordAt(32, Nat.subFrom(16, diffSquare, 0, zz, 8) + carry, zz, 24)
            // x[16] holds at most 9 bits, so x16 shl 1 cannot overflow. mulWordAddTo adds
            // 2·x16·x[0..15] at word 16, and x16² plus that carry becomes word 32.
            val x16 = x[16]
            zz[32] = x16 * x16 + Nat.mulWordAddTo(16, x16 shl 1, x, 0, zz, 16)
        }
        /**
         * Joins length tokens starting at start with single spaces; tokens [a, b, c, d] with start
         * 1 and length 2 give "b c". When start + length runs past the array, an error is logged
         * and "" is returned instead of throwing.
         */
        fun buildShingle(tokens: Array<String>, start: Int, length: Int): String {
            if ((tokens.size < (start + length))) {
                DebugLog.error( "Unable to construct shingle")
                return ""
            }
            val shingle = StringBuilder()
            for (i in start until start + length - 1) {
                shingle.append(tokens[i]).append(" ")
            }
            shingle.append(tokens[start + length - 1])
            return shingle.toString()
        }
        /**
         * Registers the local file provider first, then the others. Calling it a second time
         * throws Error, which catch (e: Exception) does not catch, because the registry is no
         * longer empty.
         */
        fun installDefaultFileProvider() {
            val provider: RootableFileSystemProvider = LocalProviders.provider
            // The default provider must use the "file" scheme; any other scheme stops installation
            // before the registry is touched.
            if ((provider.getScheme() != "file")) {
                throw Error("Default provider must use scheme 'file'")
            }
            // The emptiness check and the add share one lock, so two concurrent callers cannot
            // both install a default provider.
            synchronized(ProviderRegistry.lock) {
                if (ProviderRegistry.installedProviders.isNotEmpty()) {
                    throw Error("A provider has already been installed")
                }
                ProviderRegistry.installedProviders.add(provider)
            }

            ProviderRegistry.install(ArchiveProviders.provider)
            // In the root process only the file and archive providers are installed; content,
            // document, FTP, FTPS, SFTP and SMB providers are added only outside it.
            if (!RootProcessState.isRoot) {

                ProviderRegistry.install(ContentProviders.provider)
                ProviderRegistry.install(DocumentProviders.provider)
                ProviderRegistry.install(FtpProviders.provider)
                ProviderRegistry.install(FtpsProviders.primary)
                ProviderRegistry.install(FtpsProviders.secondary)
                ProviderRegistry.install(SftpProviders.provider)
                ProviderRegistry.install(SmbProviders.provider)
            }

            val modeAttributes = ModeAttributes.instance
            // The mode attribute view is added under AttributeRegistry.lock, the same way
            // providers go in under the registry lock.
            synchronized(AttributeRegistry.lock) {
                AttributeRegistry.views.add(modeAttributes)
            }
        }
        /**
         * Writes a header int whose high half is 0xFFFF and whose low half is the field id i, then
         * a 0 placeholder for the payload length. The returned position lies just after the
         * placeholder, which finishObjectHeader later overwrites at that position minus 4. Ids
         * must fit in 16 bits, since the high half is forced to 0xFFFF.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun beginObjectHeader(parcel: Parcel, i: Int): Int {
            parcel.writeInt(0xFFFF0000.toInt() or i)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }
        /**
         * Carry-less multiply of two 4-word values into 8 words of z. Both inputs are split into
         * four 59-bit limbs and combined Karatsuba style with multiplyBits, where XOR serves as
         * both addition and subtraction, so the middle terms need no sign handling. multiplyBits
         * XORs into z, so z must start as all zeros.
         */
        fun multiplyField(x: LongArray, y: LongArray, z: LongArray) {
            val xll = LongArray(4)
            val yll = LongArray(4)
            unpackField(x, xll)
            unpackField(y, yll)
            val t = LongArray(8)
            multiplyBits(t, xll[0], yll[0], z, 0)
            multiplyBits(t, xll[1], yll[1], z, 1)
            multiplyBits(t, xll[2], yll[2], z, 2)
            multiplyBits(t, xll[3], yll[3], z, 3)
            var u = 5
            do {
                z[u] = z[u] xor z[u - 1]
            }
            while (--u > 0)
            multiplyBits(t, xll[0] xor xll[1], yll[0] xor yll[1], z, 1)
            multiplyBits(t, xll[2] xor xll[3], yll[2] xor yll[3], z, 3)
            u = 7
            do {
                z[u] = z[u] xor z[u - 2]
            }
            while (--u > 1)

            val xl02 = xll[0] xor xll[2]
            val xl13 = xll[1] xor xll[3]
            val yl02 = yll[0] xor yll[2]
            val yl13 = yll[1] xor yll[3]
            multiplyBits(t, xl02 xor xl13, yl02 xor yl13, z, 3)

            // r holds the two partial products of the limb pairs XORed across halves; they are
            // XORed into z[2..5] to finish the middle term of the outer Karatsuba step.
            val r = LongArray(3)
            multiplyBits(t, xl02, yl02, r, 0)
            multiplyBits(t, xl13, yl13, r, 1)

            val r0 = r[0]
            val r1 = r[1]
            val r2 = r[2]

            z[2] = z[2] xor r0
            z[3] = z[3] xor r0 xor r1
            z[4] = z[4] xor r1 xor r2
            z[5] = z[5] xor r2

            val z0 = z[0]
            val z1 = z[1]
            val z6 = z[6]
            val z7 = z[7]

            // Until now z is laid out at a 59-bit stride; each word is shifted down by 5 more bits
            // than the one before and merged with the next, so z[0] takes z1 shl 59, z[1] takes
            // z[1] ushr 5 and z[2] shl 54, and so on, giving plain 64-bit words.
            z[0] = z0 xor (z1 shl 59)
            z[1] = (z1 ushr  5) xor (z[2].toLong() shl 54)
            z[2] = (z[2].toLong() ushr 10) xor (z[3].toLong() shl 49)
            z[3] = (z[3].toLong() ushr 15) xor (z[4].toLong() shl 44)
            z[4] = (z[4].toLong() ushr 20) xor (z[5].toLong() shl 39)
            z[5] = (z[5].toLong() ushr 25) xor (z6 shl 34)
            z[6] = (z6 ushr 30) xor (z7 shl 29)
            z[7] = z7 ushr 35
        }
        /**
         * Carry-less product of x and y. u[1..7] becomes y times each 3-bit pattern, and u[0] is
         * never written, so the caller must pass it as zero. x is read in 6-bit windows at bits 0,
         * 6, …, 54, two table lookups each, so only its low 60 bits count; x = 1, y = 1 XORs 1
         * into z[zOff].
         */
        fun multiplyBits(u: LongArray, x: Long, y: Long, z: LongArray, zOff: Int) {
            u[1] = y
            val y2 = y shl 1
            u[2] = y2
            val y3 = y2 xor y
            u[3] = y3
            u[4] = y2 shl 1
            u[5] = u[4] xor y
            u[6] = y3 shl 1
            u[7] = u[6] xor y
            val j = x.toInt()
            val low = u[j and 7]
            var lo = (u[(j ushr 3) and 7] shl 3) xor low
            var hi = 0L
            var k = 54
            do {
                val bits = (x ushr k).toInt()
                val part = (u[(bits ushr 3) and 7] shl 3) xor u[bits and 7]
                lo = lo xor (part shl k)
                // Kotlin uses only the low six bits of a Long shift count, so ushr -k is ushr (64
                // - k) and moves the bits that shl k pushed out of lo into hi.
                hi = hi xor (part ushr -k)
                k -= 6
            } while (k > 0)
            // The 128-bit product is split at bit 59: the low 59 bits go into z[zOff] and the rest
            // into z[zOff + 1], matching the limb stride that multiplyField repacks later.
            z[zOff] = z[zOff] xor (0x7ffffffffffffffL and lo)
            z[zOff + 1] = z[zOff + 1] xor ((lo ushr 59) xor (hi shl 5))
        }
        /**
         * Splits four 64-bit words into 59-bit limbs at bits 0, 59, 118 and 177; the last limb is
         * not masked and takes whatever lies above bit 177.
         */
        fun unpackField(x: LongArray, z: LongArray) {
            val x0 = x[0]
            val x1 = x[1]
            val x2 = x[2]
            val x3 = x[3]
            z[0] = x0 and 0x7ffffffffffffffL
            z[1] = ((x0 ushr 59) xor (x1 shl 5)) and 0x7ffffffffffffffL
            z[2] = ((x1 ushr 54) xor (x2 shl 10)) and 0x7ffffffffffffffL
            z[3] = (x2 ushr 49) xor (x3 shl 15)
        }
        /**
         * Folds an 8-word value down to 233 bits. x7 and x6 are folded into t5, t4 and t3 first,
         * then t5 and t4 into z[0..2]; finally the bits of t3 from 41 up (top) are XORed in at bit
         * 0 of z[0] and bit 10 of z[1]. Each bit at position 233 + k thus lands at positions k and
         * 74 + k.
         */
        fun reduceLongs(xx: LongArray, z: LongArray) {
            val x0 = xx[0]
            val x1 = xx[1]
            val x2 = xx[2]
            val x3 = xx[3]
            val x4 = xx[4]
            val x5 = xx[5]
            val x6 = xx[6]
            val x7 = xx[7]
            val t5 = x5 xor (x7 ushr 31)
            val t4 = x4 xor ((x7 ushr 41) xor (x7 shl 33)) xor (x6 ushr 31)
            val t3 = x3 xor (x7 shl 23) xor ((x6 ushr 41) xor (x6 shl 33)) xor (t5 ushr 31)
            val top = t3 ushr 41
            z[0] = x0 xor (t4 shl 23) xor top
            z[1] = (top shl 10) xor (x1 xor (t5 shl 23) xor ((t4 ushr 41) xor (t4 shl 33)))
            z[2] = x2 xor (x6 shl 23) xor ((t5 ushr 41) xor (t5 shl 33)) xor (t4 ushr 31)
            z[3] = 0x1ffffffffffL and t3
        }
        /**
         * XOR is addition for these binary-field values; all eight words are combined, so this
         * works on double-width values before reduction.
         */
        fun addLongs(x: LongArray, y: LongArray, z: LongArray) {
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            z[3] = x[3] xor y[3]
            z[4] = x[4] xor y[4]
            z[5] = x[5] xor y[5]
            z[6] = x[6] xor y[6]
            z[7] = x[7] xor y[7]
        }
        /**
         * Only expands x into zz without reducing; zz must hold 8 words.
         */
        fun squareExt(x: LongArray, zz: LongArray) {
            CommonUtils.splitBitPairs(4, x, zz)
        }
        fun multiplyAndReduce(x: LongArray, y: LongArray, z: LongArray) {
            // A fresh LongArray starts zeroed, which multiplyField needs because it XORs into its
            // output.
            val tt = LongArray(8)
            multiplyField(x, y, tt)
            reduceLongs(tt, z)
        }
        fun wrapException(exception: Throwable): Outcome.Failure {
            return Outcome.Failure(exception)
        }
        /**
         * Rethrows the exception stored by wrapException; any other value, null included, passes
         * through without effect.
         */
        inline fun throwIfFailure(o: Any?) {
            if (o is Outcome.Failure) throw o.exception
        }
        /**
         * ORs one OsConstants flag per member; with the usual POSIX values, {OWNER_READ,
         * OWNER_WRITE, GROUP_READ} gives octal 0640, and an empty set gives 0.
         */
        val Set<FileModeBit>.modeBits: Int
            get() {
                var modeBits = 0
                if (contains(FileModeBit.SET_USER_ID)) modeBits =
                    modeBits or OsConstants.S_ISUID
                if (contains(FileModeBit.SET_GROUP_ID)) modeBits =
                    modeBits or OsConstants.S_ISGID
                if (contains(FileModeBit.STICKY)) modeBits = modeBits or OsConstants.S_ISVTX
                if (contains(FileModeBit.OWNER_READ)) modeBits = modeBits or OsConstants.S_IRUSR
                if (contains(FileModeBit.OWNER_WRITE)) modeBits = modeBits or OsConstants.S_IWUSR
                if (contains(FileModeBit.OWNER_EXECUTE)) modeBits = modeBits or OsConstants.S_IXUSR
                if (contains(FileModeBit.GROUP_READ)) modeBits = modeBits or OsConstants.S_IRGRP
                if (contains(FileModeBit.GROUP_WRITE)) modeBits = modeBits or OsConstants.S_IWGRP
                if (contains(FileModeBit.GROUP_EXECUTE)) modeBits = modeBits or OsConstants.S_IXGRP
                if (contains(FileModeBit.OTHERS_READ)) modeBits = modeBits or OsConstants.S_IROTH
                if (contains(FileModeBit.OTHERS_WRITE)) modeBits = modeBits or OsConstants.S_IWOTH
                if (contains(FileModeBit.OTHERS_EXECUTE)) modeBits = modeBits or OsConstants.S_IXOTH
                return modeBits
            }
        /**
         * Builds the nine-character ls form. Set-user-ID, set-group-ID and sticky replace their
         * execute slot: lowercase s or t when execute is also set, uppercase S or T when it is
         * not. {OWNER_READ, OWNER_WRITE, OWNER_EXECUTE, SET_USER_ID, OTHERS_READ} gives
         * "rws---r--".
         */
        fun Set<FileModeBit>.toModeString(): String {
            val bits = this
            return StringBuilder().apply {
                append(if (bits.contains(FileModeBit.OWNER_READ)) 'r' else '-')
                append(if (bits.contains(FileModeBit.OWNER_WRITE)) 'w' else '-')
                val setUserId = bits.contains(FileModeBit.SET_USER_ID)
                append(
                    if (bits.contains(FileModeBit.OWNER_EXECUTE)) {
                        if (setUserId) 's' else 'x'
                    } else {
                        if (setUserId) 'S' else '-'
                    }
                )
                append(if (bits.contains(FileModeBit.GROUP_READ)) 'r' else '-')
                append(if (bits.contains(FileModeBit.GROUP_WRITE)) 'w' else '-')
                val setGroupId = bits.contains(FileModeBit.SET_GROUP_ID)
                append(
                    if (bits.contains(FileModeBit.GROUP_EXECUTE)) {
                        if (setGroupId) 's' else 'x'
                    } else {
                        if (setGroupId) 'S' else '-'
                    }
                )
                append(if (bits.contains(FileModeBit.OTHERS_READ)) 'r' else '-')
                append(if (bits.contains(FileModeBit.OTHERS_WRITE)) 'w' else '-')
                val sticky = bits.contains(FileModeBit.STICKY)
                append(
                    if (bits.contains(FileModeBit.OTHERS_EXECUTE)) {
                        if (sticky) 't' else 'x'
                    } else {
                        if (sticky) 'T' else '-'
                    }
                )
            }.toString()
        }
        val Any.parcelableObject: ParcelableObject
            get() = ParcelableObject(this)
        val Map<*, *>.firstEntryAsMap: Map<*, *>
             get() {
                // An empty map throws NoSuchElementException here. Which entry counts as first
                // follows the map's own iteration order, and the returned singleton map cannot be
                // modified.
                val entry = entries.iterator().next()
                return Collections.singletonMap(entry.key, entry.value)
            }
        val Any?.result: Any?
             get() = (this as? StateBox)?.state ?: this
        inline fun writeBoolean(parcel: Parcel, i: Int, z: Boolean) {
            // The header's high half 0x0004 records a 4-byte payload, the same header
            // writeIntField uses; true is stored as 1 and false as 0.
            parcel.writeInt(0x00040000 or i)
            parcel.writeInt(if (z) 1 else 0)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?) {
            // These nullable writers return before touching the parcel when the value is null, so
            // a null field leaves no header at all, while writeBoolean, writeIntField and
            // writeLongField always write one.
            if (bundle == null) return
            val pos = beginObjectHeader(parcel, i)
            parcel.writeBundle(bundle)
            finishObjectHeader(parcel, pos)
        }
        inline fun writeByteArray(parcel: Parcel, i: Int, ba: ByteArray?) {
            if (ba == null) return
            val pos = beginObjectHeader(parcel, i)
            parcel.writeByteArray(ba)
            finishObjectHeader(parcel, pos)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeBinder(parcel: Parcel, i: Int, binder: IBinder?) {
            if (binder == null) return
            val pos = beginObjectHeader(parcel, i)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(parcel, pos)
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun writeIntField(parcel: Parcel, i: Int, int: Int) {
            parcel.writeInt(0x00040000 or i)
            parcel.writeInt(int)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeLongField(parcel: Parcel, i: Int, long: Long) {
            // 0x0008 in the header's high half records the 8-byte payload of writeLong.
            parcel.writeInt(0x00080000 or i)
            parcel.writeLong(long)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) return
            val pos = beginObjectHeader(parcel, i)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, pos)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeString(parcel: Parcel, i: Int, s: String?) {
            if (s == null) return
            val pos = beginObjectHeader(parcel, i)
            parcel.writeString(s)
            finishObjectHeader(parcel, pos)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeParcelableArray(
            parcel: Parcel,
            i: Int,
            parcelables: Array<out Parcelable?>?,
            flags: Int
        ) {
            if (parcelables == null) return
            val pos = beginObjectHeader(parcel, i)
            // The element count is written first; each null element becomes a single 0, and each
            // other element is written with a size prefix by writeParcelableWithSize.
            parcel.writeInt(parcelables.size)
            for (parcelable in parcelables) {
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeParcelableWithSize(parcel, parcelable, flags)
                }
            }
            finishObjectHeader(parcel, pos)
        }
        @Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
        inline fun <T> writeParcelableList(
            parcel: Parcel,
            i: Int,
            list: List<T>?
        ) {
            if (list == null) return
            val pos = beginObjectHeader(parcel, i)
            // The cast is unchecked, so an element that is not a Parcelable throws
            // ClassCastException only when the loop reaches it. Elements are always written with
            // flags 0.
            val items = list as List<Parcelable?>
            parcel.writeInt(items.size)
            for (parcelable in items) {
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeParcelableWithSize(parcel, parcelable, 0)
                }
            }
            finishObjectHeader(parcel, pos)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeStringArray(parcel: Parcel, i: Int, strings: Array<out String>?) {
            if (strings == null) return
            val pos = beginObjectHeader(parcel, i)
            // Parcel.writeStringArray and writeStringList write their own count and null entries,
            // so only the outer header is added here.
            parcel.writeStringArray(strings)
            finishObjectHeader(parcel, pos)
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun writeStringList(parcel: Parcel, i: Int, strings: List<String>?) {
            if (strings == null) return
            val pos = beginObjectHeader(parcel, i)
            parcel.writeStringList(strings)
            finishObjectHeader(parcel, pos)
        }
        /**
         * Only the low two bytes are written and higher bits are dropped: 0x12345 writes [0x45,
         * 0x23].
         */
        fun writeInt16LE(value: Long, offset: Int, buf: ByteArray) {
            var v = value
            buf[offset + 0] = (v and 0xFF).toByte();  v = v ushr 8
            buf[offset + 1] = (v and 0xFF).toByte()
        }
        fun writeInt32LE(value: Long, offset: Int, buf: ByteArray) {
            var v = value
            // ushr shifts in zeros, so the low four bytes of a negative value are written as they
            // are: -1 writes four 0xFF bytes.
            buf[offset + 0] = (v and 0xFF).toByte();  v = v ushr 8
            buf[offset + 1] = (v and 0xFF).toByte();  v = v ushr 8
            buf[offset + 2] = (v and 0xFF).toByte();  v = v ushr 8
            buf[offset + 3] = (v and 0xFF).toByte()
        }
        fun writeInt64LE(value: Long, offset: Int, buf: ByteArray) {
            var v = value
            // Writes all eight bytes, least significant first; -1 gives eight 0xFF bytes.
            for (i in 0 until 8) {
                buf[offset + i] = (v and 0xFF).toByte()
                v = v ushr 8
            }
        }
        fun writeFileTime(value: Long, offset: Int, buf: ByteArray) {
            // 0 stays 0; any other millisecond value is shifted by epochDiff and scaled by 10000,
            // so 1000 ms becomes (1000 + 11644473600000) × 10000 ticks. Values far enough from 0
            // overflow the Long without an error.
            val out = if (value == 0L) value else (value + 11644473600000L) * 10000L
            writeInt64LE(out, offset, buf)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun finishObjectHeader(parcel: Parcel, startPos: Int) {
            // startPos must be the value returned by beginObjectHeader. If it was 8 and the
            // payload ends at 28, 20 is written at position 4, then the position returns to 28 so
            // later writes append after the payload.
            val pos = parcel.dataPosition()
            parcel.setDataPosition(startPos - 4)
            parcel.writeInt(pos - startPos)
            parcel.setDataPosition(pos)
        }
        @Suppress("NOTHING_TO_INLINE")
        inline fun writeParcelableWithSize(parcel: Parcel, parcelable: Parcelable, flags: Int) {
            // A placeholder 1 is written, the parcelable writes itself, and the placeholder is
            // then replaced by the payload's byte length measured from just after the placeholder;
            // the position is restored to the end afterwards.
            val startPos = parcel.dataPosition()
            parcel.writeInt(1)
            val afterSize = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val endPos = parcel.dataPosition()
            parcel.setDataPosition(startPos)
            parcel.writeInt(endPos - afterSize)
            parcel.setDataPosition(endPos)
        }

        fun Long.toFileSizeString(context: Context): String {
            // Formatter.formatFileSize picks the unit and formats the number for the context's
            // locale.
            return Formatter.formatFileSize(context, this)
        }

        @JvmStatic
        fun MotionEvent.isFromSource(source: Int): Boolean = (getSource() and source) == source
        /**
         * Keeps at most boundedQueueSize entries. When the queue is full, a new entry is
         * considered only if the head's term and checksum are both no greater than its own; equal
         * entries already present are skipped, and an add that overflows the bound polls the head,
         * which is the lowest entry in the queue's ordering.
         */
        fun offerBounded(
            boundedQueueSize: Int,
            checksum: Long,
            docId: String,
            term: Int,
            pq: PriorityQueue<TermHash>,
        ) {
            val entry = TermHash(term, checksum, docId)
            if (pq.size != boundedQueueSize || pq.peek().term <= term && pq.peek().checksum <= checksum) {
                if (!pq.contains(entry)) {
                    pq.add(entry)
                    if (pq.size > boundedQueueSize) {
                        pq.poll()
                    }
                }
            }
        }
        fun createSingletonIfEnabled(host: ListenerHost, target: ListenerTarget): Set<Any> {
            // The flag is read on every call and must hold a Boolean, or the cast throws; both
            // return values are immutable sets.
            val enabled = AdsFlags.singletonEnabled.read() as Boolean
            if (!enabled) return Collections.emptySet()
            return Collections.singleton(ListenerPair(host, target))
        }
        /**
         * Polynomial hash of the first length lines, evaluated in Horner order modulo 1073807359:
         * for length 2 it is (h0 × 16785407 + h1) mod 1073807359. ret stays below the modulus, so
         * ret × 16785407 stays below 2^54 and fits in a Long. lines[0] is read regardless of
         * length.
         */
        fun rollingHash(lines: Array<String>, length: Int) : Long {
            var ret: Long = (TokenHasher.hash(lines[0]) + 2147483647L) % 1073807359L
            for (i in 1 until length) {
                val next = (TokenHasher.hash(lines[i]) + 2147483647L) % 1073807359L
                ret = ((ret * 16785407L) % 1073807359L + next) % 1073807359L
            }
            return ret
        }
        /**
         * Multiplies two 17-word values and reduces the 33-word product into r through
         * reduceField. Nat256.mul puts the product of the low halves x[0..7] and y[0..7] in
         * tt[0..15], and the schoolbook rows below put the product of x[8..15] and y[8..15] in
         * tt[16..31].
         */
        fun mulModP(x: IntArray, y: IntArray, r: IntArray) {
            val tt = IntArray(33)
            Nat256.mul(x, y, tt)
            val y0 = y[8].toLong() and 0xFFFFFFFFL
            val y1 = y[9].toLong() and 0xFFFFFFFFL
            val y2 = y[10].toLong() and 0xFFFFFFFFL
            val y3 = y[11].toLong() and 0xFFFFFFFFL
            val y4 = y[12].toLong() and 0xFFFFFFFFL
            val y5 = y[13].toLong() and 0xFFFFFFFFL
            val y6 = y[14].toLong() and 0xFFFFFFFFL
            val y7 = y[15].toLong() and 0xFFFFFFFFL
            var xi: Long = x[8].toLong() and 0xFFFFFFFFL
            var c: Long = 0
            c += xi * y0
            tt[16] = c.toInt()
            c = c ushr 32
            c += xi * y1
            tt[17] = c.toInt()
            c = c ushr 32
            c += xi * y2
            tt[18] = c.toInt()
            c = c ushr 32
            c += xi * y3
            tt[19] = c.toInt()
            c = c ushr 32
            c += xi * y4
            tt[20] = c.toInt()
            c = c ushr 32
            c += xi * y5
            tt[21] = c.toInt()
            c = c ushr 32
            c += xi * y6
            tt[22] = c.toInt()
            c = c ushr 32
            c += xi * y7
            tt[23] = c.toInt()
            c = c ushr 32
            tt[24] = c.toInt()
            // Row i multiplies x[8 + i] by y[8..15], adds the words already in tt[16 + i..23 + i],
            // and stores its final carry in tt[24 + i], which no earlier row has written.
            for (i in 1 until 8) {
                var z = 16 + i
                xi = x[8 + i].toLong() and 0xFFFFFFFFL
                c = xi * y0 + (tt[z++].toLong() and 0xFFFFFFFFL) + 0L
                tt[z - 1] = c.toInt()
                c = c ushr 32
                // @formatter:off
                c += xi * y1 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                c += xi * y2 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                c += xi * y3 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                c += xi * y4 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                c += xi * y5 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                c += xi * y6 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                c += xi * y7 + (tt[z++].toLong() and 0xFFFFFFFFL);  tt[z - 1] = c.toInt();  c = c ushr 32;
                tt[16 + i + 8] = c.toInt()
                // @formatter:on
            }
            val c0 = Nat256.addToEachOther(tt, 8, tt, 16)
            val t = Nat256.addTo(tt, 24, tt, 16, Nat256.addTo(tt, 0, tt, 8, 0) + c0) + c0

            val xSigned = IntArray(8)
            val ySigned = IntArray(8)
            // Middle term: (xl − xh)(yl − yh) equals both half products minus the cross products.
            // diff stores absolute differences, so when the two differences have opposite signs
            // the stored product is the negative of the true one and must be added rather than
            // subtracted.
            val negate = Nat256.diff(x, 8, x, 0, xSigned, 0) != Nat256.diff(y, 8, y, 0, ySigned, 0)
            val xQuotientXY = IntArray(16)
            Nat256.mul(xSigned, ySigned, xQuotientXY)

            Nat.addWordAt(32, t + if (negate) Nat.addTo(16, xQuotientXY, 0, tt, 8) else Nat.subFrom(16, xQuotientXY, 0, tt, 8), tt, 24)
            val x16 = x[16]
            val y16 = y[16]
            val x16Wide = x16.toLong() and 0xFFFFFFFFL
            val y16Wide = y16.toLong() and 0xFFFFFFFFL
            var carry = 0L
            var j = 0
            // Adds x[j]·y[16] + y[j]·x[16] into tt[16 + j]. The top words hold at most 9 bits, so
            // each sum stays below about 2^42 and fits in a Long together with the carry.
            do {
                val cross = (y[j].toLong() and 0xFFFFFFFFL) * x16Wide
                val sum = (x[j].toLong() and 0xFFFFFFFFL) * y16Wide + cross + (tt[16 + j].toLong() and 0xFFFFFFFFL) + carry
                tt[16 + j] = sum.toInt()
                carry = sum ushr 32
            } while (++j < 16)
            tt[32] = x16 * y16 + carry.toInt()
            reduceField(tt, r)
        }
        /**
         * Folds a 16-word product into 8 words by adding and subtracting combinations of the high
         * words xx[8..15] into each low word, then passes the last carry to reduce32.
         */
        fun reduce256(xx: IntArray, z: IntArray) {
            val x8 = xx[8].toLong() and 0xFFFFFFFFL
            val x9 = xx[9].toLong() and 0xFFFFFFFFL
            val x10 = xx[10].toLong() and 0xFFFFFFFFL
            val x11 = xx[11].toLong() and 0xFFFFFFFFL
            val x12 = xx[12].toLong() and 0xFFFFFFFFL
            val x13 = xx[13].toLong() and 0xFFFFFFFFL
            val x14 = xx[14].toLong() and 0xFFFFFFFFL
            val x15 = xx[15].toLong() and 0xFFFFFFFFL
            val t0 = x10 + x11
            val t1 = x13 + x14
            val t2 = t1 + (x15 shl 1)
            val t3 = x8 + x9 + t1
            val t4 = t0 + (x12 + x15) + t3
            // t0 to t4 are shared sums reused by several output words. cc can go negative after
            // the subtractions, so it is shifted with shr, which keeps the sign and carries the
            // borrow into the next word.
            var cc = (xx[0].toLong() and 0xFFFFFFFFL) + t4 + x13 + x14 + x15
            z[0] = cc.toInt()
            cc = (xx[1].toLong() and 0xFFFFFFFFL) + t4 - x8 + x14 + x15 + (cc shr 32)
            z[1] = cc.toInt()
            cc = (xx[2].toLong() and 0xFFFFFFFFL) - t3 + (cc shr 32)
            z[2] = cc.toInt()
            cc = (xx[3].toLong() and 0xFFFFFFFFL) + t4 - x9 - x10 + x13 + (cc shr 32)
            z[3] = cc.toInt()
            cc = (xx[4].toLong() and 0xFFFFFFFFL) + t4 - t0 - x8 + x14 + (cc shr 32)
            z[4] = cc.toInt()
            cc = (xx[5].toLong() and 0xFFFFFFFFL) + t2 + x10 + (cc shr 32)
            z[5] = cc.toInt()
            cc = (xx[6].toLong() and 0xFFFFFFFFL) + x11 + x14 + x15 + (cc shr 32)
            z[6] = cc.toInt()
            cc = (xx[7].toLong() and 0xFFFFFFFFL) + t4 + t2 + x12 + (cc shr 32)
            z[7] = cc.toInt()
            reduce32(z, (cc shr 32).toInt())
        }
        /**
         * Takes a 17-word value whose top word may exceed 9 bits, as left by a plain add, and
         * brings it back to at most the primeLimbs value.
         */
        fun reduceCarry521(z: IntArray) {
            val z16 = z[16]
            // Bits of z[16] above the ninth are added back at word 0 by Nat.addWordTo. Only the low
            // 9 bits stay in the top word.
            val c = Nat.addWordTo(16, z16 ushr 9, z) + (z16 and 0x1ff)
            z[16] = if (c > 511 || (c == 511 && Nat.eq(16, z, primeLimbs))) {
                (Nat.inc(16, z) + c) and 0x1ff
            } else {
                c
            }
        }
        /**
         * Folds one extra word x back into the 8-word z: x is added at words 0, 3 and 7 and
         * subtracted at word 2, and carries through words 1 and 4 to 6 are followed only when they
         * are nonzero. x = 0 skips straight to the final range check.
         */
        fun reduce32(z: IntArray, x: Int) {
            val cc: Long
            if (x != 0) {
                val xx = x.toLong() and 0xFFFFFFFFL
                var sum = (z[0].toLong() and 0xFFFFFFFFL) + xx
                z[0] = sum.toInt()
                var carry = sum shr 32
                if (carry != 0L) {
                    sum = carry + (z[1].toLong() and 0xFFFFFFFFL)
                    z[1] = sum.toInt()
                    carry = sum shr 32
                }
                sum = (z[2].toLong() and 0xFFFFFFFFL) - xx + carry
                z[2] = sum.toInt()
                sum = (z[3].toLong() and 0xFFFFFFFFL) + xx + (sum shr 32)
                z[3] = sum.toInt()
                carry = sum shr 32
                if (carry != 0L) {
                    sum = carry + (z[4].toLong() and 0xFFFFFFFFL)
                    z[4] = sum.toInt()
                    sum = (sum shr 32) + (z[5].toLong() and 0xFFFFFFFFL)
                    z[5] = sum.toInt()
                    sum = (sum shr 32) + (z[6].toLong() and 0xFFFFFFFFL)
                    z[6] = sum.toInt()
                    carry = sum shr 32
                }
                sum = (z[7].toLong() and 0xFFFFFFFFL) + xx + carry
                z[7] = sum.toInt()
                cc = sum shr 32
            } else {
                cc = 0L
            }
            // z[7] ushr 1 reaches Int.MAX_VALUE only when z[7] is 0xFFFFFFFE or 0xFFFFFFFF, so the
            // full Nat256.gte comparison against negativeLimbs runs only for values that high. A
            // carry out, or that match, applies addPInverse once.
            if (cc != 0L || (z[7] ushr 1 >= Int.MAX_VALUE && Nat256.gte(z, negativeLimbs))) {
                addPInverse(z)
            }
        }
        fun square256(x: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.square(x, tt)
            reduce256(tt, z)
        }
        /**
         * squareWide writes all 33 words of tt, which reduceField folds into the 17 words of z.
         */
        fun square521(x: IntArray, z: IntArray) {
            val tt = IntArray(33)
            squareWide(x, tt)
            reduceField(tt, z)
        }
        /**
         * Squares n times, but at least once, since the check follows each reduction. x is read
         * only by the first square, so z may be the same array as x.
         */
        fun squareTimes256(n: Int, x: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.square(x, tt)
            var m = n
            while (true) {
                reduce256(tt, z)
                if (--m <= 0) return
                Nat256.square(z, tt)
            }
        }
        fun subtract256(x: IntArray, y: IntArray, z: IntArray) {
            // A nonzero Nat256.sub result means the subtraction borrowed. The pattern below is the
            // exact opposite of addPInverse.
            if (Nat256.sub(x, y, z) != 0) {
                var sum = (z[0].toLong() and 0xFFFFFFFFL) - 1L
                z[0] = sum.toInt()
                var carry = sum shr 32
                if (carry != 0L) {
                    sum = carry + (z[1].toLong() and 0xFFFFFFFFL)
                    z[1] = sum.toInt()
                    carry = sum shr 32
                }
                sum = (z[2].toLong() and 0xFFFFFFFFL) + 1L + carry
                z[2] = sum.toInt()
                sum = (z[3].toLong() and 0xFFFFFFFFL) - 1L + (sum shr 32)
                z[3] = sum.toInt()
                carry = sum shr 32
                if (carry != 0L) {
                    sum = carry + (z[4].toLong() and 0xFFFFFFFFL)
                    z[4] = sum.toInt()
                    sum = (sum shr 32) + (z[5].toLong() and 0xFFFFFFFFL)
                    z[5] = sum.toInt()
                    sum = (sum shr 32) + (z[6].toLong() and 0xFFFFFFFFL)
                    z[6] = sum.toInt()
                    carry = sum shr 32
                }
                z[7] = ((z[7].toLong() and 0xFFFFFFFFL) - 1L + carry).toInt()
            }
        }
        /**
         * Subtracts the 17-word y from x into z, adding the primeLimbs value back when x < y.
         */
        fun subtract521(x: IntArray, y: IntArray, z: IntArray) {
            // c combines the borrow from the low 16 words (Nat.sub) with the difference of the
            // 9-bit top words. A negative c means x < y.
            var c = Nat.sub(16, x, y, z) + x[16] - y[16]
            if (c < 0) {
                // Adding the primeLimbs value equals adding 2^521, which the mask drops, and
                // subtracting 1. The loop subtracts that 1 from the low words, moving up while a
                // word wraps to 0xFFFFFFFF; only when all 16 wrap does the borrow reach c. For x =
                // 0 and y = 1, z[0] ends as 0xFFFFFFFE and c becomes 511.
                var borrow = 0
                var k = 0
                while (true) {
                    if (k < 16) {
                        z[k] = z[k] - 1
                        if (z[k] == -1) {
                            k++
                            continue
                        }
                    } else {
                        borrow = -1
                    }
                    c = (c + borrow) and 0x1ff
                    break
                }
            }
            z[16] = c
        }
        fun add521(x: IntArray, y: IntArray, z: IntArray) {
            // c holds the carry out of the low 16 words plus both 9-bit top words, so c > 511
            // means the sum reached 2^521; it is folded back the same way as in reduceField.
            val c = Nat.add(16, x, y, z) + x[16] + y[16]
            z[16] = if (c > 511 || (c == 511 && Nat.eq(16, z, primeLimbs))) {
                (Nat.inc(16, z) + c) and 0x1ff
            } else {
                c
            }
        }
        /**
         * Performs reduce32's folding step with x = 1 in place on z: +1 at word 0, −1 at word 2,
         * +1 at words 3 and 7. subtract256 runs the same pattern with the signs reversed.
         */
        fun addPInverse(z: IntArray) {
            var sum = (z[0].toLong() and 0xFFFFFFFFL) + 1L
            z[0] = sum.toInt()
            var carry = sum shr 32
            if (carry != 0L) {
                sum = carry + (z[1].toLong() and 0xFFFFFFFFL)
                z[1] = sum.toInt()
                carry = sum shr 32
            }
            sum = (z[2].toLong() and 0xFFFFFFFFL) - 1L + carry
            z[2] = sum.toInt()
            sum = (z[3].toLong() and 0xFFFFFFFFL) + 1L + (sum shr 32)
            z[3] = sum.toInt()
            carry = sum shr 32
            if (carry != 0L) {
                sum = carry + (z[4].toLong() and 0xFFFFFFFFL)
                z[4] = sum.toInt()
                sum = (sum shr 32) + (z[5].toLong() and 0xFFFFFFFFL)
                z[5] = sum.toInt()
                sum = (sum shr 32) + (z[6].toLong() and 0xFFFFFFFFL)
                z[6] = sum.toInt()
                carry = sum shr 32
            }
            z[7] = ((z[7].toLong() and 0xFFFFFFFFL) + 1L + carry).toInt()
        }
        fun multiply256(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.mul(x, y, tt)
            reduce256(tt, z)
        }
        /**
         * Returns i + 1 for 0..13 and 0 for anything else: 13 gives 14, while 14 and -1 give 0.
         */
        fun codeForIndex(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                else -> 0
            }
        }
        /**
         * Same mapping as codeForIndex but only for 0..6; 7 and above give 0.
         */
        fun shortCodeForIndex(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }
        // Modular exponentiation by squaring, modulo 1073807359.
        fun powMod(exponent: Int, base: Long): Long {
            // exponent must be at least 1, because 0 halves to 0 and never reaches this base case.
            // base should be below 1073807359 so that base × base fits in a Long. powMod(5, 3)
            // squares to 9, then to 81 at exponent 1, and multiplies by 3 on the way back: 243.
            if (exponent == 1) {
                return base
            }
            val half = exponent shr 1
            val squared = base * base % 1073807359L
            if ((exponent and 1) == 0) {
                return powMod(half, squared) % 1073807359L
            }
            return powMod(half, squared) % 1073807359L * base % 1073807359L
        }
        /**
         * Codes 2..8 have names; every other code, 0 and 1 included, maps to "WRONG_EXP_SETUP".
         */
        fun cctStatusName(i: Int): String {
            return when (i) {
                2 -> "CONTEXT_NOT_AN_ACTIVITY"
                3 -> "CONTEXT_NULL"
                4 -> "CCT_NOT_SUPPORTED"
                5 -> "CCT_READY_TO_OPEN"
                6 -> "ACTIVITY_NOT_FOUND"
                7 -> "EMPTY_URL"
                8 -> "UNKNOWN"
                else -> "WRONG_EXP_SETUP"
            }
        }
        /**
         * Gives a capacity that holds expectedSize entries without passing a 0.75 load factor: 0 →
         * 1, 2 → 3, 3 → 5, 12 → 17. At 2^30 and above the result is Int.MAX_VALUE, and a negative
         * size is returned as it is.
         */
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }
    }
}
