// Stand-in for BGA-QRCode: which code kinds a scanner looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, HIGH_FREQUENCY
}
