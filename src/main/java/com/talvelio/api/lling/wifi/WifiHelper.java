/*
 * Wraps Android's WifiManager in one process-wide instance. It caches scan results keyed by
 * cleaned SSID and the saved-network list, builds WPA configurations, adds, removes and connects
 * networks, and holds a Wi-Fi lock. Periodic scanning runs as a chain: startScanning registers
 * WifiScanReceiver and schedules WifiScanTask on a Timer every 6 seconds. The task calls
 * requestScan, which posts ScanStarter to the main-thread handler to call startScan, and each
 * scan-results broadcast makes the receiver refresh both caches. stopScanning undoes the
 * registration and the timer, and startScanning calls it first so repeated starts don't stack.
 */
package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.talvelio.api.lling.utils.AppLogger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class WifiHelper {
    private static WifiHelper instance = null;
    /**
     * Timer and task are static, so they belong to the class rather than the instance;
     * stopScanning cancels them and sets them to null.
     */
    private static Timer scanTimer = null;
    private static WifiScanTask scanTask = null;
    private Handler handler = null;
    private WifiScanReceiver scanReceiver = null;
    private Context context = null;
    /**
     * Filled by loadScanResults at construction and on each scan broadcast; keys have single
     * quotes, asterisks and double quotes removed.
     */
    private HashMap<String, ScanResult> scanResultMap = null;
    private List<WifiConfiguration> configuredNetworks = null;
    /**
     * Package-visible so ScanStarter can call startScan on it directly.
     */
    WifiManager wifiManager;
    private WifiManager.WifiLock wifiLock;

    /**
     * Creation is double-checked under the class lock. The context matters only on the first
     * successful call: later calls return the existing helper whatever they pass, and a null
     * context before creation returns null.
     */
    public static WifiHelper getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (WifiHelper.class) {
                if (instance == null && context != null) {
                    instance = new WifiHelper(context);
                }
            }
        }
        return instance;
    }

    private WifiHelper(Context context) {
        this.context = context;
        // The service is looked up through the application context, while the handler uses the
        // given context's main looper so that posted scans run on the main thread.
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        this.wifiLock = this.wifiManager.createWifiLock("LLING_WIFI");
        this.handler = new Handler(context.getMainLooper());
        this.scanReceiver = new WifiScanReceiver(this);
        this.scanResultMap = new HashMap<>();
        // The caches are filled once here; afterward the receiver refreshes both and
        // removeNetworkBySsid reloads the saved list.
        loadScanResults();
        loadConfiguredNetworks();
    }

    final void loadConfiguredNetworks() {
        this.configuredNetworks = this.wifiManager.getConfiguredNetworks();
    }

    final void loadScanResults() {
        this.scanResultMap.clear();
        List<ScanResult> scanResults = getScanResults();
        if (scanResults != null && scanResults.size() != 0) {
            for (ScanResult next : scanResults) {
                // For example, "Home" in quotes becomes Home. Access points that share a cleaned
                // SSID overwrite each other, leaving the last one in the list.
                String ssid = next.SSID.replace("'", "").replace("*", "").replace("\"", "");
                this.scanResultMap.put(ssid, next);
            }
        }
    }

    private void registerScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        this.context.registerReceiver(this.scanReceiver, intentFilter);
    }

    private void unregisterScanReceiver() {
        this.context.unregisterReceiver(this.scanReceiver);
    }

    private void disableOtherNetworks() {
        List savedNetworks = getSavedNetworks();
        for (int i = 0; i < savedNetworks.size(); i++) {
            WifiConfiguration wifiConfiguration = (WifiConfiguration) savedNetworks.get(i);
            // Status 1 is WifiConfiguration.Status.DISABLED, so every saved network not already
            // disabled is disabled, including the one about to be enabled; enableNetwork then
            // enables it with disableOthers true.
            if (wifiConfiguration.status != 1) {
                this.wifiManager.disableNetwork(wifiConfiguration.networkId);
            }
        }
    }

    // Calls the hidden WifiManager connect methods; returns null when none was found or the call failed
    private Method connectByReflection(int networkId) {
        Method method = null;
        // API 17 and up look for a hidden connect taking an int first and call it with a null
        // second argument. API 14 and 15 use connectNetwork(int), and every other level, including
        // 16, returns null so the caller falls back to enableNetwork.
        if (Build.VERSION.SDK_INT >= 17) {
            AppLogger.log("connectWifiByReflectMethod road 1");
            Method[] declaredMethods = this.wifiManager.getClass().getDeclaredMethods();
            int length = declaredMethods.length;
            int index = 0;
            while (index < length) {
                Method candidate = declaredMethods[index];
                if ("connect".equalsIgnoreCase(candidate.getName())) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    // The first declared method with that name whose first parameter is the
                    // primitive int is used, so declaration order decides if several match.
                    if (parameterTypes != null && parameterTypes.length > 0 && "int".equalsIgnoreCase(parameterTypes[0].getName())) {
                        method = candidate;
                        break;
                    }
                }
                index++;
            }
            if (method != null) {
                try {
                    method.invoke(this.wifiManager, networkId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.log("connectWifiByReflectMethod Android " + Build.VERSION.SDK_INT + " error!");
                    return null;
                }
            }
            return method;
        } else if (Build.VERSION.SDK_INT < 14 || Build.VERSION.SDK_INT >= 16) {
            return null;
        } else {
            AppLogger.log("connectWifiByReflectMethod road 3");
            Method[] declaredMethods = this.wifiManager.getClass().getDeclaredMethods();
            int length = declaredMethods.length;
            int index = 0;
            while (index < length) {
                Method candidate = declaredMethods[index];
                if ("connectNetwork".equalsIgnoreCase(candidate.getName())) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    if (parameterTypes != null && parameterTypes.length > 0 && "int".equalsIgnoreCase(parameterTypes[0].getName())) {
                        method = candidate;
                        break;
                    }
                }
                index++;
            }
            if (method != null) {
                try {
                    method.invoke(this.wifiManager, networkId);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.log("connectWifiByReflectMethod Android " + Build.VERSION.SDK_INT + " error!");
                    return null;
                }
            }
            return method;
        }
    }

    public int addWifiConfig(WifiConfiguration wifiConfig) {
        int networkId = this.wifiManager.addNetwork(wifiConfig);
        AppLogger.log("addWifiConfig.addId=" + networkId);
        return networkId;
    }

    public WifiConfiguration createSecuredConfig(String targetSsid, String targetPwd) {
        WifiConfiguration config = this.createConfiguration(targetSsid);
        // A null or empty password leaves preSharedKey unset and hiddenSSID false; any other
        // password sets hiddenSSID true.
        if (null == targetPwd || TextUtils.isEmpty(targetPwd)) {
            AppLogger.log("null == pwd || TextUtils.isEmpty(pwd)");
            config.hiddenSSID = false;
        } else {
            AppLogger.log("! (null == pwd || TextUtils.isEmpty(pwd))");
            // Exactly 64 hex digits is taken as a raw key and stored unquoted; anything else is a
            // passphrase wrapped in double quotes, e.g. secret12 becomes "secret12".
            if (targetPwd.matches("[0-9A-Fa-f]{64}")) {
                config.preSharedKey = targetPwd;
            } else {
                config.preSharedKey = '\"' + targetPwd + '\"';
            }
            config.hiddenSSID = true;
        }
        // The bit indices are the WifiConfiguration constants: auth OPEN, key management WPA_PSK,
        // and pairwise and group ciphers TKIP and CCMP. Status 2 is Status.ENABLED.
        config.allowedAuthAlgorithms.set(0);
        config.allowedGroupCiphers.set(2);
        config.allowedKeyManagement.set(1);
        config.allowedPairwiseCiphers.set(1);
        config.allowedGroupCiphers.set(3);
        config.allowedPairwiseCiphers.set(2);
        config.status = 2;
        return config;
    }

    private WifiConfiguration createConfiguration(String targetSsid) {
        // Starts from a fresh configuration with every allowed bitset cleared, and stores the SSID
        // exactly as passed, with no quotes added.
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        configuration.SSID = targetSsid;
        return configuration;
    }

    public void startScanning() {
        stopScanning();
        registerScanReceiver();
        scanTimer = new Timer("TIMER_WIFI_SCAN");
        scanTask = new WifiScanTask(this);
        // The first scan request fires immediately, then every 6000 ms on the timer's own thread.
        scanTimer.schedule(scanTask, 0, 6000);
    }

    public boolean connectToNetwork(int networkId) {
        AppLogger.log("connectToWifiForSSID.networkId=" + networkId);
        // Ids of zero or below return false. addNetwork gives -1 when it fails, so a failed add
        // ends here.
        if (networkId > 0) {
            Method method = connectByReflection(networkId);
            if (method == null) {
                AppLogger.log("connetionConfiguration");
                return enableNetwork(networkId);
            }
            AppLogger.log("connectWifiByReflectMethod");
            // True means a hidden method was found and invoked without throwing, not that the
            // connection came up.
            return true;
        }
        return false;
    }

    public boolean isSignalStronger(int rssiA, int rssiB) {
        // Positive when the first RSSI is the stronger level, e.g. -50 against -70 dBm gives true.
        return WifiManager.compareSignalLevel(rssiA, rssiB) > 0;
    }

    public boolean removeNetworkBySsid(String targetSsid) {
        AppLogger.log("removeNetwork target SSID:" + targetSsid);
        if (targetSsid != null && !TextUtils.isEmpty(targetSsid)) {
            for (WifiConfiguration wifiConfiguration : getSavedNetworks()) {
                // Only double quotes are stripped here, unlike getConfigBySsid. Only the first
                // match is handled, and true is returned whatever removeNetwork reported.
                if (targetSsid.equals(wifiConfiguration.SSID.replace("\"", ""))) {
                    AppLogger.log("removeNetwork position SSID:" + wifiConfiguration.SSID + ",status:" + wifiConfiguration.status + ",networkId:" + wifiConfiguration.networkId);
                    AppLogger.log("removeNetwork:" + this.wifiManager.removeNetwork(wifiConfiguration.networkId));
                    this.wifiManager.updateNetwork(wifiConfiguration);
                    loadConfiguredNetworks();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public WifiConfiguration getConfigBySsid(String targetSsid) {
        if (targetSsid != null && !TextUtils.isEmpty(targetSsid)) {
            for (WifiConfiguration wifiConfiguration : getSavedNetworks()) {
                // Double and single quotes are both stripped before comparing; the first saved
                // network that matches is returned, or null if none does.
                if (targetSsid.equals(wifiConfiguration.SSID.replace("\"", "").replace("'", ""))) {
                    return wifiConfiguration;
                }
            }
        }
        return null;
    }

    public void stopScanning() {
        try {
            unregisterScanReceiver();
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
        if (scanTimer != null) {
            // Both the timer and the task are set to null because a cancelled Timer can't schedule
            // again, so the next start builds fresh ones.
            scanTimer.purge();
            scanTimer.cancel();
            scanTimer = null;
        }
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
    }

    public boolean enableNetwork(int networkId) {
        AppLogger.log("connetionConfiguration networkId=" + networkId);
        disableOtherNetworks();
        boolean enableNetwork = this.wifiManager.enableNetwork(networkId, true);
        AppLogger.log("isSuccess=" + enableNetwork);
        return enableNetwork;
    }

    public void removeNetwork(int networkId) {
        boolean removed = this.wifiManager.removeNetwork(networkId);
        AppLogger.log("removeNetwork:" + removed);
        // saveConfiguration persists the removal.
        this.wifiManager.saveConfiguration();
    }

    public boolean ensureWifiEnabled() {
        // Only when Wi-Fi was off does the result come from setWifiEnabled; if it is already on,
        // the method returns true.
        if (!this.wifiManager.isWifiEnabled()) {
            return this.wifiManager.setWifiEnabled(true);
        }
        return true;
    }


    public void acquireWifiLock() {
        // The isHeld checks keep at most one acquire outstanding, so a single release frees the
        // lock.
        if (!this.wifiLock.isHeld()) {
            this.wifiLock.acquire();
        }
    }

    public void releaseWifiLock() {
        if (this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
    }

    public List<WifiConfiguration> getSavedNetworks() {
        return this.wifiManager.getConfiguredNetworks();
    }

    public List<ScanResult> getScanResults() {
        return this.wifiManager.getScanResults();
    }

    public HashMap<String, ScanResult> getScanResultMap() {
        String ssid;
        // Builds a fresh map from the current scan results on every call, with the same SSID
        // cleaning as loadScanResults, instead of returning the cached map.
        List<ScanResult> scanResults = this.wifiManager.getScanResults();
        HashMap<String, ScanResult> hashMap = new HashMap<>();
        for (ScanResult next : scanResults) {
            ssid = next.SSID.replace("'", "").replace("*", "").replace("\"", "");
            hashMap.put(ssid, next);
        }
        return hashMap;
    }

    public void requestScan() {
        // Posted to the main-looper handler, so the scan starts on the main thread even when
        // called from the timer thread.
        this.handler.post(new ScanStarter(this));
    }

    public String getCurrentSsid() {
        WifiInfo currentConnectionInfo = getCurrentConnectionInfo();
        if (currentConnectionInfo == null || TextUtils.isEmpty(currentConnectionInfo.getSSID())) {
            return null;
        }
        // getSSID wraps UTF-8 names in double quotes; removing them turns "Home" in quotes into
        // Home.
        return currentConnectionInfo.getSSID().replace("\"", "");
    }

    public WifiInfo getCurrentConnectionInfo() {
        return this.wifiManager.getConnectionInfo();
    }

    public String getGatewayIp() {
        // The DHCP gateway is an int address, formatted here as dotted IPv4 text.
        return Formatter.formatIpAddress(this.wifiManager.getDhcpInfo().gateway);
    }

    public boolean isWifiEnabled() {
        return this.wifiManager.isWifiEnabled();
    }
}
