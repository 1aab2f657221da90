// Stand-in for the unserved device-ID (OAID) SDK: the supplier of a device that offers no id.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {

    @Override
    public String getOAID() {
        return "";
    }
}
