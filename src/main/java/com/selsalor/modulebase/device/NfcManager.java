/*
 * Detects NFC support, sends tag-discovered intents to the foreground activity, and turns a
 * scanned tag into a text report. For MIFARE Classic cards it also produces a card number,
 * delivered through OnEventListener. An activity calls initAdapter first, which sets the adapter,
 * the enabled flag and the PendingIntent that the foreground-dispatch methods rely on. Each intent
 * the activity receives goes to readData, which records the read mode in M1CardType; readTag then
 * walks the tag's technology list and calls readTech for each entry. Only the MIFARE Classic
 * branch of readTech connects to the card and invokes the callback field that readTag stored.
 */
package com.selsalor.modulebase.device;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;

import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;

/**
 * Instance state is filled in step by step: initAdapter sets the adapter fields, and readData and
 * readTag set the mode and listener used by the next card read.
 */
public class NfcManager {

    /*设备*/
    private boolean isEnabled = false;

    /*nfc检测*/
    private static final String[] TECHES = {
            NfcA.class.getName(),
            NfcB.class.getName(),
            NfcF.class.getName(),
            NfcV.class.getName(),
            IsoDep.class.getName(),
            Ndef.class.getName(),
            NdefFormatable.class.getName(),
            MifareClassic.class.getName(),
            MifareUltralight.class.getName()
    };

    // 扇区1的A密码（16进制）
    private static final String key_part_self_99 = "62245501027f";

    /**
     * Both stay null until initAdapter finds an enabled adapter, and the null check in the
     * dispatch methods depends on that.
     */
    private NfcAdapter nfcAdapter_;
    private PendingIntent pendingIntent_;
    public static String [][] TECHLISTS;
    public static IntentFilter [] FILTERS;

    /**
     * Copied from the type argument of readData before each read; 1 selects the UID-based card
     * number, and any other value selects the key-authenticated sector read.
     */
    private int M1CardType = -1; // 0:外置  1：内置
    /**
     * Per instance, so setCallback or readTag replaces the listener for this instance.
     */
    private OnEventListener callback = null;


