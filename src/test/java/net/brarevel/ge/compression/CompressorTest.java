/*
 * Checks run-length packing of int and char arrays into pairs of value and count, including a run
 * at the longest length a char count can hold and a trailing element left without a count.
 */
package net.brarevel.ge.compression;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CompressorTest {

	@Test
	void mixedDataRoundTripsAsValueCountPairs() {
		int[] ints = {7, 7, 7, -1, 0, 0, 7};
		int[] packed = IntArrayCompressor.compress(ints);
		// The three 7s become the pair 7, 3, and the lone -1 becomes -1, 1.
		assertArrayEquals(new int[] {7, 3, -1, 1, 0, 2, 7, 1}, packed);
		assertArrayEquals(ints, IntArrayCompressor.decompress(packed));

		char[] chars = "aab  bbbc".toCharArray();
		char[] cpacked = CharArrayCompressor.compress(chars);
		// Counts are stored as char values, so the two spaces pack to ' ', 2.
		assertArrayEquals(new char[] {'a', 2, 'b', 1, ' ', 2, 'b', 3, 'c', 1}, cpacked);
		assertArrayEquals(chars, CharArrayCompressor.decompress(cpacked));
	}

	@Test
	void runLimitsAndOddInput() {
		// The longest run a char count can hold still round trips.
		char[] run = new char[Character.MAX_VALUE];
		Arrays.fill(run, 'z');
		assertArrayEquals(new char[] {'z', Character.MAX_VALUE}, CharArrayCompressor.compress(run));
		assertArrayEquals(run, CharArrayCompressor.decompress(CharArrayCompressor.compress(run)));

		// An odd trailing element has no count partner and is ignored.
		assertArrayEquals("qq".toCharArray(), CharArrayCompressor.decompress(new char[] {'q', 2, 'r'}));
	}
}
