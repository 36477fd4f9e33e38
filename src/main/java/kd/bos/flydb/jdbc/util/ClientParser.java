package kd.bos.flydb.jdbc.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * description: Finds the ? placeholders of a sql, outside quotes and comments
 */
public final class ClientParser {
    private final byte[] query;
    private final List<Integer> paramPositions;

    private ClientParser(byte[] query, List<Integer> paramPositions) {
        this.query = query;
        this.paramPositions = paramPositions;
    }

    /**
     * the sql as UTF-8 bytes, with the byte offset of each placeholder
     */
    public static ClientParser parameterParts(String sql, boolean noBackslashEscapes) {
        byte[] query = sql.getBytes(StandardCharsets.UTF_8);
        List<Integer> positions = new ArrayList<>();
        byte quote = 0;
        for (int i = 0; i < query.length; i++) {
            byte b = query[i];
            if (quote != 0) {
                // Skips the escaped byte, so in 'it\'s ?' the quote stays open and the ? is not
                // counted; with noBackslashEscapes the backslash is an ordinary byte.
                if (b == '\\' && !noBackslashEscapes) {
                    i++;
                } else if (b == quote) {
                    quote = 0;
                }
            } else if (b == '\'' || b == '"' || b == '`') {
                quote = b;
            } else if (b == '-' && i + 1 < query.length && query[i + 1] == '-') {
                // Stops on the newline, and the for loop then steps past it.
                while (i < query.length && query[i] != '\n') {
                    i++;
                }
            } else if (b == '/' && i + 1 < query.length && query[i + 1] == '*') {
                i += 2;
                while (i + 1 < query.length && !(query[i] == '*' && query[i + 1] == '/')) {
                    i++;
                }
                // Lands on the closing '/', and the for loop steps past it.
                i++;
            } else if (b == '?') {
                // Offsets count bytes, not chars: in "é?" the ? is at byte 2, though at char index
                // 1.
                positions.add(i);
            }
        }
        return new ClientParser(query, positions);
    }

    public byte[] getQuery() {
        return query;
    }

    public List<Integer> getParamPositions() {
        return paramPositions;
    }

    public int getParamCount() {
        return paramPositions.size();
    }
}
