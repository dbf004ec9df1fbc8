/*
 * Static helpers with no shared state, used by the ads and games code. Several switches turn small
 * integer codes into fixed labels or values. Their default branch runs throw null, which raises
 * NullPointerException, so an unknown code always fails and never yields a fallback;
 * toConstantName is the one that returns text instead. Other helpers build strings from
 * StringBuilder chains, put two ints into a map, or pass built text to zb.q. One helper builds a
 * null-parameter message that names the calling method, found by walking the current thread's
 * stack.
 */
package app.ads.util;

import runtime.NullChecks;

import androidx.datastore.preferences.protobuf.k_2;

import com.google.android.gms.internal.ads.zb;

import java.util.HashMap;

public abstract class AdHelpers
{
	/**
	 * Returns the code unchanged for 1 through 4. Any other value raises NullPointerException, so
	 * callers get either a checked code or an exception.
	 */
	public static int requireKnownCode(final int code) {
		return switch (code) {
			case 1, 2, 3, 4 -> code;
			default -> throw null;
		};
	}

	/**
	 * Maps 1 to 25 to fixed labels; for example, 12 gives "http-response-ready". Zero, negative
	 * values and values above 25 throw NullPointerException.
	 */
	public static String timingEventName(final int event) {
		return switch (event) {
			case 1 -> "api-call";
			case 2 -> "dynamite-enter";
			case 3 -> "client-signals-start";
			case 4 -> "client-signals-end";
			case 5 -> "service-connected";
			case 6 -> "gms-signals-start";
			case 7 -> "gms-signals-end";
			case 8 -> "get-signals-sdkcore-start";
			case 9 -> "get-signals-sdkcore-end";
			case 10 -> "get-ad-dictionary-sdkcore-start";
			case 11 -> "get-ad-dictionary-sdkcore-end";
			case 12 -> "http-response-ready";
			case 13 -> "normalize-ad-response-start";
			case 14 -> "normalize-ad-response-end";
			case 15 -> "binder-call-start";
			case 16 -> "server-response-parse-start";
			case 17 -> "rendering-start";
			case 18 -> "public-api-callback";
			case 19 -> "rendering-webview-creation-start";
			case 20 -> "rendering-webview-creation-end";
			case 21 -> "rendering-ad-component-creation-end";
			case 22 -> "rendering-configure-webview-start";
			case 23 -> "rendering-configure-webview-end";
			case 24 -> "rendering-webview-load-html-start";
			case 25 -> "rendering-webview-load-html-end";
			default -> throw null;
		};
	}

	/**
	 * Unknown creative types throw here, whereas toConstantName returns the text "null" for them.
	 */
	public static String creativeTypeName(final int creativeType) {
		return switch (creativeType) {
			case 1 -> "htmlDisplay";
			case 2 -> "nativeDisplay";
			case 3 -> "video";
			default -> throw null;
		};
	}

	public static String impressionTypeName(final int impressionType) {
		return switch (impressionType) {
			case 1 -> "beginToRender";
			case 2 -> "definedByJavascript";
			case 3 -> "onePixel";
			case 4 -> "unspecified";
			default -> throw null;
		};
	}

	/**
	 * A lookup table rather than arithmetic: 1 gives 0, 2 gives 1 and 3 gives 1000. Every other
	 * code throws.
	 */
	public static int codeToValue(final int code) {
		return switch (code) {
			case 1 -> 0;
			case 2 -> 1;
			case 3 -> 1000;
			default -> throw null;
		};
	}

	public static int addEncodedSize(
			final int value,
			final int first,
			final int second,
			final int third) {
		// Sums k_2.M(value) with the three ints; int addition wraps silently on overflow.
		return k_2.M(value) + first + second + third;
	}

	public static String joinWithTwoInts(
			final int first,
			final int second,
			final String prefix,
			final String middle) {
		// Produces prefix + first + middle + second; for example, (3, 7, "r", "x") gives "r3x7".
		return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
	}

