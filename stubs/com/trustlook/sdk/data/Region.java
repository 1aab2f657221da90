// Stand-in for the unserved cloud-scan SDK: the cloud region. The local scan uses no server, so the
// region changes nothing.
package com.trustlook.sdk.data;

public enum Region {
    BAIDU
}
