/*
 * Static queries on Android connectivity and telephony: the current connection type as a code or
 * string, whether a Wi-Fi or cellular network is usable, the subscriber's operator prefix and
 * name, a local IP address and the Wi-Fi MAC address. Errors inside the queries are caught as
 * Throwable, printed and turned into NETWORK_UNKNOWN, false or null. getNetworkStateStr builds on
 * getNetworkState, and getMacAddress picks one of three private readers by platform version.
 */
package com.sun.right.cleanr.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 网络相关工具类
 */
public final class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    // 网络类型：2g
    public static final int NETWORK_2G = 2;
    // 网络类型：2g
    public static final String NETWORK_2G_STR = "2g";
    // 网络类型：3g
    public static final int NETWORK_3G = 3;
    // 网络类型：3g
    public static final String NETWORK_3G_STR = "3g";
    // 网络类型：4g
    public static final int NETWORK_4G = 4;
    // 网络类型：4g
    public static final String NETWORK_4G_STR = "4g";
    // 网络类型：5g
    public static final int NETWORK_5G = 5;
    // 网络类型：5g
    public static final String NETWORK_5G_STR = "5g";
    // 网络类型：wifi
    public static final int NETWORK_WIFI = 1;
    // 网络类型：wifi
    public static final String NETWORK_WIFI_STR = "wifi";
    // 网络类型：未知
    public static final int NETWORK_UNKNOWN = 0;
    // 网络类型：未知
    public static final String NETWORK_UNKNOW_STR = "unknown";

    private NetworkUtil() {

    }

    /**
     * Returns NETWORK_UNKNOWN for a null context, a missing ConnectivityManager, no usable active
     * network, a network that is neither Wi-Fi nor mobile, or any thrown error. Wi-Fi is checked
     * first, so a device connected or connecting on both reports NETWORK_WIFI.
     */
    public static int getNetworkState(Context context) {
        if (null == context) {
            return NETWORK_UNKNOWN;
        } else {
            try {
                ConnectivityManager cm;
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) return NETWORK_UNKNOWN;
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null || !info.isAvailable()) {
                    return NETWORK_UNKNOWN;
                }
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null) {
                    State state = wifi.getState();
                    if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {

                        return NETWORK_WIFI;
                    }
                }
                NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (gprs != null) {
                    State state = gprs.getState();
                    if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                        // The generation comes from the active network's subtype, not from the
                        // mobile NetworkInfo; for example NETWORK_TYPE_LTE maps to NETWORK_4G and
                        // NETWORK_TYPE_UMTS to NETWORK_3G. Subtypes not listed fall to the
                        // default, and no case returns NETWORK_5G.
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                return NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                return NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                return NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                return NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return NETWORK_4G;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                return NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return NETWORK_3G;
                            default:
                                return NETWORK_UNKNOWN;
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return NETWORK_UNKNOWN;
    }

    /**
     * Any code without a case, NETWORK_UNKNOWN included, falls through to the unknown string.
     */
    public static String getNetworkStateStr(Context context) {
        int state = getNetworkState(context);
        switch (state) {
            case NETWORK_2G:
                return NETWORK_2G_STR;
            case NETWORK_3G:
                return NETWORK_3G_STR;
            case NETWORK_4G:
                return NETWORK_4G_STR;
            case NETWORK_5G:
                return NETWORK_5G_STR;
            case NETWORK_WIFI:
                return NETWORK_WIFI_STR;

        }
        return NETWORK_UNKNOW_STR;
    }


    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context == null) return result;
        try {
            ConnectivityManager cm;
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return result;
            // getActiveNetwork and getNetworkCapabilities exist only from API 23, so older
            // platforms use the active NetworkInfo and require it to be connected.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                return info != null && info.isConnected() && info.getState() == State.CONNECTED;
            }

            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                // Only Wi-Fi or cellular transport counts; an active network with just another
                // transport, such as Ethernet, gives false.
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    result = true;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getTelOperator(Context context) {
        if (context == null) return null;
        String operatorStr = null;
        try {
            TelephonyManager tel;
            tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = null;
            // From API 23 READ_PHONE_STATE is a runtime permission, so the subscriber ID is read
            // only when it has been granted; otherwise operator stays null and null is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && tel != null) {
                    operator = tel.getSubscriberId();
                }
            } else {
                if (tel != null) {
                    operator = tel.getSubscriberId();
                }
            }
            // Keeps the first five characters, which in the IMSI layout hold the three-digit
            // country code followed by the start of the network code; IDs shorter than five give
            // null.
            if (!TextUtils.isEmpty(operator) && operator != null && operator.length() >= 5) {
                operatorStr = operator.substring(0, 5);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return operatorStr;
    }

    public static String getTelOperatorName(Context context) {
        if (context == null) return null;

        try {
            TelephonyManager tel;
            tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns the name TelephonyManager reports, or null when the service is missing or an
            // error is thrown.
            if (tel != null) return tel.getNetworkOperatorName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first matching address, in interface enumeration order, from interfaces that are
     * up, skipping loopback; null if nothing matches.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            String hostName = null;
            for (Enumeration<NetworkInterface> nifList = NetworkInterface.getNetworkInterfaces(); nifList
                    .hasMoreElements(); ) {
                NetworkInterface nif = nifList.nextElement();

                if (!nif.isUp()) {
                    continue;
                }
                for (Enumeration<InetAddress> addrList = nif.getInetAddresses(); addrList.hasMoreElements(); ) {
                    InetAddress inetAddress = addrList.nextElement();

                    if (inetAddress.isLoopbackAddress()) {
                        continue;
                    }

                    hostName = inetAddress.getHostAddress();
                    // Textual IPv6 addresses contain ':' and dotted IPv4 addresses do not, so the
                    // colon alone tells them apart.
                    boolean isIPv4 = hostName.indexOf(':') < 0;
                    if (useIPv4) {
                        if (isIPv4) {
                            return hostName;
                        }
                    } else {
                        if (!isIPv4) {
                            // IPv6 results drop any zone suffix after '%' and are uppercased:
                            // "fe80::1%wlan0" becomes "FE80::1".
                            int index = hostName.indexOf('%');
                            if (index < 0) {
                                return hostName.toUpperCase();
                            } else {
                                return hostName.substring(0, index).toUpperCase();
                            }
                        } else {
                            // IPv4 addresses are passed over when IPv6 was asked for.
                            continue;
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Below API 23 asks WifiManager, at API 23 reads the sysfs address file for wlan0, and from
     * API 24 on reads the hardware address of the wlan0 NetworkInterface.
     */
    public static String getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getMacAddressM(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getMacAddressN();
        } else {
            return getMacAddressHigh();
        }
    }

    private static String getMacAddressM(Context context) {
        if (context == null) return null;
        String address = null;
        try {
            WifiManager wm;
            wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    address = wi.getMacAddress();
                    // Uppercasing with Locale.ENGLISH keeps the hex letters independent of the
                    // device locale.
                    if (!TextUtils.isEmpty(address)) address = address.toUpperCase(Locale.ENGLISH);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return address;
    }

    private static String getMacAddressN() {
        String address = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineNumberReader = new LineNumberReader(streamReader);
            String line = "";
            // Takes the first line the cat command prints, trimmed; no output leaves null.
            while (line != null) {
                line = lineNumberReader.readLine();
                if (line != null) {
                    address = line.trim();
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return address;
    }

    private static String getMacAddressHigh() {
        String address = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is read; without one the
                // result is null.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes != null) {
                    StringBuilder str = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, negative bytes
                        // as unsigned, so {0x0A, (byte) 0xFF} builds "0A:FF:" before the last
                        // colon is removed.
                        str.append(String.format("%02X:", b));
                    }
                    // The emptiness check keeps an empty hardware address from deleting at index
                    // -1; it then gives an empty string.
                    if (!TextUtils.isEmpty(str)) {
                        str.deleteCharAt(str.length() - 1);
                    }
                    address = str.toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return address;
    }

}
