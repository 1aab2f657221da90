/*
 * Holds two empty nested final classes inside a public interface.
 */
package com.alterel.util;

public interface ConstantsAPI {
    final class Token {
    }

    final class WXApp {
    }
}