    static {
        try {
            // Each inner array lists technologies that must all be present, so these two
            // one-element lists let through a tag that offers either IsoDep or NfcA.
            TECHLISTS = new String[][]{
                    new String[]{IsoDep.class.getName()},
                    new String[]{NfcA.class.getName()}
            };
            // The IntentFilter constructor that takes a MIME type declares the checked
            // MalformedMimeTypeException, which is why this sits in a try block; if it throws,
            // FILTERS stays null.
            FILTERS = new IntentFilter[] {
                    new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED,
                            "*/*"),
            };
        } catch (Exception e) {

        }

    }

    public OnEventListener getCallback() {
        return callback;
    }

    public void setCallback(OnEventListener callback) {
        this.callback = callback;
    }

    /****************** FUNCTION ********************/
    /**检测设备*/
    public void initAdapter(Activity activity){
        // Must run before enableForegroundDispatch, because the adapter, isEnabled and
        // pendingIntent_ are only set here.
        if (activity == null || activity.isFinishing()) return;

        nfcAdapter_ = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter_ == null){
            isEnabled = false;
            return; // 不支持nfc
        }

        // A device whose NFC is switched off is treated the same as one without NFC, so the
        // dispatch methods do nothing.
        if (!nfcAdapter_.isEnabled()){
            isEnabled = false;
            return; // 没开启nfc
        }

        isEnabled = true; // 检查通过

        // 注册一个PendingInent对象，它将被用来发送在Adapter中的nfc数据
        // 当新的nfc tag被检测出来时则显示到当前的ForegroundActivity
        pendingIntent_ = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    /**
     * 使当前的Activity在前台时监听任何NDEF tag discoveries.
     * 这些设置的Activity 具有前台 派遣系统.
     * Dispatch system 确保任何 NFC标签的扫描结果都不会传递给任何其它  activitys.
     * */
    public void enableForegroundDispatch(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (!isEnabled) return;
        if (nfcAdapter_ == null) return;

        // Android only allows this while the activity is resumed, so it belongs in onResume and is
        // paired with disableForegroundDispatch in onPause.
        nfcAdapter_.enableForegroundDispatch(activity, pendingIntent_, FILTERS, TECHLISTS);
    }

    /**
     * 停止前台派遣
     * */
    public void disableForegroundDispatch(Activity activity) {
        // When the activity is already finishing, this returns without disabling dispatch.
        if (activity == null || activity.isFinishing()) return;
        if (!isEnabled) return;
        if (nfcAdapter_ == null) return;

        nfcAdapter_.disableForegroundDispatch(activity);
    }

    /**
     * Opens the general system settings screen from the given activity, provided the activity is
     * still alive.
     */
    private static void goToSet(Activity activity){
        if (activity == null || activity.isFinishing()) return;

        if(Build.VERSION.SDK_INT >= 1) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (Build.VERSION.SDK_INT >= 21) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * 读取数据
     * @param type 0:外置  1：内置
     * */
    public void readData(Intent intent, int type, OnEventListener callback){
        if (intent == null) return;

        LogUtils.v("  事件: " + intent.getAction());
        // Only ACTION_TECH_DISCOVERED intents get past this line, which matches the single action
        // in FILTERS.
        if(!NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) return;

        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())){
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag == null) return;
            // Stored in a field because readTech, which makes the decision, receives only the tag,
            // the tech name and the intent.
            M1CardType = type;
            readTag(tag, intent, callback);

        }
    }

    /**
     * Builds a diagnostic report with the read time, the UID in hex, the Tag description and one
     * section per technology from readTech.
     */
    private String readTag(Tag tag, Intent intent, OnEventListener callback) {
        if (tag == null) return null;

        StringBuilder sb = new StringBuilder();

        sb.append("ReadTime:");
        sb.append(DateUtils.curTime(System.currentTimeMillis()));
        sb.append("\n");
        sb.append("ID-Hex:");
        sb.append(StringUtils.toHexStr(tag.getId()));
        sb.append("\n");
        sb.append("Technologies:");
        sb.append(tag.toString());
        sb.append("\n");
        sb.append("----------Technologies detail---------");
        sb.append("\n");

        String[] type = tag.getTechList();
        if (type != null) {
            // The listener is stored before the loop because readTech reads this field rather than
            // a parameter; when the tag reports no tech list, the previous listener stays.
            this.callback = callback;
            for (int i = 0; i < type.length; i++) {
                sb.append("*");
                sb.append(type[i]);
                sb.append("*");
                sb.append("\n");
                sb.append(readTech(tag, type[i], intent));
            }
        }
        return sb.toString();
    }

    private String readTech(Tag tag, String type, Intent intent) {
        StringBuilder sb = new StringBuilder();

        // Each technology branch returns an empty section when the get call for that tech returns
        // null.
        if (TECHES[0].equals(type)) {
            NfcA mNfcA = NfcA.get(tag);
            if (mNfcA == null) return "";

            sb.append("ATQA/SENS_RES bytes:").append(
                    StringUtils.toHexStr(mNfcA.getAtqa())).append("\n");
            sb.append("maximum number of bytes that can be sent:").append(
                    mNfcA.getMaxTransceiveLength()).append("\n");
            sb.append("SAK/SEL_RES bytes：").append(
                    StringUtils.toHexStr(StringUtils.shortToByteArray(mNfcA.getSak()))).append("\n");
            sb.append("current timeout:").append(mNfcA.getTimeout())
                    .append("\n");
            return sb.toString();

        } else if (TECHES[1].equals(type)) {
            NfcB mNfcB = NfcB.get(tag);
            if (mNfcB == null) return "";

            sb.append("ApplicationData:").append(
                    StringUtils.toHexStr(mNfcB.getApplicationData())).append("\n");
            sb.append("ProtocolInfo:").append(
                    StringUtils.toHexStr(mNfcB.getProtocolInfo())).append("\n");
            sb.append("maximum number of bytes that can be sent：").append(
                    mNfcB.getMaxTransceiveLength()).append("\n");
            return sb.toString();

        } else if (TECHES[2].equals(type)) {
            NfcF mNfcF = NfcF.get(tag);
            if (mNfcF == null)return "";

            sb.append("Manufacturer:").append(StringUtils.toHexStr(mNfcF.getManufacturer())).append("\n");
            sb.append("SystemCode:").append(StringUtils.toHexStr(mNfcF.getSystemCode())).append("\n");
            sb.append("maximum number of bytes that can be sent：").append(mNfcF.getMaxTransceiveLength()).append("\n");
            sb.append("current timeout:").append(mNfcF.getTimeout()).append("\n");
            return sb.toString();
        } else if (TECHES[3].equals(type)) {
            NfcV mNfcV = NfcV.get(tag);
            if (mNfcV == null) return "";
            // Single-byte values are wrapped in a one-element array so the same hex helper can
            // format them.
            sb.append("DSF ID:").append(StringUtils.toHexStr(new byte[] {mNfcV.getDsfId()}))
                    .append("\n");
            sb.append(" Response Flag:").append(StringUtils.toHexStr(new byte[]{mNfcV.getResponseFlags()}))
                    .append("\n");
            sb.append("maximum number of bytes that can be sent：").append(mNfcV.getMaxTransceiveLength())
                    .append("\n");
            return sb.toString();

        } else if (TECHES[4].equals(type)) {
            IsoDep mIsoDep = IsoDep.get(tag);
            if (mIsoDep == null) return "";

            sb.append("higher layer response:").append(
                    StringUtils.toHexStr(mIsoDep.getHiLayerResponse()))
                    .append("\n");
            sb.append("ISO-DEP historical bytes:").append(
                    StringUtils.toHexStr(mIsoDep.getHistoricalBytes()))
                    .append("\n");
            sb.append("maximum number of bytes that can be sent：").append(
                    mIsoDep.getMaxTransceiveLength()).append("\n");
            sb.append("current timeout:").append(mIsoDep.getTimeout())
                    .append("\n");
            sb.append("isExtendedLengthSupported:").append(
                    mIsoDep.isExtendedLengthApduSupported()).append("\n");
            return sb.toString();

        } else if (TECHES[5].equals(type)) {
            Ndef mNdef = Ndef.get(tag);
            if (mNdef == null) return "";
            sb.append("maximum NDEF message size:").append(
                    mNdef.getMaxSize()).append("\n");
            sb.append("NDEF tag type:").append(
                    mNdef.getType()).append("\n");
            // The NDEF messages come from the intent extra and not from the tag, and only the
            // first record of the first message is appended, decoded with the platform default
            // charset.
            Parcelable[] ndefMsg = intent
                    .getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (ndefMsg == null || ndefMsg.length == 0) return sb.toString();
            NdefMessage msg = (NdefMessage) ndefMsg[0];
            sb.append(new String(msg.getRecords()[0].getPayload()));
            return sb.toString();

        } else if (TECHES[6].equals(type)) {
            // Adds a fixed line and falls through to the final return.
            NdefFormatable.get(tag);

            sb.append("NdefFormatable with none message");
            sb.append("\n");
        } else if (TECHES[7].equals(type)) {
            MifareClassic mNdefMifareClassic = null;
            try {
                mNdefMifareClassic = MifareClassic.get(tag);
                if (mNdefMifareClassic == null) return "";
                // Connecting is required before authenticating or reading blocks; the finally
                // block closes the connection on every path, including the early returns.
                mNdefMifareClassic.connect();

                sb.append("Mifare size:");
                sb.append(mNdefMifareClassic.getSize());
                sb.append("bytes");
                sb.append("\n");
                sb.append("Mifare sector:");
                sb.append(mNdefMifareClassic.getSectorCount());
                sb.append("\n");
                sb.append("Mifare block:");
                sb.append(mNdefMifareClassic.getBlockCount());
                sb.append("\n");
                sb.append("maximum number of bytes that can be sent:");
                sb.append(mNdefMifareClassic.getMaxTransceiveLength());
                sb.append("\n");
                sb.append("current timeout:");
                sb.append(mNdefMifareClassic.getTimeout());
                sb.append("\n");
                sb.append("MifareClassicType:");
                sb.append(getMifareClassicType(mNdefMifareClassic.getType()));
                sb.append("\n");
                LogUtils.v(" -------------------------------- ");

                // KEY_DEFAULT is assigned here, but the sector read below authenticates with the
                // key decoded from key_part_self_99.
                byte[] key_part = MifareClassic.KEY_DEFAULT;
                int sectorNum = mNdefMifareClassic.getSectorCount();

                if (M1CardType == 1) {
                    // 内置读卡：卡号取自按字节倒序的UID，补零到10位
                    LogUtils.d("  内置卡号 ");
                    char[] arr = ByteArrayToHexString(tag.getId()).toCharArray();
                    StringBuilder sb1 = new StringBuilder();
                    // Walks the uppercase hex UID two characters at a time from the end, reversing
                    // the byte order while keeping each byte's two digits in order; for example,
                    // UID bytes 01 00 00 00 give "01000000" and then "00000001".
                    for (int i = arr.length - 1; i > 0; i -= 2) {
                        sb1.append(arr[i-1]);
                        sb1.append(arr[i]);
                    }
                    // For the UID above the value is 1, which the padding below turns into
                    // "0000000001"; results of ten or more digits are kept unchanged.
                    Long result1 = Long.parseLong(sb1.toString(),16);
                    StringBuilder sb2 = new StringBuilder();
                    if (result1.toString().length() < 10) {
                        // The limit is recomputed on every pass but does not change, because
                        // result1 is not modified inside the loop.
                        for (int i = 0; i < 10-result1.toString().length(); i++) {
                            sb2.append("0");
                        }
                        sb2.append(result1.toString());
                    } else {
                        sb2.append(result1.toString());
                    }

                    if(null != callback) {
                        callback.onCardResultListener(true, sb2.toString(), 0, null);
                    }
                } else {
                    // The key string is decoded into 6 raw bytes, two hex characters per byte.
                    byte[] key_part_self = stringToBcd(key_part_self_99, key_part_self_99.length());
                    LogUtils.d("  写卡模式 ");
                    boolean isAuth = mNdefMifareClassic
                            .authenticateSectorWithKeyA(1, key_part_self);
                    if (isAuth) {
                        LogUtils.d("Sector " + 1 + ":验证成功 ");

                        mNdefMifareClassic
                                .getBlockCountInSector(1);
                        mNdefMifareClassic.sectorToBlock(1);

// 需要获取到有效的卡号，读其中一个卡号扇区的第一个卡号块就可以
// 从此块前方截取，读取到 F 为止为有效卡号, 后为填充数据

                        String result = ByteArrayToHexString(mNdefMifareClassic.readBlock(4));
                        LogUtils.d("Block 4 : " + result);
                        // If the block contains no 'F', indexOf returns -1 and substring throws;
                        // the catch below only prints the stack trace, and no callback is made.
                        String substring = result.substring(0, result.indexOf("F"));
                        LogUtils.v(" 卡号: "+ substring);

                        if(null != callback) {
                            callback.onCardResultListener(true, substring, 0, null);
                        }

                    } else {

                        if(null != callback) {
                            // The failure message means the card has not been written.
                            callback.onCardResultListener(false, "该卡未被写", 0, null);
                        }
                        LogUtils.d("Sector " + 1 + ":验证失败");
                    }
                }
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mNdefMifareClassic != null) {
                    try {
                        mNdefMifareClassic.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (TECHES[8].equals(type)) {
            MifareUltralight mMifareUltralight = MifareUltralight.get(tag);
            if (mMifareUltralight == null) return "";

            sb.append("maximum number of bytes that can be sent:").append(
                    mMifareUltralight.getMaxTransceiveLength()).append("\n");
            sb.append("current timeout:").append(mMifareUltralight.getTimeout())
                    .append("\n");
            sb.append("MIFARE Ultralight type :").append(getMifareUltralightType(mMifareUltralight
                    .getType())).append("\n");
            return sb.toString();
        }
        return sb.toString();
    }

    //将16进制字符串转换为字节数组，如 "1A" 返回 {0x1A}
    public byte[] stringToBcd(String bcdStr, int bcdStrlen) {
        if (bcdStrlen % 2 > 0)
            return null;
        byte[] bcdBuf = new byte[bcdStrlen / 2];
        char highChar, lowChar;
        for (int i = 0, j = 0; i < bcdStrlen; j++) {
            highChar = ConvertHexChar(bcdStr.charAt(i++));
            lowChar = ConvertHexChar(bcdStr.charAt(i++));
            bcdBuf[j] = (byte) (highChar * 0x10 + lowChar);
        }
        return bcdBuf;
    }

    //将字节数组转换为大写的 16 进制字符串
    private String ByteArrayToHexString(byte[] inBytArr) {
        char[] strHexDigits_upper = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        String strUp = "";
        for (int i = 0; i < inBytArr.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending; for example, byte -85
            // becomes 0xAB and prints as "AB".
            int iVar = inBytArr[i] & 0xFF;
            // The digits are uppercase, which is what the 'F' search in the block-4 parse depends
            // on.
            strUp = strUp + strHexDigits_upper[iVar >> 4 & 0x0F] + strHexDigits_upper[iVar & 0x0F];
        }

        return strUp;
    }

    /**
     * Returns the digit's numeric value 0–15 as a char, accepts either letter case, and returns
     * (char) -1 for anything else.
     */
    private char ConvertHexChar(char ch) {
        if ((ch >= '0') && (ch <= '9'))
            return (char) (ch - '0');
        if ((ch >= 'A') && (ch <= 'F'))
            return (char) (ch - 'A' + 10);
        if ((ch >= 'a') && (ch <= 'f'))
            return (char) (ch - 'a' + 10);
        else
            return (char) -1;
    }

    /**
     * Turns the MifareClassic type constants into their names; any value that is not recognised is
     * reported as TYPE_UNKNOWN.
     */
    private String getMifareClassicType(int type) {
        if (type == MifareClassic.TYPE_UNKNOWN) {
            return "TYPE_UNKNOWN";

        } else if (type == MifareClassic.TYPE_CLASSIC) {
            return "TYPE_CLASSIC";

        } else if (type == MifareClassic.TYPE_PLUS) {
            return "TYPE_PLUS";

        } else if (type == MifareClassic.TYPE_PRO) {
            return "TYPE_PRO";

        } else {
            return "TYPE_UNKNOWN";
        }
    }

    /**
     * Works the same way for MifareUltralight types, with anything other than the two known types
     * reported as TYPE_UNKNOWN.
     */
    private String getMifareUltralightType(int type) {
        if (type == MifareUltralight.TYPE_UNKNOWN) {
            return "TYPE_UNKNOWN";

        } else if (type == MifareUltralight.TYPE_ULTRALIGHT) {
            return "TYPE_ULTRALIGHT";

        } else if (type == MifareUltralight.TYPE_ULTRALIGHT_C) {
            return "TYPE_ULTRALIGHT_C";

        } else {
            return "TYPE_UNKNOWN";
        }

    }


}
