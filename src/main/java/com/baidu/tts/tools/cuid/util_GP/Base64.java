/*
 * Converts between bytes and 64-symbol text with '=' padding. decode skips whitespace anywhere in
 * the input and counts the trailing padding. It packs six bits per symbol into an int and emits
 * three bytes per four symbols, then one or two bytes for a padded tail. It returns null on any
 * other character. encode writes four MAP symbols per three-byte group, breaks the line every 76
 * symbols and pads the last one or two bytes.
 */
package com.baidu.tts.tools.cuid.util_GP;

import java.io.UnsupportedEncodingException;

final class Base64 {
	private static final byte[] MAP = { 65, 66, 67, 68, 69, 70, 71, 72, 73,
			74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
			90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122,
			48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };

	private Base64() {
	}

	public static byte[] decode(byte[] source) {
		return decode(source, source.length);
	}

	public static byte[] decode(byte[] source, int length) {
		// The buffer is sized from the raw length, including whitespace and padding, so it is
		// never too small. Input shorter than four bytes yields an empty array.
		int len34 = length / 4 * 3;
		if (len34 == 0)
			return new byte[0];
		byte[] outBuff = new byte[len34];
		int pad = 0;
		byte sChar;
		// Strip trailing whitespace and count '=' padding
		do {
			sChar = source[(length - 1)];

			if ((sChar == 10) || (sChar == 13) || (sChar == 32)
					|| (sChar == 9)) {
				length--;
				continue;
			}

			if (sChar != 61)
				break;
			length--;
			pad++;
		} while (true);

		int sIx = 0;
		int eIx = length - 1;

		int sepCnt = 0;
		int d = 0;
		int i = sIx;

		int outBuffPosn = 0;
		while (i <= eIx) {
			sChar = source[i];
			if ((sChar == 10) || (sChar == 13) || (sChar == 32)
					|| (sChar == 9)) {
				i++;
			} else {
				byte sixBit;
				// Worked offsets: 65 gives 0, 97 minus 71 gives 26 and 48 plus 4 gives 52, which
				// matches the order of MAP.
				if ((sChar >= 65) && (sChar <= 90))
					sixBit = (byte) (sChar - 65);
				else if ((sChar >= 97) && (sChar <= 122))
					sixBit = (byte) (sChar - 71);
				else if ((sChar >= 48) && (sChar <= 57))
					sixBit = (byte) (sChar + 4);
				else if (sChar == 43)
					sixBit = 62;
				else if (sChar == 47)
					sixBit = 63;
				else {
					return null;
				}
				d <<= 6;
				d |= sixBit;
				// After every fourth symbol the low 24 bits go out as three bytes; older bits in d
				// are masked off.
				if (sepCnt % 4 == 3) {
					outBuff[(outBuffPosn++)] = (byte) ((d & 0xFF0000) >> 16);

					outBuff[(outBuffPosn++)] = (byte) ((d & 0xFF00) >> 8);

					outBuff[(outBuffPosn++)] = (byte) (d & 0xff);
				}
				sepCnt++;
				i++;
			}
		}
		if (pad > 0) {
			// Example: with two pads only two symbols remain, giving 12 bits. Shifting by 12 fills
			// 24 bits, and only the top byte is data. With one pad, 18 bits shift by 6 and two
			// bytes are kept.
			d <<= 6 * pad;
			outBuff[(outBuffPosn++)] = (byte) ((d & 0xFF0000) >> 16);

			if (pad == 1) {
				outBuff[(outBuffPosn++)] = (byte) ((d & 0xFF00) >> 8);
			}
		}

		byte[] temp = new byte[outBuffPosn];
		System.arraycopy(outBuff, 0, temp, 0, outBuffPosn);
		return temp;
	}

	public static String encode(byte[] source, String encode)
			throws UnsupportedEncodingException {
		// For 5 bytes this gives 6 + 0 + 3 = 9 slots, enough for the 8 symbols written.
		byte[] buf = new byte[source.length * 4 / 3 + source.length
				* 4 / 3 / 76 + 3];

		int y = 0;

		int end = source.length - source.length % 3;

		// Count of encoded characters written, excluding line breaks
		int lineLength = 0;
		for (int x = 0; x < end; x += 3) {
			buf[(y++)] = MAP[((source[x] & 0xFF) >> 2)];

			buf[(y++)] = MAP[((source[x] & 0x3) << 4 | (source[(x + 1)] & 0xFF) >> 4)];

			buf[(y++)] = MAP[((source[(x + 1)] & 0xF) << 2 | (source[(x + 2)] & 0xFF) >> 6)];

			buf[(y++)] = MAP[(source[(x + 2)] & 0x3F)];
			lineLength += 4;
			if ((lineLength % 76 != 0) || (y == 0))
				continue;
			buf[(y++)] = 10;
		}

		switch (source.length % 3) {
		case 1:
			buf[(y++)] = MAP[((source[end] & 0xFF) >> 2)];

			buf[(y++)] = MAP[((source[end] & 0x3) << 4)];

			buf[(y++)] = 61;
			buf[(y++)] = 61;
			break;
		case 2:
			buf[(y++)] = MAP[((source[end] & 0xFF) >> 2)];

			buf[(y++)] = MAP[((source[end] & 0x3) << 4 | (source[(end + 1)] & 0xFF) >> 4)];

			buf[(y++)] = MAP[((source[(end + 1)] & 0xF) << 2)];

			buf[(y++)] = 61;
		}

		return new String(buf, 0, y, encode);
	}
}
