// Stand-in for the unserved device-ID (OAID) SDK: the ids a device offers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    /**
     * Empty when the device offers no OAID.
     */
    String getOAID();
}
