package app.text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Text helpers of the keyboard: code points as text, hex of bytes, and the saved form of a list of key codes and texts. */
public final class HexUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static boolean contains(String value, String[] array) {
        if (value == null || array == null) {
            return false;
        }
        for (String item : array) {
            if (value.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** Integers (key codes) and strings (output texts) as one line: codes in hex, texts as "s" and their UTF-8 bytes in hex. */
    public static String encode(List<Object> items) {
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            if (out.length() > 0) {
                out.append(',');
            }
            if (item instanceof Integer) {
                out.append(Integer.toHexString((Integer) item));
            } else {
                out.append('s').append(bytesToHex(String.valueOf(item).getBytes(StandardCharsets.UTF_8)));
            }
        }
        return out.toString();
    }

    /** The list encode made; what cannot be read is left out. */
    public static List<Object> decode(String text) {
        List<Object> items = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return items;
        }
        for (String part : text.split(",")) {
            try {
                if (part.startsWith("s")) {
                    items.add(new String(hexToBytes(part.substring(1)), StandardCharsets.UTF_8));
                } else {
                    items.add((int) Long.parseLong(part, 16));
                }
            } catch (RuntimeException ignored) {
            }
        }
        return items;
    }
}
