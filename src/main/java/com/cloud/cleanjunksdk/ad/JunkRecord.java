/*
 * Holds one row of ad table a: id, display name, hashed folder chain and name-override key.
 */
package com.cloud.cleanjunksdk.ad;

public final class JunkRecord {
    public int id;
    public String name;
    public String path;
    public int key;
}
