/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * filled once in the static initializer. encode packs each 3 input bytes into four 6-bit table
 * indices, and pads a final group of 1 or 2 bytes out to four characters. decode first compacts
 * away spaces, tabs, CR and LF, then rebuilds 3 bytes per group of four characters. It handles the
 * last group apart so padding can shorten the result. Both return null for null input, and decode
 * also returns null for malformed text instead of throwing.
 */
package com.garriro.moto.base;

public final class Base64Codec {
    /**
     * Maps a character code below 128 to its 6-bit value, or to -1 when the character is outside
     * the alphabet; '=' stays -1, so padding fails isValidChar.
     */
    private static final byte[] decodeTable = new byte[128];
    private static final char[] encodeTable = new char[64];

    static {
        // Every entry starts at -1 so that characters left unlisted below are rejected.
        for ( int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        // ASCII 'A' to 'Z' get 0 to 25, 'a' to 'z' get 26 to 51 and '0' to '9' get 52 to 61; the
        // loops run downward, but each slot is written once, so order does not matter.
        for (int i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        decodeTable['+'] = (byte) 62;
        decodeTable['/'] = (byte) 63;
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (i + 65);
        }
        int j = 26;
        for (int i = 0; i <= 25; i++) {
            encodeTable[j] = (char) (i + 97);
            j++;
        }
        j = 52;
        for (int i = 0; i <= 9; i++) {
            encodeTable[j] = (char) (i + 48);
            j++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Moves the non-whitespace characters to the front of the same array and returns how many
     * there are; slots from that count onward keep stale characters, so callers must read only up
     * to it. Null gives 0.
     */
    private static int removeWhitespace(char[] data) {
        int index = 0;
        if (data != null) {
            for (char c : data) {
                int index2;
                if (isWhitespace(c)) {
                    index2 = index;
                } else {
                    index2 = index + 1;
                    data[index] = c;
                }
                index = index2;
            }
        }
        return index;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int lengthDataBits = data.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }
        // For 4 bytes (32 bits) this gives 8 left-over bits, one full triplet and two quartets, so
        // the output is 8 characters ending in '=='.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char[] encodedData = new char[numberQuartet * 4];
        int dataPointer = 0;
        int encodedDataPointer = 0;
        for (int i = 0; i < numberTriplets; i++) {
            byte block0 = data[dataPointer++];
            byte block1 = data[dataPointer++];
            byte block2 = data[dataPointer++];
            byte low1 = (byte) (block1 & 0x0f);
            byte low0 = (byte) (block0 & 0x03);
            // shift without carrying the sign bit into the result
            byte val0 = (block0 & ~0x7f) == 0 ? (byte) (block0 >> 2) : (byte) (block0 >> 2 ^ 0xc0);
            // As on the line above, the XOR mask clears the sign-bit copies the shift brings in:
            // byte 0x80 shifted right by 2 is 0xFFFFFFE0 as an int, and XOR 0xc0 plus the byte
            // cast leave 0x20, the unsigned result 32.
            byte val1 = (block1 & ~0x7f) == 0 ? (byte) (block1 >> 4) : (byte) (block1 >> 4 ^ 0xf0);
            byte val2 = (block2 & ~0x7f) == 0 ? (byte) (block2 >> 6) : (byte) (block2 >> 6 ^ 0xfc);
            // Indices are the top 6 bits of byte 0, its low 2 bits with byte 1's top 4, byte 1's
            // low 4 with byte 2's top 2, then byte 2's low 6; for "Man" (77, 97, 110) this gives
            // 19, 22, 5, 46, so "TWFu".
            encodedData[encodedDataPointer++] = encodeTable[val0];
            encodedData[encodedDataPointer++] = encodeTable[val1 | (low0 << 4)];
            encodedData[encodedDataPointer++] = encodeTable[val2 | (low1 << 2)];
            encodedData[encodedDataPointer++] = encodeTable[block2 & 0x3f];
        }
        // One byte left: its 8 bits fill one character plus the top 2 bits of a second whose low 4
        // bits are zero, and two '=' complete the quartet.
        if (fewerThan24bits == 8) {
            byte block0 = data[dataPointer];
            byte low0 = (byte) (block0 & 0x03);
            byte val0 = (block0 & ~0x7f) == 0 ? (byte) (block0 >> 2) : (byte) (block0 >> 2 ^ 0xc0);
            encodedData[encodedDataPointer++] = encodeTable[val0];
            encodedData[encodedDataPointer++] = encodeTable[low0 << 4];
            encodedData[encodedDataPointer++] = '=';
            encodedData[encodedDataPointer++] = '=';
        } else if (fewerThan24bits == 16) {
            byte block0 = data[dataPointer];
            byte block1 = data[dataPointer + 1];
            byte low1 = (byte) (block1 & 0x0f);
            byte low0 = (byte) (block0 & 0x03);
            byte val0 = (block0 & ~0x7f) == 0 ? (byte) (block0 >> 2) : (byte) (block0 >> 2 ^ 0xc0);
            byte val1 = (block1 & ~0x7f) == 0 ? (byte) (block1 >> 4) : (byte) (block1 >> 4 ^ 0xf0);
            encodedData[encodedDataPointer++] = encodeTable[val0];
            encodedData[encodedDataPointer++] = encodeTable[val1 | (low0 << 4)];
            encodedData[encodedDataPointer++] = encodeTable[low1 << 2];
            encodedData[encodedDataPointer++] = '=';
        }
        return new String(encodedData);
    }

    private static boolean isWhitespace(char octet) {
        return octet == ' ' || octet == '\r' || octet == '\n' || octet == '\t';
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        char[] base64Data = encoded.toCharArray();
        // len counts only non-whitespace characters, so line breaks inside the text do not upset
        // the multiple-of-4 check.
        int len = removeWhitespace(base64Data);
        if (len % 4 != 0) {
            return null;
        }
        int numberQuadruple = len / 4;
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        byte decodedData[] = new byte[(numberQuadruple * 3)];
        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;
        // Every group but the last must be four alphabet characters; an '=' here fails isValidChar
        // and returns null.
        for (; i < numberQuadruple - 1; i++) {
            char ch0 = base64Data[encodedIndex++];
            if (!isValidChar(ch0)) {
                return null;
            }
            char ch1 = base64Data[encodedIndex++];
            if (!isValidChar(ch1)) {
                return null;
            }
            char ch2 = base64Data[encodedIndex++];
            if (!isValidChar(ch2)) {
                return null;
            }
            char ch3 = base64Data[encodedIndex++];
            if (!isValidChar(ch3)) {
                return null;
            }
            byte b0 = decodeTable[ch0];
            byte b1 = decodeTable[ch1];
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];
            // Four 6-bit values split into bytes as 6+2, 4+4 and 2+6 bits; the cast on the third
            // drops the bits of b2 shifted above bit 7.
            decodedData[dataIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            decodedData[dataIndex++] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            decodedData[dataIndex++] = (byte) ((b3 >> 0) | (b2 << 6));
        }
        char ch0 = base64Data[encodedIndex++];
        if (!isValidChar(ch0)) {
            return null;
        }
        char ch1 = base64Data[encodedIndex++];
        if (!isValidChar(ch1)) {
            return null;
        }
        byte b0 = decodeTable[ch0];
        byte b1 = decodeTable[ch1];
        char ch2 = base64Data[encodedIndex++];
        char ch3 = base64Data[encodedIndex++];
        if (isValidChar(ch2) && isValidChar(ch3)) {
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];
            decodedData[dataIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            decodedData[dataIndex++] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            decodedData[dataIndex++] = (byte) ((b3 >> 0) | (b2 << 6));
            return decodedData;
        }
        byte[] lastData;
        // "xx==" carries one byte, and b1's unused low 4 bits must be zero: "TR==" is rejected,
        // while "TQ==" gives 19 << 2 | 16 >> 4 = 77.
        if (isPadding(ch2) && isPadding(ch3)) {
            if ((b1 & 15) != 0) {
                return null;
            }
            // dataIndex equals i * 3 here, the byte count from full groups, so the copy keeps
            // those bytes and the new byte goes right after them.
            lastData = new byte[((i * 3) + 1)];
            System.arraycopy(decodedData, 0, lastData, 0, i * 3);
            lastData[dataIndex] = (byte) ((b0 << 2) | (b1 >> 4));
            return lastData;
        }
        // "xxx=" carries two bytes, and the low 2 bits of b2 must be zero.
        if (!isPadding(ch2) && isPadding(ch3)) {
            byte b2 = decodeTable[ch2];
            if ((b2 & 3) != 0) {
                return null;
            }
            lastData = new byte[((i * 3) + 2)];
            System.arraycopy(decodedData, 0, lastData, 0, i * 3);
            lastData[dataIndex] = (byte) ((b0 << 2) | (b1 >> 4));
            lastData[dataIndex + 1] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            return lastData;
        }
        // Any other mix, such as '=' only in the third place or a character outside the alphabet,
        // is malformed.
        return null;
    }

    private static boolean isPadding(char octect) {
        return octect == '=';
    }

    /**
     * The length check keeps characters above 127 from indexing past the table.
     */
    private static boolean isValidChar(char c) {
        return c < decodeTable.length && decodeTable[c] != -1;
    }
}
