/*
 * Declares a no-argument test that listPartitioned uses to keep or drop listed names.
 */
package com.cloud.cleanjunksdk.cacheforone;

public interface FileCondition
{
    boolean matches();
}
