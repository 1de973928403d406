/*
 * Returns the given array itself, unchanged; the key is never read.
 */
package unnamed;

/**
 * Used by StringTable2, whose strings are hidden on purpose: nothing is decoded here, the bytes
 * are handed back as they are given.
 */
public final class ByteDecoder {

    private ByteDecoder() {
    }

    public static byte[] decode(byte[] data, String key) {
        return data;
    }
}
