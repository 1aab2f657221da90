// Stand-in for the unserved file-scanner library: the scan callback, called on the scanner's
// background thread.
package com.dhl.filescanner;

import java.util.List;

public abstract class AbstractScanCallback {

    public abstract void onScanStart();

    /**
     * @param success false when stopScan() cut the walk short; result then holds what was found so far
     */
    public abstract void onScanFinish(List<FileScanner.FindItem> result, boolean success);
}
