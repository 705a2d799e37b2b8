/*
 * Gathers unrelated static helpers and small interface implementations, with stateless singletons
 * that the static block creates once. One group fetches a server binder through the activity
 * service and records the outcome in activityManagerReady. Others trim repeated stack frames,
 * parse AES-CMAC key templates, read and write ints and shorts in either byte order, and build
 * codec strings and frame sizes from the lookup tables. The X.500 helpers build on toEncodedName:
 * appendRdn formats through it, and namesEqual compares through canonicalizeName. Fragment, Bundle
 * and Intent helpers store and read Parcelable arguments under the args class's JVM name, so
 * writers and readers must pass the same class. The only mutable state touched is
 * activityManagerReady, the system-service cache and the field written by unwrapIntercepted.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import bits.IntBits;

import com.google.android.gms.internal.ads.zzgwy;
import com.google.android.material.resources.MaterialAttributes;
import com.google.protobuf.ByteString;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;
import files.filesexplorer.filesmanager.files.provider.archive.ArchivePath;
import files.filesexplorer.filesmanager.files.provider.document.DocumentPath;
import files.filesexplorer.filesmanager.files.provider.root.RootStrategy;
import files.filesexplorer.filesmanager.files.provider.root.RootSupport;
import files.filesexplorer.filesmanager.files.provider.root.RootablePath;
import files.filesexplorer.filesmanager.files.util.ParcelableArgs;

import io.channel.FileChannelAdapter;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import java8.nio.file.Path;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import loader.ClassLoaders;

import measurement.FlagRegistry;
import measurement.ValueSupplier;

import nio.FileChannels;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1UniversalString;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

import rikka.shizuku.Shizuku;
import rikka.shizuku.SystemServiceHelper;

import settings.Settings;

import suppliers.FlagDefaults;

import ui.ContextUtils;

/**
 * Has no instance fields, so the CommonUtils2 singletons below differ only by identity; each
 * interface method works only from its arguments or from static state.
 */
public class CommonUtils2 implements StackTraceTrimmingStrategy, ResourceReleaser, KeyParametersParser, h3.c_2, ValueSupplier, j6.j1_2, r8.a_2
{
  /**
   * Written only by bindActivityManager and false until that method first succeeds; a later failed
   * call sets it back to false.
   */
  public static boolean activityManagerReady;

  public static final CommonUtils2 DEFAULT;
  public static final VariantOne VARIANT_ONE;
  public static final VariantTwo VARIANT_TWO;
  public static final CommonUtils2 FALLBACK;
  public static final SharedComponent SHARED_INSTANCE;
  public static final byte[] annexBStartCode = {0, 0, 0, 1};
  
  /**
   * Indexed by the second argument of computeOpusFrameSamples shifted right by one; it has 19
   * entries, the same as frameLengthTable, whose length alone bounds that index for both tables.
   */
  public static final int[] bitrateTable = new int[]{
      32, 40, 48, 56,
      64, 80, 96, 112,
      128, 160, 192, 224,
      256, 320, 384, 448,
      512, 576, 640
    };
    
    public static final int[] channelConfigs = new int[]{
      1, 2, 3, 6
    };
    
    public static final int[] channelCountTable = new int[]{
      2, 1, 2, 3,
      3, 4, 4, 5
    };
   
  /**
   * Read only for the 44100 rate in computeOpusFrameSamples; it must stay the same length as
   * bitrateTable because its length guards the index into both.
   */
  public static final int[] frameLengthTable = new int[]{
      69, 87, 104, 121,
      139, 174, 208, 243,
      278, 348, 417, 487,
      557, 696, 835, 975,
      1114, 1253, 1393
    };
    
    public static final int[] lowSamplingRates = new int[]{24000, 22050, 16000};
    
    /**
     * Indexed directly by the first argument of buildHevcCodecString, so only 0 to 3 are valid,
     * and index 0 adds nothing to the string.
     */
    public static final String[] profileLetters = new String[]{"", "A", "B", "C"};
  
  /**
   * Indexed by the first argument of computeOpusFrameSamples; the rate picked decides which
   * formula that method uses.
   */
  public static final int[] samplingRates = new int[]{48000, 44100, 32000};

  public static final CommonUtils2 SECONDARY;
  
  public static final CommonUtils2 LEGACY;
  public static final CommonUtils2 PRIMARY;
  
