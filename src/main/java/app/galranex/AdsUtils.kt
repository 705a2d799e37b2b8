// kotlinx-coroutines keeps UndeliveredElementException internal.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.galranex

import app.core.AdServiceClient
import app.core.AdVersion
import app.core.AdVersions
import app.core.AesEaxKeyBuilder
import app.core.AesEaxKeyProto
import app.core.AesCtrHmacProtoConverter as AesEaxSerialization
import app.core.AppHelpers
import app.core.ClientFuture
import app.core.ConnectionCallbacks
import app.core.ConnectionFailedListener
import app.core.ConnectionState
import app.core.Consumer
import app.core.TaskExecutors
import app.core.EnabledCheck
import app.core.ProtoExtensionRegistry
import app.core.Flags
import app.core.FutureAwareExecutor
import app.core.IndexedExecutor
import app.core.IndexedListener
import app.core.IndexedMapper
import app.core.JsonStreamConverter
import app.core.JsonTransformer
import app.core.KeyParser
import app.core.KeySerialization
import app.core.PendingFuture
import app.core.ProtoKeySerialization
import app.core.RequestHandler
import app.core.SecretBytes
import app.core.Shutdownable
import app.core.TextEncoding
import app.core.ValueTag
import app.core.WebViewHolder
import app.client.FlagRegistry as AdConfig
import ads.debug.ActivityLauncher
import app.core.DebugLog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import callback.Callback
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.zzgwy
import com.google.crypto.tink.aead.AesEaxParameters
import component.Component
import copyio.StreamCopier
import coroutinectx.ExecutionContext
import coroutineutil.ExceptionDispatcher
import coroutineutil.FailedResult
import files.filesexplorer.filesmanager.fileexplorer.filemanager.R
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.Executor
import java8.nio.file.FileAlreadyExistsException
import kotlinx.coroutines.internal.UndeliveredElementException
import logging.LogWriter
import logging.Logger
import nio.FsCopyOption
import nio.FsLinkOption
import nio.FsOpenOption
import nio.FsPath
import nioattr.FsBasicAttributeView
import nolog.SilentLogger
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat224
import org.json.JSONException
import org.json.JSONObject
import overlay.OverlayLauncher
import services.Services as AdServices
import settings.SettingsProvider
import supplier.ValueSupplier
import util.Extensions
import viewutil.ViewChildren

/**
 * Implements many small, unrelated interfaces and also carries a companion of static helpers: JSON
 * signal handling, AES-EAX key parsing, ASCII string helpers, a cross-provider file copy, ad
 * overlay launching, ad client start-up, and fixed-width modular arithmetic on 7-word
 * little-endian integers. The instance members hold no state, so any instance behaves the same.
 */
class AdsUtils() : KeyParser, Logger, JsonStreamConverter, Consumer, JsonTransformer, EnabledCheck, Shutdownable, Component, ValueSupplier {

    /**
     * The Int argument is ignored; this constructor exists only so callers can pass a variant and
     * still get the plain no-argument instance.
     */
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()

    /**
     * Reads the long setting from the shared SettingsProvider and narrows it with toInt, which
     * keeps only the low 32 bits, so values outside the Int range wrap.
     */
    override fun getSignalsValue(): Any {
        return SettingsProvider.INSTANCE.get().getLongValue().toInt()

    }

    /**
     * Serializes the JSON body with toString and encodes it in TextEncoding.CHARSET, returning an
     * in-memory stream over those bytes; changes to the JSONObject after this call are not seen by
     * the stream.
     */
    override fun createSignalsStream(body: JSONObject): Any {
        return ByteArrayInputStream(body.toString().toByteArray(TextEncoding.CHARSET))

    }

    /**
     * The priority argument is ignored; every call gets the same SilentLogger instance.
     */
    override fun getSignalsType(priority: String?): LogWriter {
        return SilentLogger.INSTANCE


    }

