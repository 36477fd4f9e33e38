package kd.bos.flydb.jdbc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClientParserTest {

    @Test
    void findsOnlyThePlaceholdersOutsideQuotesAndComments() {
        // The question marks inside quotes of each kind, after an escaped quote and in comments
        // are not placeholders.
        String sql = "SELECT '?', \"?\", `?`, 'a\\'?', '张' /* ? */ FROM t -- ?\nWHERE a = ? AND b = ?";
        ClientParser parser = ClientParser.parameterParts(sql, false);
        // byte offsets: the three bytes of 张 come before both placeholders
        int length = sql.getBytes(StandardCharsets.UTF_8).length;
        // Positions are UTF-8 byte offsets counted back from the end.
        assertEquals(List.of(length - " AND b = ?".length() - 1, length - 1), parser.getParamPositions());
        assertEquals(2, parser.getParamCount());

        // a backslash escapes the quote after it, unless noBackslashEscapes
        assertEquals(List.of(), ClientParser.parameterParts("SELECT 'a\\', ?", false).getParamPositions());
        // Without backslash escapes, the quote closes right after the backslash, so the ? at byte
        // 13 counts.
        assertEquals(List.of(13), ClientParser.parameterParts("SELECT 'a\\', ?", true).getParamPositions());
    }
}
