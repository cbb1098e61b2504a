package com.tortalix.scanner.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Told what a ScanManager read, or why it could not read. The bundle carries the picture the code
 * was read from as compressed bytes under "barcode_bitmap".
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
