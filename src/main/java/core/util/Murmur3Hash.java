package core.util;

import androidx.annotation.RecentlyNonNull;

public class Murmur3Hash {
  // used only for hash32.
  static private final int ROTATOR_32_C1 = 0xcc9e2d51;

  // used only for hash32.
  static private final int ROTATOR_32_C2 = 0x1b873593;

  /**
   * Hashes the contents of an input as a 32 bit integer. Supports the
   * <i>Murmur3 32-bit</i> algorithm.
   *
   * @param input The content to process
   * @param offset the position of the first byte in the content to process
   * @param len the number of bytes within the content that should be processed
   * @param startHash the hash value to start from
   * @return a 32 bit hash value
   */
  public static int hash32(
      @RecentlyNonNull final byte[] input, final int offset, final int len, int startHash) {
    // End of the last whole four-byte block, e.g. offset 2 and len 7 give fence 6.
    final int fence = offset + (len & 0xFFFFFFFC);
    int hash = startHash;

    for (int i = offset; i < fence; i += 4) {
      // Little-endian assembly; the top byte needs no mask because shifting by 24 discards sign
      // bits.
      int c = (input[i] & 0xFF) | ((input[i + 1] & 0xFF) << 8) | ((input[i + 2] & 0xFF) << 16) | (input[i + 3] << 24);

      c *= ROTATOR_32_C1;
      c = (c << 15) | (c >>> 17);
      c *= ROTATOR_32_C2;

      hash ^= c;
      hash = (hash << 13) | (hash >>> 19);
      hash = hash * 5 + 0xe6546b64;
    }

    // Leftover tail of 0 to 3 bytes after the whole blocks, mixed without the rotate-multiply-add
    // step.
    final int bits = len & 0x3;
    int k = 0;
    switch (bits) {
      case 3:
        k |= (input[fence + 2] & 0xff) << 16;
        // fall through
      case 2:
        k |= ((input[fence + 1] & 0xFF) << 8);
        // fall through
      case 1:
        k |= (input[fence] & 0xFF);
        k *= ROTATOR_32_C1;
        k = (k << 15) | (k >>> 17);
        k *= ROTATOR_32_C2;
        hash ^= k;
        break;

      default:
    }

    // Mixing in the length makes inputs that differ only in trailing zero bytes hash differently.
    hash ^= len;
    // Final avalanche so every input bit affects every output bit.
    hash ^= hash >>> 16;
    hash *= 0x85ebca6b;
    hash ^= hash >>> 13;
    hash *= 0xc2b2ae35;
    hash ^= hash >>> 16;

    return hash;
  }
}
