/*
 * Declares an empty public interface with no methods at all.
 */
package com.alterel.util;

public interface IPathListCallback {
}
