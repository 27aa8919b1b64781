// Stand-in for BGA-QRCode's ZBar scanner view (no ZBar library here): keeps the code kinds it is set to.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    private BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;

    public ZBarView(Context context) {
        super(context);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BarcodeType type, List<?> customFormats) {
        barcodeType = type;
    }
}
