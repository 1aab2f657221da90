/*
 * Obtains a device OAID through MdidSdkHelper and stores it, or a generated fallback id, in
 * SharedPreferences under "oaid", then calls the listener. Init returns at once if a non-empty
 * value is already stored; otherwise it loads the native library and calls getDeviceIds, which
 * sets up the certificate once, starts the SDK and, for codes logged as failures, calls onSupport
 * itself. onSupport reads Session's context, so Session must be set up before it runs.
 */
package com.sun.right.cleanr.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.cl.track_behavior.net.TrackTimeUtil;
import com.sun.right.cleanr.statistical.Analytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class OAIDHelper implements IIdentifierListener {
    public static final String TAG = "OAIDHelper";
    /**
     * 证书名字
     */
    public static final String ASSET_FILE_NAME_CERT = "com.qingli.zhihai.chaoji.cert.pem";
    /**
     * sdk版本号，用于检测SDK版本是否匹配
     */
    public static final int HELPER_VERSION_CODE = 20230202;
    /**
     * Replaced on every Init call; onSupport reports to whichever listener was set last.
     */
    private OAIDListener listener;

    /**
     * The holder class is initialised on the first get() call, and JVM class initialisation makes
     * that creation happen once.
     */
    private static class Holder {
        private static final OAIDHelper INSTANCE = new OAIDHelper();
    }

    public static OAIDHelper get() {
        return Holder.INSTANCE;
    }

    private OAIDHelper() {

    }

    /**
     * Set once InitCert succeeds, so later getDeviceIds calls on the singleton skip loading the
     * certificate again.
     */
    private boolean isCertInit = false;

    public void Init(Context cxt, OAIDListener listener) {
        this.listener = listener;
        // A stored fallback id is non-empty too, so once any value has been saved the SDK is not
        // queried again.
        if (!TextUtils.isEmpty(getOAID())){
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // The native library is loaded before any MdidSdkHelper call; a version mismatch is only
        // logged and does not stop the setup.
        System.loadLibrary("msaoaidsec");
        Logger.d(TAG, "SDK version is " + MdidSdkHelper.SDK_VERSION_CODE);
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Logger.d(TAG, "SDK version not match.");
        }
        getDeviceIds(cxt, true, true, true);
    }

    private void getDeviceIds(Context cxt, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        if (!isCertInit) {
            try {
                String cert = loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT);
                isCertInit = MdidSdkHelper.InitCert(cxt, cert);
            } catch (Error e){
                e.printStackTrace();
            }
            if (!isCertInit) {
                Logger.d(TAG,"getDeviceIds: cert init failed");
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e){
            e.printStackTrace();
        }
        // If InitSdk throws an Error, errCode stays 0, matches no listed code and reaches the
        // final branch, so onSupport still stores a fallback id.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, false, isGetOAID, isGetVAID, isGetAAID, this);
        }catch (Error e){
            e.printStackTrace();
        }
        /*
         * 需要加入errCode判断，防止空数据情况
         */
        IdSupplierImpl idSupplier = new IdSupplierImpl();
        // Codes logged as failures call onSupport with a new IdSupplierImpl so a value is stored
        // and the listener still fires.
        if (errCode == 1008616) {
            Logger.d(TAG, "cert not init or check not pass");
            onSupport(idSupplier);
        } else if (errCode == 1008612) {
            Logger.d(TAG, "device not supported");
            onSupport(idSupplier);
        } else if (errCode == 1008613) {
            Logger.d(TAG, "failed to load config file");
            onSupport(idSupplier);
        } else if (errCode == 1008611) {
            Logger.d(TAG, "manufacturer not supported");
            onSupport(idSupplier);
        } else if (errCode == 1008614) {
            Logger.d(TAG, "result delay (async)");
            // 会在onSupport回调里返回 IdSupplier
        } else if (errCode == 1008615) {
            Logger.d(TAG, "sdk call error");
            onSupport(idSupplier);
        } else if (errCode == 1008610) {
            // 此时可以从onSupport回调中拿到数据，同时也可以从返回值拿到结果
            // nothing to do
            Logger.d(TAG, "result ok (sync)");
        } else {
            onSupport(idSupplier);
            Logger.d(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * @param idSupplier 接口返回通过回调自行处理，该接口为异步接口，务必等待当前回调触发之后再使用对应值
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        // Every branch stores a value under "oaid" before calling onSuccess, so success means a
        // value was stored, not that a real OAID was found.
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            if (!TextUtils.isEmpty(oaid)){
                Logger.d(TAG, "onSupport: " + "oaid: " + oaid);
                Log.d(TAG, "onSupport: " + "oaid: " + oaid);
                // An all-zero OAID is replaced by a fallback id and reported through
                // Analytics.trackOaidError.
                if ("00000000-0000-0000-0000-000000000000".equals(oaid)) {
                    // Math.random() is in [0, 1), so (r * 9 + 1) * 100000 truncates to 100000 to
                    // 999999; r = 0.5 gives 550000. The id joins the TrackTimeUtil time, this
                    // number, a PackageUtil version number and "un" with dashes.
                    int  mRadomValue=(int) ((Math.random() * 9 + 1) * 100000);
                    String beid = TrackTimeUtil.getInstance().getCurrentTimeMillis()+"-"+mRadomValue+"-"+PackageUtil.getAppVersionNumber(PackageUtil.getAppVersionName(Session.getInstance().getContext()))+"-un";
                    SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "oaid", beid);
                    Analytics.trackOaidError();
                } else {
                    SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "oaid", oaid);
                }
            }else{
                int  mRadomValue=(int) ((Math.random() * 9 + 1) * 100000);
                String beid = TrackTimeUtil.getInstance().getCurrentTimeMillis()+"-"+mRadomValue+"-"+PackageUtil.getAppVersionNumber(PackageUtil.getAppVersionName(Session.getInstance().getContext()))+"-un";
                SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "oaid", beid);
            }
            if(listener!=null)listener.onSuccess();
        } else {
            Logger.d(TAG, "onSupport: supplier is null");
            int  mRadomValue=(int) ((Math.random() * 9 + 1) * 100000);
            String beid = TrackTimeUtil.getInstance().getCurrentTimeMillis()+"-"+mRadomValue+"-"+PackageUtil.getAppVersionNumber(PackageUtil.getAppVersionName(Session.getInstance().getContext()))+"-un";
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "oaid", beid);
            if(listener!=null)listener.onSuccess();
        }
    }

    public String getOAID() {
        // Returns "" when nothing has been stored yet, which is what makes Init query the SDK.
        String oaid =(String)SharedPreferencesUtils.getParam(Session.getInstance().getContext(),"oaid","");
        return oaid;
    }

    /**
     * Reads the asset line by line, ending each line with '\n', and returns "" after logging if it
     * cannot be opened or read.
     */
    private String loadPemFromAssetFile(Context context, String assetName) {
        try (InputStream is = context.getAssets().open(assetName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line = null;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Logger.d(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }


    public interface OAIDListener{
        void onSuccess();
    }

}
