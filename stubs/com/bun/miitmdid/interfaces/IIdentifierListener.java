// Stand-in for the unserved device-ID (OAID) SDK: receives the ids when the SDK delivers them later.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
