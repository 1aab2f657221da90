/*
 * Asks the server which features the user may use, and lets the rest of the app check that list
 * offline. EasyHelper.getFunctionalAuthority posts this request and, on success, stores the
 * returned list as JSON under the preference key Func_authority. FunAuthority.isPower later reads
 * that key, parses it into FunAuthorityItem objects and looks up one type. Until something is
 * stored, a built-in list grants types 1 to 10.
 */
package com.sun.right.cleanr.net.api;

import android.text.TextUtils;

import com.hjq.http.config.IRequestApi;
import com.sun.right.cleanr.util.GsonUtil;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能权限
 */
public final class FunAuthorityApi implements IRequestApi, Serializable {

    /**
     * time and userId are the only request fields; EasyHelper sets both.
     */
    private long time;
    private String userId;

    public FunAuthorityApi setTime(long time) {
        this.time = time;
        return this;
    }

    public FunAuthorityApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "app/power/list";
    }


    /**
     * Shape of the reply data. getFunctionalAuthority stores only its list, so vipLevel, size and
     * userId are not kept.
     */
    public static final class FunAuthority implements Serializable {

        private int vipLevel;
        private int size;
        private String userId;
        private List<FunAuthorityItem> list;

        /**
         * Returns the power flag of the first item whose type matches, or false when none does.
         * Example: with the default list, isPower(3) is true and isPower(11) is false. The stored
         * JSON is read and parsed again on every call.
         */
        public static boolean isPower(int type) {
            for (FunAuthorityItem item : getFunAuthority()) {
                if (item.getType() == type)
                    return item.isPower();
            }
            return false;
        }

        // 未保存权限时使用默认列表
        private static List<FunAuthorityItem> getFunAuthority() {
            String str = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), "Func_authority", "");
            if (TextUtils.isEmpty(str)) {
                return defaultFunAuthorityList;
            } else {
                return GsonUtil.jsonToList(str, FunAuthorityItem.class);
            }
        }

        /**
         * Anonymous ArrayList subclass filled in its initializer with ten items of types 1 through
         * 10, each with power true and endTime 0. getFunAuthority returns this one shared static
         * list directly, not a copy.
         */
        private static final List<FunAuthorityItem> defaultFunAuthorityList = new ArrayList<FunAuthorityItem>() {
            {
                add(new FunAuthorityItem(true, 1));
                add(new FunAuthorityItem(true, 2));
                add(new FunAuthorityItem(true, 3));
                add(new FunAuthorityItem(true, 4));
                add(new FunAuthorityItem(true, 5));
                add(new FunAuthorityItem(true, 6));
                add(new FunAuthorityItem(true, 7));
                add(new FunAuthorityItem(true, 8));
                add(new FunAuthorityItem(true, 9));
                add(new FunAuthorityItem(true, 10));
            }
        };

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<FunAuthorityItem> getList() {
            return list;
        }

        public void setList(List<FunAuthorityItem> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "FunAuthority{" +
                    "vipLevel=" + vipLevel +
                    ", size=" + size +
                    ", userId='" + userId + '\'' +
                    ", list=" + list +
                    '}';
        }
    }


    /**
     * One feature entry: type names the feature and power says whether it is allowed. endTime
     * comes from the stored JSON, but isPower never reads it.
     */
    public static final class FunAuthorityItem implements Serializable {

        private long endTime;
        private boolean power;
        private int type;

        /**
         * Used to build the default list; endTime stays 0.
         */
        public FunAuthorityItem(boolean power, int type) {
            this.power = power;
            this.type = type;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public boolean isPower() {
            return power;
        }

        public void setPower(boolean power) {
            this.power = power;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "FunAuthorityItem{" +
                    "endTime=" + endTime +
                    ", power=" + power +
                    ", type=" + type +
                    '}';
        }
    }


}