    /**
     * Expects a JSONObject and throws ClassCastException for anything else, including null. It
     * logs the signals pretty-printed with an indent of 2 and returns the same object unchanged.
     */
    @Throws(JSONException::class)
    override fun parseSignalsJson(response: Any?): Any? {
        val signalsJson = response as JSONObject
        DebugLog.debug("GMS AdRequest Signals: ")
        DebugLog.debug(signalsJson.toString(2))
        return signalsJson
    }

    /**
     * Turns a serialized Tink key into an AES-EAX key object. A wrong type URL raises
     * IllegalArgumentException rather than GeneralSecurityException, so callers catching only the
     * checked exception will not catch it.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseAesEaxKey(keyProto: KeySerialization): AppHelpers {
        val serializedKey = keyProto as ProtoKeySerialization
        if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesEaxProtoSerialization.parseKey"
            )
        }
        try {
            // Parses with an empty extension registry; a malformed proto raises zzgwy, which the
            // catch below rethrows as GeneralSecurityException.
            val aesEaxKey = AesEaxKeyProto.parseFrom(
                serializedKey.value,
                ProtoExtensionRegistry.EMPTY
            )
            // Any key version other than 0 is rejected before any key material is copied.
            if (aesEaxKey.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = AesEaxParameters.builder()
            // The key size comes from the actual length of the stored key bytes, not from a
            // separate size field, so a 32-byte key value yields 32-byte parameters.
            parametersBuilder.setKeySizeBytes(aesEaxKey.getKeyValue().size())
            parametersBuilder.setIvSizeBytes(aesEaxKey.getParams().getIvSize())
            // 16 bytes is the only tag size that the AES-EAX key format knows.
            parametersBuilder.setTagSizeBytes(16)
            // The output prefix type decides the variant, which together with idRequirement below
            // fixes whether ciphertexts carry a key-id prefix.
            val variant = AesEaxSerialization.toVariant(
                serializedKey.outputPrefixType
            )
            val parameters = AesEaxKeyBuilder.Parameters(parametersBuilder.build(), variant)

            val keyBuilder = AesEaxKeyBuilder()
            keyBuilder.parameters = parameters
            // The key bytes are wrapped with SecretBytes.copyFrom so the builder keeps its own
            // copy rather than the proto's array.
            keyBuilder.keyBytes = SecretBytes.copyFrom(
                aesEaxKey.getKeyValue().toByteArray()
            )
            keyBuilder.idRequirement = serializedKey.idRequirement
            return keyBuilder.build()

        } catch (e2: zzgwy) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }

    }


    /**
     * Expects a WebViewHolder and destroys it; any other argument type throws ClassCastException.
     */
    override fun accept(webViewUI: Any?) {

        (webViewUI as WebViewHolder).destroy()

    }

    /**
     * Always reports enabled; there is no condition behind it.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Nothing to release, so shutdown does nothing.
     */
    override fun shutdown() {}

