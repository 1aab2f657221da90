package com.cloud.cleanjunksdk.tools;

import java.util.Collection;

/**
 * Builds the "(...)" list that callers append after "in". Each value becomes a quoted SQL string
 * literal with embedded quotes doubled, for example ["a", "it's"] gives ('a','it''s').
 */
public final class SqlInUtils {

    public static String toInClause(Collection<String> values) {
        StringBuilder sb = new StringBuilder("(");
        for (String value : values) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('\'').append(value.replace("'", "''")).append('\'');
        }
        return sb.append(')').toString();
    }
}