  /**
   * Looks up the activity service binder, caching the lookup, and asks it for a server binder.
   * activityManagerReady ends up true only when a binder came back and was handed to
   * Shizuku.onBinderReceived; any lookup or transaction failure leaves it false.
   */
  public static void bindActivityManager (String packageName)
  {
    // A cached binder skips the reflective lookup; without one, the reflective call runs and its
    // result is put in the cache even when it is null.
    IBinder activityBinder = SystemServiceHelper.SYSTEM_SERVICE_CACHE.get("activity");
    IBinder serverBinder = null;
    if (activityBinder == null)
    {
      try
      {
        // A reflective failure is only logged, so activityBinder stays null and the method falls
        // through to setting the flag false.
        activityBinder = (IBinder) SystemServiceHelper.getService.invoke(null, "activity");
      }
      catch (IllegalAccessException | InvocationTargetException e)
      {
        Log.w("SystemServiceHelper", Log.getStackTraceString(e));
      }
      SystemServiceHelper.SYSTEM_SERVICE_CACHE.put("activity", activityBinder);
    }
    if (activityBinder != null)
    {
      // Both parcels come from a pool and are returned in the finally block, even when transact or
      // readException throws.
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        // Asks the activity service for a binder through a custom transaction code.
        data.writeInterfaceToken("android.app.IActivityManager");
        data.writeInt(2);
        activityBinder.transact(1599296841, data, reply, 0);
        // Rethrows an exception written by the remote side, which the catch then prints, so
        // serverBinder stays null in that case.
        reply.readException();
        serverBinder = reply.readStrongBinder();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        data.recycle();
        reply.recycle();
      }
    }
    // The flag becomes true only after Shizuku has been handed the binder; the early return keeps
    // the false assignment from overwriting it.
    if (serverBinder != null)
    {
      Shizuku.onBinderReceived(serverBinder, packageName);
      activityManagerReady = true;
      return;
    }
    activityManagerReady = false;
  }
  
  public CommonUtils2()
  {
  
  }

  public CommonUtils2(DefaultConstructorMarker unused)
  {

  }

  public static final boolean isDocumentPath(Path path)
  {
    Intrinsics.checkNotNullParameter(path, "<this>");
    return path instanceof DocumentPath;
  }

  @Override
  public Object get()
  {
    List list = FlagRegistry.allFlags;
    return FlagDefaults.instance.current().value();
  }
  
  /**
   * Returns the same array when nothing was dropped, otherwise a shorter copy. For 24 frames made
   * of 12 cycles of [A, B], the first cycle is kept frame by frame and 9 repeats are copied,
   * giving 20 frames; cycles 11 and 12 are skipped.
   */
  @Override
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements)
  {
    HashMap map = new HashMap();
    StackTraceElement[] trimmed = new StackTraceElement[elements.length];
    int count = 0;
    int repetitions = 1;
    int next;
    // The index is advanced through next, so a block that counts as repeated is consumed in one
    // step instead of frame by frame.
    for (int index = 0; index < elements.length; index = next + 1)
    {
      StackTraceElement element = elements[index];
      Integer previous = (Integer) map.get(element);
      // A frame seen before may start a repeated sequence of frames.
      boolean repeated = false;
      // The map holds the last index at which each frame started something, and the distance back
      // to it is the length of the candidate cycle, such as 1 for direct self-recursion.
      if (previous != null)
      {
        int start = previous;
        int distance = index - start;
        // Bounds check so comparing the following distance frames never reads past the end of the
        // array.
        if (index + distance <= elements.length)
        {
          repeated = true;
          for (int j = 0; j < distance; j++)
          {
            if (!elements[start + j].equals(elements[index + j]))
            {
              repeated = false;
              break;
            }
          }
        }
      }
      // A match is a full copy of the block that ended just before index, starting at the earlier
      // occurrence.
      if (repeated)
      {
        int distance = index - previous.intValue();
        // Copies happen while repetitions is 1 to 9, so at most 9 repeats follow the first
        // occurrence, 10 copies of the block in all.
        if (repetitions < 10)
        {
          System.arraycopy(elements, index, trimmed, count, distance);
          count += distance;
          repetitions++;
        }
        // After the loop adds one, the next step starts just past the matched block, whether it
        // was copied or dropped.
        next = index + distance - 1;
      }
      else
      {
        // A frame that does not extend a repeat is always kept and resets the repeat count, so a
        // later cycle starts counting again from one.
        trimmed[count] = elements[index];
        count++;
        next = index;
        repetitions = 1;
      }
      // Only the frame at index is recorded, so inside a consumed block just its first frame gets
      // a newer position.
      map.put(element, index);
    }
    StackTraceElement[] result = new StackTraceElement[count];
    System.arraycopy(trimmed, 0, result, 0, count);
    
    // Identity of the returned array tells callers whether trimming happened.
    if (count < elements.length) {
      return result;
    }
    return elements;
  }
  
  /**
   * A template with any other type URL throws IllegalArgumentException, and a value that fails to
   * parse becomes a GeneralSecurityException carrying the cause.
   */
  @Override
  public KeyParameters parseParameters(ProtoKeyParameters srcKeyTemplate)
      throws GeneralSecurityException
  {
    if (!srcKeyTemplate.template.getTypeUrl()
        .equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
      throw new IllegalArgumentException(
          "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: "
              + srcKeyTemplate.template.getTypeUrl());
    }
    AesCmacKeyFormatProto format;
    try {
      format = AesCmacKeyFormatProto.parseFrom(srcKeyTemplate.template.getValue(),
          ProtoExtensionRegistry.EMPTY);
    } catch (zzgwy zzgwy1) {
      throw new GeneralSecurityException("Parsing AesCmacParameters failed: ",
          zzgwy1);
    }
    AesCmacParametersBuilder builder = new AesCmacParametersBuilder();
    builder.setKeySizeBytes(format.getKeySize());
    builder.setTagSizeBytes(format.getParams().getTagSize());

    // The variant follows the template's output prefix type, while the key and tag sizes come from
    // the parsed format.
    builder.variant = AesCmacProtoConverter.toVariant(srcKeyTemplate.template.getOutputPrefixType());

    return builder.build();
  }
  
  /**
   * Throws ClassCastException when the resource does not implement Releasable.
   */
  @Override
  public void release(Object resource)
  {
    ((Releasable)resource).release();
  }

  /**
   * Returns an empty string for every input; a non-null argument that is not an Exception makes
   * the cast throw.
   */
  @Override
  public Object e_5(Object error)
  {
    Exception exception = (Exception) error;
    return "";
  }

  /**
   * Returns null for every pair of arguments.
   */
  @Override
  public String h(String first, String second)
  {
    return null;
  }

  /**
   * Runs once at class load, after the static array initializers above it; each CommonUtils2
   * created here is a separate, stateless object.
   */
  static
  {
    DEFAULT = new CommonUtils2();
    VARIANT_ONE = new VariantOne(1);
    VARIANT_TWO = new VariantTwo(2);
    FALLBACK = new CommonUtils2();
    SHARED_INSTANCE  =  new SharedComponent();
    LEGACY = new CommonUtils2();
    PRIMARY = new CommonUtils2();
    SECONDARY = new CommonUtils2();
  }

  /**
   * Returns -1 for any out-of-range index. Examples: rate index 1 (44100) with 5 gives
   * frameLengthTable[2] + 1 = 105, doubled to 210; index 0 (48000) with 4 gives 48 * 4 = 192;
   * index 2 (32000) with 0 gives 32 * 6 = 192.
   */
  public static int computeOpusFrameSamples(int i, int i2) {
    if (i < 0 || i >= samplingRates.length || i2 < 0 || (i2 >> 1) >= frameLengthTable.length) {
      return -1;
    }
    int index = i2 >> 1;
    int sampleRate = samplingRates[i];
    // Only the 44100 rate uses the low bit of the second argument, adding one to the table length
    // before doubling.
    if (sampleRate == 44100) {
      int frameLength = frameLengthTable[index] + (i2 & 1);
      return frameLength + frameLength;
    }
    int bitrate = bitrateTable[index];
    return sampleRate == 32000 ? bitrate * 6 : bitrate * 4;
  }

  /**
   * Null-tolerant equality: two nulls are equal, and exactly one null is not.
   */
  public static boolean equalsNullable(String str, String str2) {
    if (str == str2) {
      return true;
    }
    return str != null && str.equals(str2);
  }

  /**
   * Always writes positions 0 to 3 with no offset, so the array needs at least four bytes;
   * 0x01020304 becomes {1, 2, 3, 4}.
   */
  public static void writeIntBE(byte[] bytes, int value) {
    bytes[0] = (byte) (value >> 24 & 0xff);
    bytes[1] = (byte) (value >> 16 & 0xff);
    bytes[2] = (byte) (value >> 8 & 0xff);
    bytes[3] = (byte) (value & 0xff);
  }

  /**
   * Masking each byte with 255 keeps sign extension from spilling into higher bits; bytes {4, 3,
   * 2, 1} at the offset read as 0x01020304.
   */
  public static int readIntLE(byte[] bytes, int offset) {
    int low = bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8 | (bytes[offset + 2] & 255) << 16;
    return (bytes[offset + 3] & 255) << 24 | low;
  }

  /**
   * Mirror of readIntLE: the low byte goes to the offset and the high byte to offset + 3.
   */
  public static void writeIntLE(byte[] bytes, int value, int offset) {
    bytes[offset] = (byte) (value & 0xff);
    bytes[offset + 1] = (byte) (value >> 8 & 0xff);
    bytes[offset + 2] = (byte) (value >> 16 & 0xff);
    bytes[offset + 3] = (byte) (value >> 24 & 0xff);
  }

  /**
   * Reads only positions 2 and 3 as a big-endian value, so {?, ?, 0x12, 0x34} gives 0x1234; values
   * above 0x7FFF come back negative after the short cast.
   */
  public static short readShortBE(byte[] bytes) {
    int i = (bytes[2] & 255) << 8;
    return (short) (i | (bytes[3] & 255));
  }

  /**
   * Low byte at the offset, high byte after it; 0x34, 0x12 gives 0x1234.
   */
  public static short readShortLE(byte[] bytes, int offset) {
    int low = bytes[offset] & 255;
    return (short) (((bytes[offset + 1] & 255) << 8) | low);
  }

  /**
   * The second argument is returned only when the attribute does not resolve at all.
   */
  public static int resolveThemeColor(int i, int i2, Context context) {
    TypedValue attr = MaterialAttributes.resolve(context, i);
    if (attr != null) {
      int i3 = attr.resourceId;
      // A resource id means the attribute points at a color resource to load; otherwise the
      // attribute holds the color directly in data.
      return i3 != 0 ? ContextCompat.getColor(context, i3) : attr.data;
    }
    return i2;
  }

  /**
   * requireActivity throws when the fragment is not attached, so call this only while it has an
   * activity.
   */
  public static void setResultOk(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "<this>");
    fragment.requireActivity().setResult(Activity.RESULT_OK, null);
  }

  public static void showToast(Fragment fragment, int i) {
    Intrinsics.checkNotNullParameter(fragment, "<this>");
    ContextUtils.showToast(i, Toast.LENGTH_SHORT, fragment.requireContext());
  }

  public static void showToastText(Fragment fragment, String str) {
    Intrinsics.checkNotNullParameter(fragment, "<this>");
    Intrinsics.checkNotNullParameter(str, "text");
    ContextUtils.showTextToast(Toast.LENGTH_SHORT, fragment.requireContext(), str);
  }

  // Converts seconds since 1904-01-01 to a date.
  public static Date dateFromMacTime (long seconds)
  {
    // Shifts by the seconds between the two epochs and scales to milliseconds; 2082844800 seconds
    // maps to Date(0).
    return new Date((seconds - 2082844800L) * 1000L);
  }
  
  /**
   * Each value is printed as at least two uppercase hex digits, so 100, 0, 40 gives "avc1.640028";
   * values above 255 print more digits.
   */
  public static String buildAvcCodecString(int i, int i2, int i3) {
    return String.format("avc1.%02X%02X%02X", new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
  }

  /**
   * For index 0, profile 1, flags 6, low tier, level 93 and constraints {0xB0, 0, 0, 0, 0, 0}, the
   * result is "hvc1.1.6.L93.B0". The constraints array needs at least six elements.
   */
  public static String buildHevcCodecString(int i, boolean z, int i2, int i3, int[] constraints, int i4) {
    Object[] args = new Object[5];
    args[0] = profileLetters[i];
    args[1] = Integer.valueOf(i2);
    args[2] = Integer.valueOf(i3);
    args[3] = Character.valueOf(z ? 'H' : 'L');
    args[4] = Integer.valueOf(i4);
    String format = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", args);
    StringBuilder stringBuilder = new StringBuilder(format);
    // Trailing zero constraint bytes are left out.
    int i5 = 6;
    while (i5 > 0 && constraints[i5 - 1] == 0) {
      i5--;
    }
    // Reuses the level parameter as the loop counter; that is only possible because the level was
    // already formatted above.
    for (i4 = 0; i4 < i5; i4++) {
      stringBuilder.append(String.format(".%02X", new Object[]{Integer.valueOf(constraints[i4])}));
    }
    return stringBuilder.toString();
  }

  /**
   * Maps exactly three inputs (0 to 1, 1 to 2, 1000 to 1001); every other input gives 0.
   */
  public static int toFrameFlag(int i) {
    if (i == 0) {
      return 1;
    }
    if (i == 1) {
      return 2;
    }
    if (i == 1000) {
      return 1001;
    }
    return 0;
  }

  /**
   * The identity test is a shortcut for the literal itself; null returns false.
   */
  public static boolean isOpusMimeType(String mimeType) {
    return mimeType == "audio/opus" || mimeType != null && mimeType.equals("audio/opus");
  }

	/**
	 * Writes type=value, using the table's symbol for the type when it has one and the dotted OID
	 * otherwise; the value is escaped by toEncodedName.
	 */
	public static void appendAttribute(StringBuffer buffer, AttributeTypeAndValue aTV, Hashtable oidSymbols)
	{
		String sym = (String)oidSymbols.get(aTV.getType());

		buffer.append(sym != null ? sym : aTV.getType().getId());
		buffer.append('=');
		buffer.append(toEncodedName(aTV.getValue()));
	}

	public static void appendRdn(StringBuffer buffer, RDN rdn, Hashtable oidSymbols)
	{
		// Multi-valued entries are joined with '+' in stored order; a single-valued entry with no
		// first attribute writes nothing.
		if (rdn.isMultiValued())
		{
			AttributeTypeAndValue[] aATV = rdn.getTypesAndValues();

			boolean firstAtv = true;
			for (int j = 0; j != aATV.length; ++j)
			{
				if (firstAtv)
				{
					firstAtv = false;
				}
				else
				{
					buffer.append('+');
				}
				appendAttribute(buffer, aATV[j], oidSymbols);
			}
		}
		else
		{
			if (rdn.getFirst() != null)
			{
				appendAttribute(buffer, rdn.getFirst(), oidSymbols);
			}
		}
	}

	/**
	 * Order-sensitive: attributes are compared position by position, so the same set stored in
	 * another order is unequal. Types must match exactly, while values only need to match after
	 * canonicalizeName.
	 */
	public static boolean namesEqual(RDN n1, RDN n2)
	{
		if (n1.size() != n2.size())
		{
			return false;
		}

		AttributeTypeAndValue[] rdn1 = n1.getTypesAndValues();
		AttributeTypeAndValue[] rdn2 = n2.getTypesAndValues();

		if (rdn1.length != rdn2.length)
		{
			return false;
		}

		for (int j = 0; j < rdn1.length; j++)
		{
			AttributeTypeAndValue atv1 = rdn1[j];
			AttributeTypeAndValue atv2 = rdn2[j];

			// The same object, or null in both arrays, counts as equal without calling
			// canonicalizeName.
			if (atv1 != atv2)
			{
				if (atv1 == null || atv2 == null || !atv1.getType().equals(atv2.getType())
					|| !canonicalizeName(atv1.getValue()).equals(canonicalizeName(atv2.getValue())))
				{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Escaped "\ Foo  Bar" lowercases to "\ foo  bar", loses the leading escaped space to become
	 * "foo  bar", then collapses to "foo bar". Strings shorter than two characters are only
	 * lowercased.
	 */
	public static String canonicalizeName (ASN1Encodable value)
	{
		String str1 = toEncodedName(value);
		// A leading '#' marks a hex DER encoding from toEncodedName, which is decoded back to its
		// text when it is a string type.
		if (str1.length() > 0 && str1.charAt(0) == '#')
		{
			ASN1Primitive tmp;
			try
			{
				// Starts after the '#'; bad hex or DER becomes an IllegalStateException, and a
				// non-string primitive keeps its hex form.
				tmp = ASN1Primitive.fromByteArray(Hex.decodeStrict(str1, 1, str1.length() - 1));
			}
			catch (IOException e)
			{
				throw new IllegalStateException("unknown encoding in name: " + e);
			}
			if (tmp instanceof ASN1String)
			{
				str1 = ((ASN1String)tmp).getString();
			}
		}
		str1 = Strings.toLowerCase(str1);
		if (str1.length() >= 2)
		{
			int j = str1.length() - 1;

			// Strip escaped spaces at both ends.
			int start = 0;
			while (start < j && str1.charAt(start) == '\\' && str1.charAt(start + 1) == ' ')
			{
				start += 2;
			}

			int end = j;
			// end > start + 1 keeps the two loops from meeting, so the escaped pair at the front
			// is never also taken as the one at the back.
			while (end > start + 1 && str1.charAt(end - 1) == '\\' && str1.charAt(end) == ' ')
			{
				end -= 2;
			}

			if (start > 0 || end < j)
			{
				str1 = str1.substring(start, end + 1);
			}

			// Collapse runs of spaces into one.
			if (str1.indexOf("  ") >= 0)
			{
				StringBuffer buf = new StringBuffer();
				char prev = str1.charAt(0);
				buf.append(prev);
				// prev changes only when a character is appended, so each run of spaces leaves
				// one.
				for (int i = 1; i < str1.length(); i++)
				{
					char ch = str1.charAt(i);
					if (!(prev == ' ' && ch == ' '))
					{
						buf.append(ch);
						prev = ch;
					}
				}
				str1 = buf.toString();
			}
		}
		return str1;
	}

	/**
	 * String values other than universal strings are written as text; everything else as '#'
	 * followed by its DER bytes in hex. Special characters and leading or trailing spaces are then
	 * backslash-escaped.
	 */
	public static String toEncodedName(ASN1Encodable value)
	{
		// Text values start with a backslash when they begin with '#', so they are not taken for
		// the hex form.
		StringBuffer buf = new StringBuffer();

		if (value instanceof ASN1String && !(value instanceof ASN1UniversalString))
		{
			String tmp = ((ASN1String)value).getString();
			if (tmp.length() > 0 && tmp.charAt(0) == '#')
			{
				buf.append('\\');
			}
			buf.append(tmp);
		}
		else
		{
			try
			{
				byte[] enc = value.toASN1Primitive().getEncoded(ASN1Encoding.DER);

				buf.append('#');
				buf.append(Hex.toHexString(enc));
			}
			catch (IOException e)
			{
				throw new IllegalArgumentException("Other value has no encoded form");
			}
		}

		int end = buf.length();
		int index = 0;

		// Skips the backslash and '#' just written, so that pair is not escaped a second time.
		if (end >= 2 && buf.charAt(0) == '\\' && buf.charAt(1) == '#')
		{
			index += 2;
		}

		while (index != end)
		{
			if ((buf.charAt(index) == ',') || (buf.charAt(index) == '"')
				|| (buf.charAt(index) == '\\') || (buf.charAt(index) == '+')
				|| (buf.charAt(index) == '=') || (buf.charAt(index) == '<')
				|| (buf.charAt(index) == '>') || (buf.charAt(index) == ';'))
			{
				// Inserting moves the current character right; the extra increments of index and
				// end keep the scan on the original characters, so "a,b" becomes "a\,b".
				buf.insert(index, "\\");
				index++;
				end++;
			}

			index++;
		}

		// Escape leading and trailing spaces.
		int start = 0;
		// Each leading space gets a backslash, and start jumps two to pass both; "  a" becomes "\
		// \ a".
		if (buf.length() > 0)
		{
			while (buf.length() > start && buf.charAt(start) == ' ')
			{
				buf.insert(start, "\\");
				start += 2;
			}
		}

		// Inserting at last puts the backslash before the space, and last then moves past it, so
		// "ab  " becomes "ab\ \ ".
		int last = buf.length() - 1;
		while (last >= 0 && buf.charAt(last) == ' ')
		{
			buf.insert(last, '\\');
			last--;
		}

		return buf.toString();
	}
	
	public static final boolean isArchivePath (Path path)
	{
		Intrinsics.checkNotNullParameter(path, "<this>");
		return path instanceof ArchivePath;
	}
	
	/**
	 * Scales the foreground alpha and composites it over the background; an opaque foreground with
	 * factor 0.5 gets alpha Math.round(127.5) = 128.
	 */
	public static int withScaledAlpha (float factor, int background, int foreground)
  {
    int i = Color.alpha(foreground);
    i = Math.round(i * factor);
    i = ColorUtils.setAlphaComponent(foreground, i);
    return ColorUtils.compositeColors(i, background);
  }

	/**
	 * A malformed string is logged and gives null instead of an exception; callers must check for
	 * null.
	 */
	public static final URI parseUriOrNull(ClassReference receiver, String uriString)
	{
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		Intrinsics.checkNotNullParameter(uriString, "uri");
		URI localURI = null;
		try {
			localURI = new URI(uriString);
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
		}
		return localURI;
	}

	/**
	 * The extra's key is the JVM name of the args class, the same key getParcelableArgs reads.
	 */
	public static final Intent putArgsIntent(Intent intent, ParcelableArgs args, ClassReference argsClass) {
		Intrinsics.checkNotNullParameter(intent, "<this>");
		Intrinsics.checkNotNullParameter(args, "args");
		Intrinsics.checkNotNullParameter(argsClass, "argsClass");
		Intent localIntent = intent.putExtra(JvmClassMappingKt.getJavaClass(argsClass).getName(), args);
		Intrinsics.checkNotNullExpressionValue(localIntent, "putExtra(argsClass.java.name, args)");
		return localIntent;
	}

	/**
	 * Turns a mode string into open flags for the descriptor: "r" gives O_RDONLY, "rw" gives
	 * O_RDWR | O_CREAT, and "wt" gives O_WRONLY | O_CREAT | O_TRUNC. parseMode rejects unknown
	 * strings.
	 */
	public static final FileChannelAdapter openFileChannel(ClassReference receiver, ParcelFileDescriptor parcelFileDescriptor,	String str)
			throws IllegalAccessException, InvocationTargetException
	{
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		Intrinsics.checkNotNullParameter(parcelFileDescriptor, "pfd");
		Intrinsics.checkNotNullParameter(str, "mode");
		FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
		Intrinsics.checkNotNullExpressionValue(fileDescriptor, "pfd.fileDescriptor");
		int parsedMode = ParcelFileDescriptor.parseMode(str);
		int mode;
		// Read-write is tested first; with Android's constants the read-write value contains the
		// write-only bits.
		if (IntBits.hasBits(parsedMode, ParcelFileDescriptor.MODE_READ_WRITE))
		{
			mode = OsConstants.O_RDWR;
		}
		else
		{
			mode = OsConstants.O_RDONLY;
			if (IntBits.hasBits(parsedMode, ParcelFileDescriptor.MODE_WRITE_ONLY))
			{
				mode = OsConstants.O_WRONLY;
			}
			else
			{
				boolean readOnly = IntBits.hasBits(parsedMode, ParcelFileDescriptor.MODE_READ_ONLY);
				if (!readOnly)
				{
					// A parsed mode with none of the access bits is rejected, with the numeric
					// mode as the message.
					throw new IllegalArgumentException(String.valueOf(parsedMode));
				}
			}
		}
		if (IntBits.hasBits(parsedMode, ParcelFileDescriptor.MODE_CREATE))
		{
			mode |= OsConstants.O_CREAT;
		}
		if (IntBits.hasBits(parsedMode, ParcelFileDescriptor.MODE_TRUNCATE))
		{
			mode |= OsConstants.O_TRUNC;
		}
		if (IntBits.hasBits(parsedMode, ParcelFileDescriptor.MODE_APPEND))
		{
			mode |= OsConstants.O_APPEND;
		}
		// The returned adapter wraps a channel opened on the descriptor's file with the flags
		// built above.
		FileChannel fileChannel = FileChannels.open(parcelFileDescriptor, fileDescriptor, mode);
		return new FileChannelAdapter(fileChannel);
	}

	/**
	 * The varargs array is copied before it is passed on, so the callee never holds the caller's
	 * array.
	 */
	public static final String getFormattedString(Fragment fragment, int i, int i2, Object... formatArgs)
	{
		Intrinsics.checkNotNullParameter(fragment, "<this>");
		Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
		Object[] copiedArgs = Arrays.copyOf(formatArgs, formatArgs.length);
		return ContextUtils.getQuantityString(fragment.requireContext(), i, i2, copiedArgs);
	}

	/**
	 * requireContext throws when the fragment is not attached.
	 */
	public static final String[] getStringArray(int i, Fragment fragment)
	{
		Intrinsics.checkNotNullParameter(fragment, "<this>");
		String[] strArr = fragment.requireContext().getResources().getStringArray(i);
		Intrinsics.checkNotNullExpressionValue(strArr, "resources.getStringArray(id)");
		return strArr;
	}

	/**
	 * Same attachment rule as getStringArray; text arrays keep styled spans.
	 */
	public static final CharSequence[] getTextArray(int i, Fragment fragment)
	{
		Intrinsics.checkNotNullParameter(fragment, "<this>");
		CharSequence[] textArray = fragment.requireContext().getResources().getTextArray(i);
		Intrinsics.checkNotNullExpressionValue(textArray, "resources.getTextArray(id)");
		return textArray;
	}

	/**
	 * Valid means the URI class can parse an authority made from only this host; on a syntax error
	 * it returns false.
	 */
	public static final boolean isValidHost(ClassReference receiver, String host)
	{
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		Intrinsics.checkNotNullParameter(host, "host");
		try
		{
			new URI(null, null, host, -1, null, null, null);
			return true;
		}
		catch (URISyntaxException localURISyntaxException) {
		}
		return false;
	}

	/**
	 * The key is the JVM name of the args class, matching putParcelableArgs and putArgsIntent.
	 */
	public static final ParcelableArgs getParcelableArgs(Bundle bundle, KClass argsClass)
	{
		Intrinsics.checkNotNullParameter(bundle, "<this>");
		Intrinsics.checkNotNullParameter(argsClass, "argsClass");
		String str = JvmClassMappingKt.getJavaClass(argsClass).getName();
		// Sets the app class loader before reading, so the bundle can unmarshal the app's own
		// Parcelable class.
		bundle.setClassLoader(ClassLoaders.appClassLoader);
		ParcelableArgs localParcelableArgs = (ParcelableArgs)bundle.getParcelable(str);
		// A missing key makes this throw instead of returning null.
		Intrinsics.checkNotNull(localParcelableArgs);
		return localParcelableArgs;
	}

	// Converts the color to XYZ and checks whether its luminance is above half.
	public static boolean isLightColor(int color)
	{
		// Returns false at once for 0; for other colors alpha is ignored.
		if (color != 0)
		{
			// A per-thread scratch array is reused and left filled with the XYZ values.
			ThreadLocal localThreadLocal = ColorUtils.TEMP_ARRAY;
			double[] xyz = (double[]) localThreadLocal.get();
			if (xyz == null)
			{
				xyz = new double[3];
				localThreadLocal.set(xyz);
			}
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);
			if (xyz.length != 3) {
				throw new IllegalArgumentException("outXyz must have a length of 3.");
			}
			double sRed = red / 255.0D;
			double r;
			if (sRed < 0.04045D) {
				r = sRed / 12.92D;
			} else {
				r = Math.pow((sRed + 0.055D) / 1.055D, 2.4D);
			}
			double sGreen = green / 255.0D;
			double g;
			if (sGreen < 0.04045D) {
				g = sGreen / 12.92D;
			} else {
				g = Math.pow((sGreen + 0.055D) / 1.055D, 2.4D);
			}
			double sBlue = blue / 255.0D;
			double b;
			if (sBlue < 0.04045D) {
				b = sBlue / 12.92D;
			} else {
				b = Math.pow((sBlue + 0.055D) / 1.055D, 2.4D);
			}
			xyz[0] = (0.1805D * b + (0.3576D * g + 0.4124D * r)) * 100.0D;
			double luminance = xyz[1] = (0.0722D * b + (0.7152D * g + 0.2126D * r)) * 100.0D;
			xyz[2] = (b * 0.9505D + (g * 0.1192D + r * 0.0193D)) * 100.0D;
			// Only Y is used. White gives 100, so it is light; mid gray #808080 linearizes to
			// about 0.216 and is dark. A gray needs channels of about 188 or more to pass.
			if (luminance / 100.0D > 0.5D) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Integer scaling truncates: a color alpha of 128 with alpha 200 gives 25600 / 255 = 100.
	 */
	public static int multiplyAlpha (int color, int alpha)
  {
    int i = Color.alpha(color) * alpha / 255;
    return ColorUtils.setAlphaComponent(color, i);
  }
  
  /**
   * Produces C-style escapes: named escapes for quotes, backslash and the control characters
   * listed, printable ASCII 32 to 126 as is, and every other byte as three octal digits. The
   * builder's starting size is only a hint; escapes can make the output longer.
   */
  public static String escapeBytes (ByteString bytes) {
    StringBuilder buf = new StringBuilder(bytes.size());
    for (int i = 0; i < bytes.size(); i++)
    {
      byte b = bytes.byteAt(i);
      
      switch (b) 
      {
      case 34:
        buf.append("\\\"");
        break;
        
      case 39:
        buf.append("\\'");
        break;
        
      case 92:
        buf.append("\\\\");
        break;
        
      case 7:
        buf.append("\\a");
        break;
        
      case 8:
        buf.append("\\b");
        break;
        
      case 12:
        buf.append("\\f");
        break;
        
      case 10:
        buf.append("\\n");
        break;
        
      case 13:
        buf.append("\\r");
        break;
        
      case 9:
        buf.append("\\t");
        break;
        
      case 11:
        buf.append("\\v");
        break;
        
      // Bytes above 127 are negative in Java, so they fail the range test and go to the octal
      // branch.
      default:
        if (b >= 32 && b <= 126)
        {
          buf.append((char)b);
        }
        else
        {
          // Three-digit octal escape.
          buf.append('\\');
      
          // The masks drop the sign extension from the int promotion, so byte 0xFF prints as \377
          // and 0x00 as \000.
          char octal1 = (char)((b >>> 6 & 0x3) + 48);
          char octal2 = (char)((b >>> 3 & 0x7) + 48);
          char octal3 = (char)((b & 0x7) + 48);
  
          buf.append(octal1);
          buf.append(octal2);
          buf.append(octal3);
        }
        break;
      } 
    } 
    return buf.toString();
  }

  /**
   * Only Exception is caught and printed; errors still propagate.
   */
  public static final void closeQuietly(AutoCloseable closeable) {
    Intrinsics.checkNotNullParameter(closeable, "<this>");
    try {
      closeable.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs the block with either the default or the fallback argument, depending on the root
   * strategy. A path that is not a RootablePath throws IllegalArgumentException.
   */
  public static final Object runWithRootPolicy(
      Path path,
      boolean isLocalRoot,
      Object defaultValue,
      Object fallbackValue,
      Function1 operation)
  {
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(operation, "block");
    RootablePath rootablePath = path instanceof RootablePath
            ? (RootablePath) path
            : null;
    if (rootablePath == null) {
      throw new IllegalArgumentException(path + " is not a RootablePath");
    }
  
    // When root support is disabled, the setting is never read and NEVER is used.
    RootStrategy policy =
            RootSupport.disabled
                    ? RootStrategy.NEVER
                    : (RootStrategy) SettingValues.get(Settings.ROOT_STRATEGY);
  
    // Dispatches on the declaration order of RootStrategy: 0 uses the default, 2 the fallback, and
    // 1 lets the path decide from isLocalRoot. Reordering the enum constants changes this
    // behavior.
    switch (policy.ordinal()) {
      case 0:
        return operation.invoke(defaultValue);
  
      case 1:
        return rootablePath
                .shouldUseRoot(isLocalRoot) ? operation.invoke(fallbackValue) : operation.invoke(defaultValue);
  
      case 2:
        return operation.invoke(fallbackValue);
  
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * A block of type ug.a_2 is handed to its own o method. Other blocks get a tg.b_2 when
   * completion's context is exactly sg.h_2.c, and a tg.c_2 otherwise.
   */
  public static final sg.d_2 createCoroutine(Object receiver, sg.d_2 completion, Function2 block) {
    Intrinsics.checkNotNullParameter(block, "<this>");
    Intrinsics.checkNotNullParameter(completion, "completion");
    // The instance check comes first, so the context is not read for those blocks.
    if (block instanceof ug.a_2) {
      return ((ug.a_2) block).o(receiver, completion);
    }
    sg.f_2 context = completion.getContext();
    if (context == sg.h_2.c)
    {
      return new tg.b_2(receiver, completion, block);
    }
    return new tg.c_2(completion, context, block, receiver);
  }

  /**
   * Objects that are not ug.c_2 are returned unchanged.
   */
  public static final sg.d_2 unwrapIntercepted(sg.d_2 completion) {
    Intrinsics.checkNotNullParameter(completion, "<this>");
    ug.c_2 continuation = completion instanceof ug.c_2 ? (ug.c_2) completion : null;
    if (continuation != null) {
      sg.d_2 intercepted = continuation.q;
      // The first call stores its result in the q field, so later calls on the same object return
      // that value without asking the context again; with no interceptor, or a null result, the
      // object itself is stored.
      if (intercepted == null) {
        sg.e_2 interceptor = continuation.getContext().b(sg.e_2.a_2.c);
        if (interceptor == null || (intercepted = interceptor.N(continuation)) == null) {
          intercepted = continuation;
        }
        continuation.q = intercepted;
      }
      completion = intercepted;
    }
    return completion;
  }

  /**
   * Uses the same class-name key that getParcelableArgs reads.
   */
  public static final void putParcelableArgs(Bundle bundle, ParcelableArgs parcelableArgs, ClassReference argsClass) {
    Intrinsics.checkNotNullParameter(bundle, "<this>");
    Intrinsics.checkNotNullParameter(parcelableArgs, "args");
    Intrinsics.checkNotNullParameter(argsClass, "argsClass");
    bundle.putParcelable(JvmClassMappingKt.getJavaClass(argsClass).getName(), parcelableArgs);
  }

  /**
   * Adds to an existing arguments bundle, keeping its other entries, and creates a new bundle only
   * when there is none.
   */
  public static final void setFragmentArgs(Fragment fragment, ParcelableArgs parcelableArgs, ClassReference argsClass) {
    Intrinsics.checkNotNullParameter(fragment, "<this>");
    Intrinsics.checkNotNullParameter(parcelableArgs, "args");
    Intrinsics.checkNotNullParameter(argsClass, "argsClass");
    // Reads the arguments field directly, so an absent bundle is seen as null here.
    Bundle bundle = fragment.mArguments;
    if (null != bundle) {
      putParcelableArgs(bundle, parcelableArgs, argsClass);
    } else {
      fragment.setArguments(argsToBundle(parcelableArgs, argsClass));
    }
  }

  /**
   * Throws when the fragment is not attached.
   */
  public static final void finishActivity(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "<this>");
    fragment.requireActivity().finish();
  }

  /**
   * The new bundle holds only this one entry, under the args class name.
   */
  public static final Bundle argsToBundle(ParcelableArgs parcelableArgs, ClassReference argsClass) {
    Intrinsics.checkNotNullParameter(parcelableArgs, "<this>");
    Intrinsics.checkNotNullParameter(argsClass, "argsClass");
    Bundle bundle = new Bundle();
    putParcelableArgs(bundle, parcelableArgs, argsClass);
    return bundle;
  }

  /**
   * Shows a short toast only when no activity can handle the intent; any other exception still
   * propagates.
   */
  public static void startActivitySafely(Fragment fragment, Intent intent) {
    Intrinsics.checkNotNullParameter(fragment, "<this>");
    Intrinsics.checkNotNullParameter(intent, "intent");
    try {
      fragment.startActivity(intent, null);
    } catch (ActivityNotFoundException e) {
      showToast(fragment, R.string.activity_not_found);
    }
  }

  /**
   * Unlike resolveThemeColor, there is no default: the call throws when the attribute does not
   * resolve.
   */
  public static int resolveViewThemeColor(View view, int i) {
    Context context = view.getContext();
    TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), i, view.getClass().getCanonicalName());
    int i2 = value.resourceId;
    return i2 != 0 ? ContextCompat.getColor(context, i2) : value.data;
  }

}