    companion object {
        /**
         * Mutable, nullable holder that nothing in this class reads or assigns.
         */
        @JvmField
        var sharedInstance: AdsUtils? = null

        @JvmField
        val DEFAULT_INSTANCE: AdsUtils = AdsUtils()

        @JvmField
        val mainThreadExecutor: IndexedExecutor = IndexedExecutor(1)

        @JvmField
        val nullCallback: AdsUtils = AdsUtils()

        @JvmField
        val secondaryExecutor: IndexedExecutor = IndexedExecutor(4)

        @JvmField
        val noOpHandler: AdsUtils = AdsUtils()

        @JvmField
        val identityMapper = IndexedMapper(3)

        @JvmField
        val emptyListener = IndexedListener(2)

        @JvmField
        val defaultConfig: AdsUtils = AdsUtils()

        @JvmField
        val emptyState: AdsUtils = AdsUtils()

        @JvmField
        val fallbackInstance: AdsUtils = AdsUtils()

        /**
         * Lowercase digit table indexed by nibble value 0..15; toHexString reads it.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        // Field modulus as little-endian 32-bit words.
        @JvmField
        val SCALE_OFFSETS = intArrayOf(1, 0, 0, -1, -1, -1, -1)

        @JvmField
        val SQUARED_PRIME = intArrayOf(1, 0, 0, -2, -1, -1, 0, 2, 0, 0, -2, -1, -1, -1)

        @JvmField
        val SQUARED_PRIME_COMPLEMENT = intArrayOf(-1, -1, -1, 1, 0, 0, -1, -3, -1, -1, 1)

        @JvmField
        val SWIPE_REFRESH_ATTRS = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)

        /**
         * Returns the DEFAULT task executor as is, so tasks on it are not wrapped; every other
         * executor is wrapped together with the given future in a FutureAwareExecutor.
         */
        @JvmStatic
        fun wrapExecutor(
            executor: Executor,
            future: PendingFuture
        ): Executor {

            if (executor === TaskExecutors.DEFAULT) {
                return executor
            }
            return FutureAwareExecutor(executor, future)

        }

        /**
         * The tag value must be a String or null, or the cast throws. TextUtils.isEmpty treats
         * null and "" alike, so neither is added, while " " is added.
         */
        @JvmStatic
        fun addIfNotEmpty(list: kotlin.collections.ArrayList<String?>, tag: ValueTag) {
            val valStr = tag.value as String?
            if (!TextUtils.isEmpty(valStr)) {
                list.add(valStr)
            }
        }

        // Case-insensitive only for the ASCII letters; every other character must match exactly.
        @JvmStatic
        fun equalsIgnoreAsciiCase(a: String, b: CharSequence): Boolean {
            // Same reference short-circuits first; strings of different length are never equal.
            val alength = a.length
            if (a === b) {
                return true
            }
            if (alength == b.length) {
                for (i in 0 until alength) {
                    val ca = a[i]
                    val cb = b[i]
                    if (ca != cb) {
                        var caa = ca.code
                        var cba = cb.code
                        caa = caa or 0x20
                        cba = cba or 0x20
                        // Both chars are forced to lowercase form by OR-ing 0x20, and the pair
                        // matches only if those agree and are an ASCII letter. Example 'A' (0x41)
                        // and 'a' (0x61) both become 0x61, and 0x61 minus 'a' is 0, below 26, so
                        // they match. '@' (0x40) and '`' (0x60) both become 0x60, and 0x60 minus
                        // 'a' masked to 16 bits is 0xffff, so they do not.
                        if (caa != cba || ((caa - 'a'.code) and 0xffff) >= 26) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * Runs the handler on an element that could not be delivered. If the handler throws, the
         * wrapped exception is handed to the coroutine exception dispatcher for the given context
         * instead of propagating to the caller.
         */
        @JvmStatic
        fun reportUndeliveredElement(
            handler: Callback<Any?, *>,
            element: Any?,
            context: ExecutionContext,
        ) {
            val e: UndeliveredElementException? = callUndeliveredHandler(handler, element, null)
            if (e != null) {
                ExceptionDispatcher.dispatch(context, e)
            }
        }

        /**
         * Returns null when the handler succeeds and e was null. If the handler throws and there
         * is no earlier exception, or the earlier exception already has this throwable as its
         * cause, a new UndeliveredElementException is returned. Otherwise the new throwable is
         * attached to e as suppressed and e is returned.
         */
        @JvmStatic
        fun callUndeliveredHandler(
            handler: Callback<Any?, *>,
            element: Any?,
            e: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                handler.call(element)
            } catch (e1: Throwable) {
                if (e == null || e.cause === e1) {
                    return UndeliveredElementException(
                        "Exception in undelivered element handler for $element", e1
                    )
                }
                Extensions.addSuppressed(e, e1)
            }
            return e
        }

        @JvmStatic
        fun computeScaleFactor(
            currentW: Int,
            currentH: Int,
            targetW: Int,
            targetH: Int,
            scaleType: Int
        ): Double {
            // Integer inputs are widened to Double before dividing, so a zero current size gives
            // infinity or NaN instead of throwing.
            val wRatio = targetW.toDouble() / currentW
            val hRatio = targetH.toDouble() / currentH
            // scaleType 1 takes the larger ratio and 2 the smaller; any other value throws.
            // Example 100x50 into 200x200 gives ratios 2.0 and 4.0, so type 1 returns 4.0 and type
            // 2 returns 2.0.
            return when (scaleType - 1) {
                0 -> maxOf(wRatio, hRatio)
                1 -> minOf(wRatio, hRatio)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Copies one entry, regular file, directory or symbolic link, to a path that may be on a
         * different provider, then copies its timestamps. Directory contents are not copied; only
         * an empty directory is created.
         */
        @JvmStatic
        fun copyFileWithOptions(
            source: FsPath,
            target: FsPath,
            vararg options: FsCopyOption
        ) {
            val linkOption = FsLinkOption.NOFOLLOW_LINKS

            val copyOptions = Extensions.toCopyOptions(options)

            // An atomic move cannot be honored by a copy of this kind, so the option is refused
            // before anything is touched.
            if (copyOptions.atomicMove) {
                throw UnsupportedOperationException("ATOMIC_MOVE")
            }

            val linkOptions: Array<FsLinkOption> =
                if (copyOptions.noFollowLinks) arrayOf(linkOption)
                else emptyArray()
            // Attributes are read without following links only when the caller asked for that;
            // otherwise a link is read as its target.
            val attributes = Extensions.readAttributes(source, *linkOptions)

            if (!attributes.isRegularFile() &&
                !attributes.isDirectory() &&
                !attributes.isSymbolicLink()
            ) {
                throw IOException(
                    "Cannot copy special file to foreign provider"
                )
            }

            // The existence check on the target never follows links, so a dangling link at the
            // target still counts as existing.
            if (!copyOptions.replaceExisting && Extensions.exists(target, linkOption)) {
                throw FileAlreadyExistsException(source.toString(), target.toString(), null)
            }

            if (attributes.isRegularFile()) {
                if (copyOptions.replaceExisting) {
                    // With replace set, the old target is removed first; CREATE_NEW below would
                    // otherwise fail on it.
                    Extensions.deleteIfExists(target)
                }

                val sourceLinkOptions: Array<FsLinkOption> =
                    if (copyOptions.noFollowLinks) arrayOf(linkOption)
                    else emptyArray()
                val input = Extensions.newInputStream(source, *sourceLinkOptions)

                // use closes the source stream on every path; the target stream is closed by hand
                // on both the success path and the failure path.
                input.use { sourceChannel ->

                    val targetChannel = Extensions.newOutputStream(
                        target,
                        FsOpenOption.CREATE_NEW,
                        FsOpenOption.WRITE
                    )

                    try {
                        // Progress is reported through the listener at the given interval in
                        // milliseconds while bytes are copied.
                        StreamCopier.copy(
                            sourceChannel,
                            targetChannel,
                            copyOptions.progressIntervalMillis,
                            copyOptions.progressListener
                        )
                    } catch (e: Throwable) {
                        try {
                            // Closing before deleting matters because an open stream can stop the
                            // delete on some file systems; the original error is rethrown
                            // afterwards.
                            targetChannel.close()
                        } finally {
                            // Do not leave a partial copy behind.
                            try {
                                Extensions.deleteIfExists(target)
                            } catch (e1: IOException) {
                                // Errors while removing the partial file are only printed so they
                                // do not hide the copy failure that follows.
                                e1.printStackTrace()
                            } catch (e1: UnsupportedOperationException) {
                                e1.printStackTrace()
                            }
                        }
                        throw e
                    }
                    targetChannel.close()
                }

            } else if (attributes.isDirectory()) {
                if (copyOptions.replaceExisting) {
                    Extensions.deleteIfExists(target)
                }

                // The directory is created empty, and the listener receives the directory's
                // attribute size once as its progress report.
                Extensions.createDirectory(target)
                copyOptions.progressListener?.call(attributes.size())
            } else if (attributes.isSymbolicLink()) {
                // The link's own target path is read and recreated as is; the file it points at is
                // not copied.
                val linkTarget: FsPath =
                    source.getFileSystem().provider().readSymbolicLink(source)

                try {
                    Extensions.createSymbolicLink(target, linkTarget)
                } catch (e: FileAlreadyExistsException) {
                    // Without replace, an existing target is an error; with replace, the target is
                    // removed and the link is created once more.
                    if (!copyOptions.replaceExisting) {
                        throw e
                    }

                    Extensions.deleteIfExists(target)
                    Extensions.createSymbolicLink(target, linkTarget)
                }

                copyOptions.progressListener?.call(attributes.size())
            } else {
                // Unreachable after the file-type check above, which only lets regular files,
                // directories and links through.
                throw AssertionError()
            }

            // The view is looked up with the same link options as the source read, so times land
            // on the link itself when links are not followed.
            val view = Extensions.getFileAttributeView(
                target,
                FsBasicAttributeView::class.java,
                *linkOptions
            )!!

            // The last-modified time is always carried over; access and creation times are passed
            // only when copyAttributes is set and are null otherwise.
            val lastModified = attributes.lastModifiedTime()
            val lastAccess = if (copyOptions.copyAttributes) attributes.lastAccessTime() else null
            val creation = if (copyOptions.copyAttributes) attributes.creationTime() else null


            // Failing to set times is printed and ignored, so a copy whose content succeeded is
            // not reported as failed.
            try {
                view.setTimes(lastModified, lastAccess, creation)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun createGroupHelper(group: ViewGroup): ViewChildren {

            // Wraps the group in a new ViewChildren helper each call; nothing is cached.
            return ViewChildren(group)

        }


        @JvmStatic
        fun conditionalReduce(
            a: IntArray,
            b: IntArray,
            z: IntArray
        ) {
            // Adds a and b word by word into z; c is the carry out of the top word.
            val c = Nat224.add(a, b, z)
            // Same grouping as in reduceWide: c non-zero, or the top word all ones together with
            // Nat224.gte against SCALE_OFFSETS.
            val need =
                c != 0 || z[6] == -1 && Nat224.gte(z, SCALE_OFFSETS)

            if (need) {

                // At most one adjustment is applied, which is enough only when the sum is below
                // twice the modulus.
                addOneModP(z)

            }
        }

        @JvmStatic
        fun openAdOverlay(context: Context, parcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {

            // The direct launch path is taken only when W1 is 4 and q is null; it notifies the
            // optional click listener and observer before opening anything.
            if (parcel.W1 == 4 && parcel.q == null) {
                val clickListener = parcel.d
                if (clickListener != null) {
                    clickListener.onAdClicked()
                }
                val clickObserver = parcel.g2
                if (clickObserver != null) {
                    clickObserver.notifyClick()
                }
                val activity: Activity? = parcel.x.getActivity()
                val launchInfo = parcel.c
                // The activity context is used only when launch info exists, asks for it, and an
                // activity is actually available; otherwise the caller's context is used.
                val launchContext: Context =
                    if (launchInfo != null && launchInfo.preferActivityContext && activity != null) {
                        activity
                    } else {
                        context
                    }
                OverlayLauncher.launch(
                    launchContext,
                    launchInfo,
                    parcel.U1,
                    if (launchInfo != null) launchInfo.launchListener else null
                )
                // Returning here keeps the AdActivity intent below from also being started.
                return
            }

            val intent = Intent()

            // The intent names AdActivity by class name in the caller's package, so that activity
            // must be declared by the app.
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.Y1.useClientJar)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)

            val bundle = Bundle(1)
            // The parcel travels inside a one-entry Bundle stored under the same key as the bundle
            // extra itself, so the receiving side must read it with this exact key string.
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)

            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            ActivityLauncher.launch(context, intent)


        }

        /**
         * Scans for the first lowercase ASCII letter; if there is none, the same String instance
         * is returned and nothing is allocated. Otherwise one char array is copied and only a–z
         * from that point are changed.
         */
        @JvmStatic
        fun toUpperAscii(s: String): String {
            val size = s.length
            for (i in 0 until size) {
                val cd = s[i]
                if (cd >= 'a' && cd <= 'z') {
                    val cs = s.toCharArray()
                    for (j in i until size) {
                        if (cs[j] >= 'a' && cs[j] <= 'z') {
                            // Flipping bit 0x20 maps 'a' (0x61) to 'A' (0x41); only a–z reach this
                            // line, so other characters are untouched.
                            cs[j] = (cs[j].code xor 0x20).toChar()
                        }
                    }
                    return String(cs)
                }
            }
            return s
        }

        /**
         * Mirror of toUpperAscii for A–Z, with the same early return of the input when nothing
         * needs changing.
         */
        @JvmStatic
        fun toLowerAscii(s: String): String {
            val size = s.length
            for (i in 0 until size) {
                val cd = s[i]
                if (cd >= 'A' && cd <= 'Z') {
                    val cs = s.toCharArray()
                    for (j in i until size) {
                        if (cs[j] >= 'A' && cs[j] <= 'Z') {
                            cs[j] = (cs[j].code xor 0x20).toChar()
                        }
                    }
                    return String(cs)
                }
            }
            return s
        }


        /**
         * Multiplies out by left into a 14-word product and reduces it into right, so right is the
         * result array here and out is an input.
         */
        @JvmStatic
        fun squareModP(out: IntArray, left: IntArray, right: IntArray) {
            val c = IntArray(14)
            Nat224.mul(out, left, c)
            reduceWide(c, right)

        }

        // Reduces the 14-word product in a to 7 words in b.
        @JvmStatic
        fun reduceWide(a: IntArray, b: IntArray) {
            // Words 10 to 13 of the product are read as unsigned values in Longs so they can be
            // added and subtracted without overflowing.
            val c0 = a[10].toLong() and 0xffffffffL
            val c1 = a[11].toLong() and 0xffffffffL
            val c2 = a[12].toLong() and 0xffffffffL
            val c3 = a[13].toLong() and 0xffffffffL
            // The extra minus 1 on t0 pairs with the plus 1 added to cn after word 6; the total is
            // balanced at words 0 and 3 in the fix-up below.
            val t0 = (a[7].toLong() and 0xffffffffL) + c1 - 1
            val t1 = (a[8].toLong() and 0xffffffffL) + c2
            val t2 = (a[9].toLong() and 0xffffffffL) + c3

            // cn is a signed 64-bit accumulator: each step adds one folded column, stores its low
            // 32 bits, and arithmetic shift by 32 carries the signed borrow or carry into the next
            // word.
            var cn: Long = (a[0].toLong() and 0xffffffffL) - t0
            // Words 0 and 3 are kept aside as low0 and low3 rather than stored, because the final
            // correction below changes them.
            val low0 = cn and 0xffffffffL
            cn = cn shr 32
            cn += (a[1].toLong() and 0xffffffffL) - t1
            b[1] = cn.toInt()
            cn = cn shr 32
            cn += (a[2].toLong() and 0xffffffffL) - t2
            b[2] = cn.toInt()
            cn = cn shr 32
            cn += (a[3].toLong() and 0xffffffffL) + t0 - c0
            val low3 = cn and 0xffffffffL
            cn = cn shr 32
            cn += (a[4].toLong() and 0xffffffffL) + t1 - c1
            b[4] = cn.toInt()
            cn = cn shr 32
            cn += (a[5].toLong() and 0xffffffffL) + t2 - c2
            b[5] = cn.toInt()
            cn = cn shr 32
            cn += (a[6].toLong() and 0xffffffffL) + c0 - c3
            b[6] = cn.toInt()
            cn = cn shr 32

            // The carry out of word 6, plus one, is added at word 3 and subtracted at word 0,
            // which folds the overflow back into range.
            cn += 1L
            var an: Long = low3 + cn
            cn = low0 - cn
            b[0] = cn.toInt()
            cn = cn shr 32

            // A borrow out of word 0 is carried through words 1 and 2, and what is left of it is
            // added into word 3 before that word is stored.
            if (cn != 0L) {
                cn += b[1].toLong() and 0xffffffffL
                b[1] = cn.toInt()
                cn = cn shr 32
                cn += b[2].toLong() and 0xffffffffL
                b[2] = cn.toInt()
                an += cn shr 32
            }

            b[3] = an.toInt()
            // && binds tighter than ||, so this reads (carry out of word 3 and Nat.incAt non-zero)
            // or (top word all ones and Nat224.gte true against SCALE_OFFSETS). At most one
            // addOneModP adjustment follows.
            if (an shr 32 != 0L && Nat.incAt(7, b, 4) != 0 ||
                b[6] == -1 && Nat224.gte(b, SCALE_OFFSETS)
            ) {
                addOneModP(b)
            }

        }

        /**
         * Subtracts 1 at word 0 and adds 1 at word 3 with full borrow and carry handling, so the
         * 7-word value grows by 2^96 − 1, wrapping past word 6. Example: with word 0 equal to 0,
         * it becomes 0xffffffff and the borrow runs into words 1 and 2.
         */
        @JvmStatic
        fun addOneModP(out: IntArray) {
            var cn: Long = (out[0].toLong() and 0xffffffffL) - 1L
            out[0] = cn.toInt()
            cn = cn shr 32
            if (cn != 0L) {
                cn += out[1].toLong() and 0xffffffffL
                out[1] = cn.toInt()
                cn = cn shr 32
                cn += out[2].toLong() and 0xffffffffL
                out[2] = cn.toInt()
                cn = cn shr 32
            }
            cn += (0xffffffffL and out[3].toLong()) + 1L
            out[3] = cn.toInt()
            if (cn shr 32 != 0L) {
                // A carry out of word 3 goes on into words 4 to 6 through Nat.incAt.
                Nat.incAt(7, out, 4)
            }
        }

        /**
         * Subtracts small at word 0 and adds it at word 3, so the value grows by small × (2^96 −
         * 1). With small equal to 0 the words are not changed, and only the range check below
         * runs.
         */
        @JvmStatic
        fun subtractSmall(out: IntArray, small: Int) {
            var cc = 0L
            if (small != 0) {
                val scalar = small.toLong() and 0xffffffffL
                var cn = 0L + ((out[0].toLong() and 0xffffffffL) - scalar)
                out[0] = cn.toInt()
                cn = cn shr 32
                if (cn != 0L) {
                    cn += out[1].toLong() and 0xffffffffL
                    out[1] = cn.toInt()
                    cn = cn shr 32
                    cn += out[2].toLong() and 0xffffffffL
                    out[2] = cn.toInt()
                    cn = cn shr 32
                }
                cn += (0xffffffffL and out[3].toLong()) + scalar
                out[3] = cn.toInt()
                cc = cn shr 32
            }

            // Same grouping as in reduceWide: a carry that keeps going past word 6, or a top word
            // of all ones with the value at least SCALE_OFFSETS, triggers one addOneModP.
            if (cc != 0L && Nat.incAt(7, out, 4) != 0 ||
                out[6] == -1 && Nat224.gte(out, SCALE_OFFSETS)
            ) {
                addOneModP(out)
            }
        }


        @JvmStatic
        fun squareIntoModP(x: IntArray, z: IntArray) {
            // Square x into the 14-word temporary c, then reduce it into z.
            val c = IntArray(14)
            Nat224.square(x, c)

            reduceWide(a = c, b = z)

        }

        /**
         * Computes SCALE_OFFSETS minus x into z. For zero input, SCALE_OFFSETS minus itself is
         * used instead, so z becomes 0 and not the modulus itself.
         */
        @JvmStatic
        fun negateModP(x: IntArray, z: IntArray) {
            // OR-ing all seven words gives a non-zero result exactly when some bit of x is set.
            var bits = 0
            for (i in 0 until 7) {
                bits = bits or x[i]
            }
            // Non-zero exactly when x is all zero words.
            if (((((bits ushr 1) or (bits and 1)) - 1) shr 31) != 0) {
                Nat224.sub(SCALE_OFFSETS, SCALE_OFFSETS, z)
            } else {
                Nat224.sub(SCALE_OFFSETS, x, z)
            }
        }

        /**
         * Subtracts y from x into z. When the subtraction borrows, the value is pulled back by the
         * inverse of the addOneModP step: 1 is added at word 0 and 1 is taken from word 3.
         */
        @JvmStatic
        fun subtractModP(x: IntArray, y: IntArray, z: IntArray) {
            // The word 0 / word 3 step runs only when Nat224.sub returns non-zero; it mirrors
            // addOneModP with the signs swapped.
            if (Nat224.sub(x, y, z) != 0) {
                var cn: Long = (z[0].toLong() and 0xffffffffL) + 1L
                z[0] = cn.toInt()
                cn = cn shr 32
                if (cn != 0L) {
                    cn += z[1].toLong() and 0xffffffffL
                    z[1] = cn.toInt()
                    cn = cn shr 32
                    cn += z[2].toLong() and 0xffffffffL
                    z[2] = cn.toInt()
                    cn = cn shr 32
                }
                cn += (0xffffffffL and z[3].toLong()) - 1L
                z[3] = cn.toInt()
                if (cn shr 32 != 0L) {
                    // A borrow out of word 3 continues through words 4 to 6 by Nat.decAt.
                    Nat.decAt(7, z, 4)
                }
            }
        }

        /**
         * Writes each byte as two lowercase hex digits with single spaces between bytes. Example:
         * bytes 0x0A and 0xFF give "0a ff", and an empty array gives "".
         */
        @JvmStatic
        fun toHexString(bs: ByteArray): String {
            val builder = StringBuilder()
            for (b in bs) {
                if (builder.length > 0) {
                    builder.append(' ')
                }
                // A byte of -1 shifted right stays negative, so masking with 0xf is what keeps the
                // index in 0..15.
                builder.append(HEX_DIGITS[(b.toInt() shr 4) and 0xf])
                builder.append(HEX_DIGITS[b.toInt() and 0xf])
            }
            return builder.toString()
        }

        @JvmStatic
        fun recoverResult(o: Any?): Any? {
            // A FailedResult is turned into whatever AppHelpers.wrapException builds from its
            // cause; any other value, null included, is returned as is.
            return if (o is FailedResult) AppHelpers.wrapException(o.cause) else o
        }

        @JvmStatic
        fun initAdsClient(context: Context, function: RequestHandler): ClientFuture {


            // The shared ConnectionState ties the pieces together: the future, the connection
            // callbacks and the failure listener are all built on it, and the two listeners also
            // get the future.
            val state = ConnectionState(context)
            val future = ClientFuture(state)
            val callbacks = ConnectionCallbacks(state, function, future)
            val failedListener = ConnectionFailedListener(state, future)

            // The client is assigned and connect() is called while holding state.lock, so code
            // synchronizing on that lock sees client set.
            synchronized(lock = state.lock) {
                // The client receives the looper from the shared services, so its callbacks run on
                // that looper's thread.
                state.client = AdServiceClient(
                    context,
                    AdServices.INSTANCE.looperProvider.getLooper(),
                    callbacks,
                    failedListener
                )
                // connect is only started here; the returned future is handed back before any
                // callback has run.
                state.client!!.connect()
                return future
            }
        }

        /**
         * Flags are checked in a fixed order, so PRIMARY wins when both flags are set, and
         * FALLBACK is used only when neither is true. A flag value that is not a Boolean makes the
         * cast throw.
         */
        @JvmStatic
        fun selectAdVersion(): AdVersion {
            val config = AdConfig.INSTANCE
            if (config.flags.get(Flags.PRIMARY_VERSION_FLAG) as Boolean) {
                return AdVersions.PRIMARY
            }

            if (config.flags.get(Flags.SECONDARY_VERSION_FLAG) as Boolean) {
                return AdVersions.SECONDARY
            }

            return AdVersions.FALLBACK


        }
    }
}
