// Stand-in for BGA-QRCode: the scan frame drawn over the camera preview (here a plain view holding its settings).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private boolean onlyDecodeScanBoxArea;
    private boolean isBarcode;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
    }
}