	public static String joinWithInt(
			final int value,
			final String prefix,
			final String suffix) {
		return new StringBuilder(prefix).append(value).append(suffix).toString();
	}

	public static String joinStrings(
			final String first,
			final String second,
			final String third) {
		// A null second or third argument appends the text "null", while a null first makes the
		// StringBuilder constructor throw NullPointerException.
		return new StringBuilder(first).append(second).append(third).toString();
	}

	public static String prefixBuilder(
			final String prefix,
			final StringBuilder builder) {
		return new StringBuilder(prefix).append(builder).toString();
	}

	public static String appendAndBuild(
			final StringBuilder builder,
			final String first,
			final String second) {
		// Mutates the caller's builder, so first and second stay appended after the method
		// returns.
		builder.append(first);
		builder.append(second);
		return builder.toString();
	}

	public static StringBuilder builderOfThree(
			final String first,
			final String second,
			final String third) {
		return new StringBuilder(first).append(second).append(third);
	}

	public static StringBuilder builderOfFive(
			final String first,
			final String second,
			final String third,
			final String fourth,
			final String fifth) {
		return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
	}

	public static void reportWithInt(
			final int value,
			final String prefix,
			final String caption) {
		// Passes caption first and prefix followed by value second; for example, (5, "n=", c)
		// sends c and "n=5".
		zb.q(caption,
				new StringBuilder(prefix).append(value).toString());
	}

	public static void putTwo(
			final int firstValue,
			final HashMap map,
			final String firstKey,
			final int secondValue,
			final String secondKey) {
		// The ints are autoboxed to Integer. If both keys are equal, the second value replaces the
		// first.
		map.put(firstKey, firstValue);
		map.put(secondKey, secondValue);
	}

	public static void failCastIfNonNull(final Object value) {
		// Returns quietly for null and throws ClassCastException for any non-null value, whatever
		// its type.
		if (value != null) {
			throw new ClassCastException();
		}
	}

	public static void checkParameterNotNull(
			final String parameterName,
			final int present) {
		// present == 0 marks the parameter as null; any other value returns without doing
		// anything.
		if (present == 0) {
			final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
			final String checksClass = NullChecks.class.getName();
			int index = 0;
			// Skip up to and past the checker frames to reach the caller
			while (!stackTrace[index].getClassName().equals(checksClass)) {
				index++;
			}
			// The first loop stops on the first NullChecks frame. This loop steps past every
			// consecutive NullChecks frame, so index lands on the first frame outside it.
			while (stackTrace[index].getClassName().equals(checksClass)) {
				index++;
			}
			// For a stack of ... NullChecks, NullChecks, Game.start ..., the caller is Game.start.
			final StackTraceElement caller = stackTrace[index];
			// For example, this yields "Parameter specified as non-null is null: method
			// Game.start, parameter level".
			final String message = builderOfFive("Parameter specified as non-null is null: method ",
					caller.getClassName(), ".", caller.getMethodName(), ", parameter ")
					.append(parameterName).toString();
			final NullPointerException e = new NullPointerException(message);
			NullChecks.sanitizeStackTrace(e, NullChecks.class.getName());
			throw e;
		}
	}

	public static void reportWithPrefix(
			final String message,
			final String stableKey,
			final String caption) {
		// String.valueOf turns a null message into "null". stableKey must be non-null, or concat
		// throws NullPointerException.
		zb.q(caption,
				stableKey.concat(String.valueOf(message)));
	}

	/**
	 * The default yields the text "null", not a null reference, so unknown types never throw here.
	 */
	public static String toConstantName(final int creativeType) {
		return switch (creativeType) {
			case 1 -> "HTML_DISPLAY";
			case 2 -> "NATIVE_DISPLAY";
			case 3 -> "VIDEO";
			default -> "null";
		};
	}

	// end class
}
