/*
 * Makes the test device look like a payment terminal. on() registers a USB device with one
 * printer-class interface and a single bulk OUT endpoint, binds the payment service intent to an
 * in-process PayService, sets the build brand and model, and has NakeApplication recompute its
 * device type from them. printed() later reads back the bytes the app wrote on that printer's
 * connection and decodes them as GBK. The app's singletons survive between tests, so on() also
 * clears the card reader wait, the pending payment request and the captured paper; call it in each
 * test before the code that prints or pays.
 */
package com.lanrobex.app.device;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.pay.SxfPosService;
import com.selsalor.modulebase.device.USBPrinter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import terminal.CardReader;
import terminal.PayService;

import static org.robolectric.Shadows.shadowOf;

/** The app on a POS terminal, found by its make: its receipt printer on USB and its bank card payment service present. */
public final class Terminal {

    /**
     * Keeps every byte read back from the printer connection across printed() calls, because each
     * read takes the bytes out of the outgoing stream; on() clears it.
     */
    private static final ByteArrayOutputStream paper = new ByteArrayOutputStream();

    public static void landi() {
        on("LANDI", "A8");
    }

    public static void sunmi() {
        on("SUNMI", "V2");
    }

    private static void on(String brand, String model) {
        // Endpoint address 0x01 has the direction bit clear, so it is an OUT endpoint the app can
        // write print data to, with 64-byte packets.
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new Parcelable[]{out});
        UsbConfiguration config = new UsbConfiguration(1, "printer", 0, 0);
        config.setInterfaces(new Parcelable[]{printer});
        // The device carries the single printer configuration, and its serial reader returns the
        // same serial for every caller package.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fe6, 0x811e, 0, 0, 0, "POS", "Printer", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "1";
            }
        });
        // The true argument marks the device as already permitted, so the app can open it without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        Intent bind = new Intent(SxfPosService.SERVICE_NAME).setPackage(SxfPosService.PKG_USDK);
        // Binding by this explicit intent to the payment package's service now connects to the
        // in-process PayService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(SxfPosService.PKG_USDK, SxfPosService.SERVICE_NAME), new PayService());
        paper.reset();
        // the singletons outlive a test's app: no card waiting, no request left to resend on binding
        CardReader.get().waitCard(null);
        // The field is cleared by name through reflection, so renaming sendData in SxfPosService
        // makes this throw.
        ReflectionHelpers.setField(SxfPosService.getInstance(), "sendData", null);
        ShadowBuild.setBrand(brand);
        ShadowBuild.setModel(model);
        // terminalType is called only after the brand and model are set, since it is what turns
        // them into the device type; the idle that follows runs the service connection and any
        // work the app posted.
        NakeApplication.getInstance().setDeviceType(ReflectionHelpers.callStaticMethod(NakeApplication.class, "terminalType"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the printer has printed so far. */
    public static String printed() throws Exception {
        UsbDeviceConnection connection = ReflectionHelpers.getField(USBPrinter.getInstance(), "mUsbDeviceConnection");
        InputStream in = shadowOf(connection).getOutgoingDataStream();
        // available() sizes the buffer to what has been written so far, and read's count says how
        // many of those bytes to append to paper.
        byte[] buf = new byte[in.available()];
        paper.write(buf, 0, in.read(buf));
        // Decoding as GBK lets the Chinese receipt lines be matched as ordinary strings.
        return new String(paper.toByteArray(), Charset.forName("GBK"));
    }
}
