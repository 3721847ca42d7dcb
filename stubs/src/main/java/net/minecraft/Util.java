// Stand-in for Minecraft's Util (not the real class): only what this mod calls.
package net.minecraft;

public class Util {
	private static long offset;

	/** getMillis: a monotonic clock in milliseconds. */
	public static long m_137550_() {
		return System.nanoTime() / 1_000_000L + offset;
	}

	/** Moves the clock forward, as if that time had passed. */
	public static void advanceMillis(long millis) {
		offset += millis;
	}

	/** memoize: the function, each argument's result made once and kept. */
	public static <T, R> java.util.function.Function<T, R> m_143827_(java.util.function.Function<T, R> function) {
		java.util.Map<T, R> made = new java.util.concurrent.ConcurrentHashMap<>();
		return argument -> made.computeIfAbsent(argument, function);
	}
}
