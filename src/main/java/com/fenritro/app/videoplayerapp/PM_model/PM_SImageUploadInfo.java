/*
 * Holds one record of 57 string values in public fields: an app name, two reward values, and, for
 * each of the fb and g prefixes, nine numbered groups of three keys (Full, Native, Banner). The
 * first group has no suffix and the others carry suffixes 2 to 9. Instances are either built empty
 * and filled through setters or direct field writes, or filled all at once by the long
 * constructor; each getter simply returns its field. No method checks, copies or derives a value,
 * so whatever a caller stores is exactly what later reads see.
 */
package com.fenritro.app.videoplayerapp.PM_model;

/**
 * Fields are public and also have get/set pairs, so a write through either path is seen by the
 * other; nothing is synchronized, so a write on one thread and a read on another need ordering
 * from outside this class.
 */
public class PM_SImageUploadInfo {

    /**
     * Written by setAppName, by a direct field write or by the constructor's first argument; it
     * stays null until one of them runs.
     */
    public String appName;
    /**
     * Both reward values are kept as strings and never parsed here, so any numeric meaning and any
     * format check belong to the caller.
     */
    public String fbReward;
    public String gReward;

    /**
     * The unsuffixed group counts as group 1. For fb group n, key k (Full 1, Native 2, Banner 3)
     * is constructor argument 3 + 3(n-1) + k, so group 1 fills arguments 4, 5 and 6.
     */
    public String fbFullKey;
    public String fbNativeKey;
    public String fbBannerKey;


    /**
     * Group 2 fills constructor arguments 7, 8 and 9, in Full, Native, Banner order.
     */
    public String fbFullKey2;
    public String fbNativeKey2;
    public String fbBannerKey2;

    public String fbFullKey3;
    public String fbNativeKey3;
    public String fbBannerKey3;

    public String fbFullKey4;
    public String fbNativeKey4;
    public String fbBannerKey4;

    public String fbFullKey5;
    public String fbNativeKey5;
    public String fbBannerKey5;

    public String fbFullKey6;
    public String fbNativeKey6;
    public String fbBannerKey6;

    public String fbFullKey7;
    public String fbNativeKey7;
    public String fbBannerKey7;

    public String fbFullKey8;
    public String fbNativeKey8;
    public String fbBannerKey8;

    /**
     * Group 9 is the last fb group, at arguments 3 + 24 + 1..3 = 28, 29 and 30; the g groups
     * follow directly after it.
     */
    public String fbFullKey9;
    public String fbNativeKey9;
    public String fbBannerKey9;

    /**
     * The g groups use an offset of 30 instead of 3: group n, key k is argument 30 + 3(n-1) + k,
     * so gFullKey is argument 31.
     */
    public String gFullKey;
    public String gNativeKey;
    public String gBannerKey;

    public String gFullKey2;
    public String gNativeKey2;
    public String gBannerKey2;

    public String gFullKey3;
    public String gNativeKey3;
    public String gBannerKey3;

    public String gFullKey4;
    public String gNativeKey4;
    public String gBannerKey4;

    public String gFullKey5;
    public String gNativeKey5;
    public String gBannerKey5;

    public String gFullKey6;
    public String gNativeKey6;
    public String gBannerKey6;

    public String gFullKey7;
    public String gNativeKey7;
    public String gBannerKey7;

    public String gFullKey8;
    public String gNativeKey8;
    public String gBannerKey8;

    /**
     * gBannerKey9 works out to 30 + 24 + 3 = 57, the constructor's last argument.
     */
    public String gFullKey9;
    public String gNativeKey9;
    public String gBannerKey9;

    /**
     * Leaves all 57 fields null. A public no-argument constructor with public fields and setters
     * is the shape that reflection-based mappers use to create an instance and then fill it.
     */
    public PM_SImageUploadInfo() {
    }

    /**
     * Assigns each argument to the field of the same name and does nothing else. Because all 57
     * parameters are String, a call that swaps two arguments, say fbNativeKey and fbBannerKey,
     * still compiles and stores each value under the other's name; count positions with the
     * formulas on the fields when writing or editing a call. Adding a field means adding a
     * parameter here as well, which changes the argument count for every existing caller.
     */
    public PM_SImageUploadInfo(String appName, String fbReward, String gReward, String fbFullKey, String fbNativeKey, String fbBannerKey, String fbFullKey2, String fbNativeKey2, String fbBannerKey2, String fbFullKey3, String fbNativeKey3, String fbBannerKey3, String fbFullKey4, String fbNativeKey4, String fbBannerKey4, String fbFullKey5, String fbNativeKey5, String fbBannerKey5, String fbFullKey6, String fbNativeKey6, String fbBannerKey6, String fbFullKey7, String fbNativeKey7, String fbBannerKey7, String fbFullKey8, String fbNativeKey8, String fbBannerKey8, String fbFullKey9, String fbNativeKey9, String fbBannerKey9, String gFullKey, String gNativeKey, String gBannerKey, String gFullKey2, String gNativeKey2, String gBannerKey2, String gFullKey3, String gNativeKey3, String gBannerKey3, String gFullKey4, String gNativeKey4, String gBannerKey4, String gFullKey5, String gNativeKey5, String gBannerKey5, String gFullKey6, String gNativeKey6, String gBannerKey6, String gFullKey7, String gNativeKey7, String gBannerKey7, String gFullKey8, String gNativeKey8, String gBannerKey8, String gFullKey9, String gNativeKey9, String gBannerKey9) {
        this.appName = appName;
        this.fbReward = fbReward;
        this.gReward = gReward;
        this.fbFullKey = fbFullKey;
        this.fbNativeKey = fbNativeKey;
        this.fbBannerKey = fbBannerKey;
        this.fbFullKey2 = fbFullKey2;
        this.fbNativeKey2 = fbNativeKey2;
        this.fbBannerKey2 = fbBannerKey2;
        this.fbFullKey3 = fbFullKey3;
        this.fbNativeKey3 = fbNativeKey3;
        this.fbBannerKey3 = fbBannerKey3;
        this.fbFullKey4 = fbFullKey4;
        this.fbNativeKey4 = fbNativeKey4;
        this.fbBannerKey4 = fbBannerKey4;
        this.fbFullKey5 = fbFullKey5;
        this.fbNativeKey5 = fbNativeKey5;
        this.fbBannerKey5 = fbBannerKey5;
        this.fbFullKey6 = fbFullKey6;
        this.fbNativeKey6 = fbNativeKey6;
        this.fbBannerKey6 = fbBannerKey6;
        this.fbFullKey7 = fbFullKey7;
        this.fbNativeKey7 = fbNativeKey7;
        this.fbBannerKey7 = fbBannerKey7;
        this.fbFullKey8 = fbFullKey8;
        this.fbNativeKey8 = fbNativeKey8;
        this.fbBannerKey8 = fbBannerKey8;
        this.fbFullKey9 = fbFullKey9;
        this.fbNativeKey9 = fbNativeKey9;
        this.fbBannerKey9 = fbBannerKey9;
        // From here on the g groups are assigned, in the same Full, Native, Banner order as the fb
        // groups above.
        this.gFullKey = gFullKey;
        this.gNativeKey = gNativeKey;
        this.gBannerKey = gBannerKey;
        this.gFullKey2 = gFullKey2;
        this.gNativeKey2 = gNativeKey2;
        this.gBannerKey2 = gBannerKey2;
        this.gFullKey3 = gFullKey3;
        this.gNativeKey3 = gNativeKey3;
        this.gBannerKey3 = gBannerKey3;
        this.gFullKey4 = gFullKey4;
        this.gNativeKey4 = gNativeKey4;
        this.gBannerKey4 = gBannerKey4;
        this.gFullKey5 = gFullKey5;
        this.gNativeKey5 = gNativeKey5;
        this.gBannerKey5 = gBannerKey5;
        this.gFullKey6 = gFullKey6;
        this.gNativeKey6 = gNativeKey6;
        this.gBannerKey6 = gBannerKey6;
        this.gFullKey7 = gFullKey7;
        this.gNativeKey7 = gNativeKey7;
        this.gBannerKey7 = gBannerKey7;
        this.gFullKey8 = gFullKey8;
        this.gNativeKey8 = gNativeKey8;
        this.gBannerKey8 = gBannerKey8;
        this.gFullKey9 = gFullKey9;
        this.gNativeKey9 = gNativeKey9;
        this.gBannerKey9 = gBannerKey9;
    }

    /**
     * Returns the stored reference as it is; it is null when neither the constructor, a setter nor
     * a direct write has set it.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getFbReward() {
        return fbReward;
    }

    public void setFbReward(String fbReward) {
        this.fbReward = fbReward;
    }

    /**
     * The lowercase g after get matches the field name exactly. Decapitalizing the text after get,
     * as the JavaBeans convention does, gives gReward here and fbReward for getFbReward, so both
     * spellings map to their fields.
     */
    public String getgReward() {
        return gReward;
    }

    /**
     * Overwrites without any check; passing null clears the value, and a later getgReward then
     * returns null.
     */
    public void setgReward(String gReward) {
        this.gReward = gReward;
    }

    /**
     * This and every key getter below return the field alone, with no fallback to another group
     * when it is null. A caller that wants to use group 2 when group 1 is missing must do that
     * itself.
     */
    public String getFbFullKey() {
        return fbFullKey;
    }

    /**
     * A setter changes only the one field it names and the rest of its group keeps its old values,
     * so one group can hold keys from different writes.
     */
    public void setFbFullKey(String fbFullKey) {
        this.fbFullKey = fbFullKey;
    }

    public String getFbNativeKey() {
        return fbNativeKey;
    }

    public void setFbNativeKey(String fbNativeKey) {
        this.fbNativeKey = fbNativeKey;
    }

    public String getFbBannerKey() {
        return fbBannerKey;
    }

    public void setFbBannerKey(String fbBannerKey) {
        this.fbBannerKey = fbBannerKey;
    }

    /**
     * The group 2 accessors start here; in the constructor their fields are arguments 7 to 9.
     */
    public String getFbFullKey2() {
        return fbFullKey2;
    }

    public void setFbFullKey2(String fbFullKey2) {
        this.fbFullKey2 = fbFullKey2;
    }

    public String getFbNativeKey2() {
        return fbNativeKey2;
    }

    public void setFbNativeKey2(String fbNativeKey2) {
        this.fbNativeKey2 = fbNativeKey2;
    }

    public String getFbBannerKey2() {
        return fbBannerKey2;
    }

    public void setFbBannerKey2(String fbBannerKey2) {
        this.fbBannerKey2 = fbBannerKey2;
    }

    public String getFbFullKey3() {
        return fbFullKey3;
    }

    public void setFbFullKey3(String fbFullKey3) {
        this.fbFullKey3 = fbFullKey3;
    }

    public String getFbNativeKey3() {
        return fbNativeKey3;
    }

    public void setFbNativeKey3(String fbNativeKey3) {
        this.fbNativeKey3 = fbNativeKey3;
    }

    public String getFbBannerKey3() {
        return fbBannerKey3;
    }

    public void setFbBannerKey3(String fbBannerKey3) {
        this.fbBannerKey3 = fbBannerKey3;
    }

    public String getFbFullKey4() {
        return fbFullKey4;
    }

    public void setFbFullKey4(String fbFullKey4) {
        this.fbFullKey4 = fbFullKey4;
    }

    public String getFbNativeKey4() {
        return fbNativeKey4;
    }

    public void setFbNativeKey4(String fbNativeKey4) {
        this.fbNativeKey4 = fbNativeKey4;
    }

    public String getFbBannerKey4() {
        return fbBannerKey4;
    }

    public void setFbBannerKey4(String fbBannerKey4) {
        this.fbBannerKey4 = fbBannerKey4;
    }

    /**
     * The fb group 5 fields are constructor arguments 3 + 12 + 1..3 = 16, 17 and 18.
     */
    public String getFbFullKey5() {
        return fbFullKey5;
    }

    public void setFbFullKey5(String fbFullKey5) {
        this.fbFullKey5 = fbFullKey5;
    }

    public String getFbNativeKey5() {
        return fbNativeKey5;
    }

    public void setFbNativeKey5(String fbNativeKey5) {
        this.fbNativeKey5 = fbNativeKey5;
    }

    public String getFbBannerKey5() {
        return fbBannerKey5;
    }

    public void setFbBannerKey5(String fbBannerKey5) {
        this.fbBannerKey5 = fbBannerKey5;
    }

    public String getFbFullKey6() {
        return fbFullKey6;
    }

    public void setFbFullKey6(String fbFullKey6) {
        this.fbFullKey6 = fbFullKey6;
    }

    public String getFbNativeKey6() {
        return fbNativeKey6;
    }

    public void setFbNativeKey6(String fbNativeKey6) {
        this.fbNativeKey6 = fbNativeKey6;
    }

    public String getFbBannerKey6() {
        return fbBannerKey6;
    }

    public void setFbBannerKey6(String fbBannerKey6) {
        this.fbBannerKey6 = fbBannerKey6;
    }

    public String getFbFullKey7() {
        return fbFullKey7;
    }

    public void setFbFullKey7(String fbFullKey7) {
        this.fbFullKey7 = fbFullKey7;
    }

    public String getFbNativeKey7() {
        return fbNativeKey7;
    }

    public void setFbNativeKey7(String fbNativeKey7) {
        this.fbNativeKey7 = fbNativeKey7;
    }

    public String getFbBannerKey7() {
        return fbBannerKey7;
    }

    public void setFbBannerKey7(String fbBannerKey7) {
        this.fbBannerKey7 = fbBannerKey7;
    }

    public String getFbFullKey8() {
        return fbFullKey8;
    }

    public void setFbFullKey8(String fbFullKey8) {
        this.fbFullKey8 = fbFullKey8;
    }

    public String getFbNativeKey8() {
        return fbNativeKey8;
    }

    public void setFbNativeKey8(String fbNativeKey8) {
        this.fbNativeKey8 = fbNativeKey8;
    }

    public String getFbBannerKey8() {
        return fbBannerKey8;
    }

    public void setFbBannerKey8(String fbBannerKey8) {
        this.fbBannerKey8 = fbBannerKey8;
    }

    /**
     * There is no indexed accessor, so choosing a group by number means calling the matching named
     * getter or reading the field with that suffix.
     */
    public String getFbFullKey9() {
        return fbFullKey9;
    }

    public void setFbFullKey9(String fbFullKey9) {
        this.fbFullKey9 = fbFullKey9;
    }

    public String getFbNativeKey9() {
        return fbNativeKey9;
    }

    public void setFbNativeKey9(String fbNativeKey9) {
        this.fbNativeKey9 = fbNativeKey9;
    }

    public String getFbBannerKey9() {
        return fbBannerKey9;
    }

    public void setFbBannerKey9(String fbBannerKey9) {
        this.fbBannerKey9 = fbBannerKey9;
    }

    /**
     * Reads the field set by constructor argument 31, the first of the g section; it is separate
     * from fbFullKey, and setting one never changes the other.
     */
    public String getgFullKey() {
        return gFullKey;
    }

    public void setgFullKey(String gFullKey) {
        this.gFullKey = gFullKey;
    }

    public String getgNativeKey() {
        return gNativeKey;
    }

    public void setgNativeKey(String gNativeKey) {
        this.gNativeKey = gNativeKey;
    }

    public String getgBannerKey() {
        return gBannerKey;
    }

    public void setgBannerKey(String gBannerKey) {
        this.gBannerKey = gBannerKey;
    }

    public String getgFullKey2() {
        return gFullKey2;
    }

    public void setgFullKey2(String gFullKey2) {
        this.gFullKey2 = gFullKey2;
    }

    public String getgNativeKey2() {
        return gNativeKey2;
    }

    public void setgNativeKey2(String gNativeKey2) {
        this.gNativeKey2 = gNativeKey2;
    }

    public String getgBannerKey2() {
        return gBannerKey2;
    }

    public void setgBannerKey2(String gBannerKey2) {
        this.gBannerKey2 = gBannerKey2;
    }

    public String getgFullKey3() {
        return gFullKey3;
    }

    public void setgFullKey3(String gFullKey3) {
        this.gFullKey3 = gFullKey3;
    }

    public String getgNativeKey3() {
        return gNativeKey3;
    }

    public void setgNativeKey3(String gNativeKey3) {
        this.gNativeKey3 = gNativeKey3;
    }

    public String getgBannerKey3() {
        return gBannerKey3;
    }

    public void setgBannerKey3(String gBannerKey3) {
        this.gBannerKey3 = gBannerKey3;
    }

    public String getgFullKey4() {
        return gFullKey4;
    }

    public void setgFullKey4(String gFullKey4) {
        this.gFullKey4 = gFullKey4;
    }

    public String getgNativeKey4() {
        return gNativeKey4;
    }

    public void setgNativeKey4(String gNativeKey4) {
        this.gNativeKey4 = gNativeKey4;
    }

    public String getgBannerKey4() {
        return gBannerKey4;
    }

    public void setgBannerKey4(String gBannerKey4) {
        this.gBannerKey4 = gBannerKey4;
    }

    /**
     * The g group 5 fields are constructor arguments 30 + 12 + 1..3 = 43, 44 and 45.
     */
    public String getgFullKey5() {
        return gFullKey5;
    }

    public void setgFullKey5(String gFullKey5) {
        this.gFullKey5 = gFullKey5;
    }

    public String getgNativeKey5() {
        return gNativeKey5;
    }

    public void setgNativeKey5(String gNativeKey5) {
        this.gNativeKey5 = gNativeKey5;
    }

    public String getgBannerKey5() {
        return gBannerKey5;
    }

    public void setgBannerKey5(String gBannerKey5) {
        this.gBannerKey5 = gBannerKey5;
    }

    public String getgFullKey6() {
        return gFullKey6;
    }

    public void setgFullKey6(String gFullKey6) {
        this.gFullKey6 = gFullKey6;
    }

    public String getgNativeKey6() {
        return gNativeKey6;
    }

    public void setgNativeKey6(String gNativeKey6) {
        this.gNativeKey6 = gNativeKey6;
    }

    public String getgBannerKey6() {
        return gBannerKey6;
    }

    public void setgBannerKey6(String gBannerKey6) {
        this.gBannerKey6 = gBannerKey6;
    }

    public String getgFullKey7() {
        return gFullKey7;
    }

    public void setgFullKey7(String gFullKey7) {
        this.gFullKey7 = gFullKey7;
    }

    public String getgNativeKey7() {
        return gNativeKey7;
    }

    public void setgNativeKey7(String gNativeKey7) {
        this.gNativeKey7 = gNativeKey7;
    }

    public String getgBannerKey7() {
        return gBannerKey7;
    }

    public void setgBannerKey7(String gBannerKey7) {
        this.gBannerKey7 = gBannerKey7;
    }

    public String getgFullKey8() {
        return gFullKey8;
    }

    public void setgFullKey8(String gFullKey8) {
        this.gFullKey8 = gFullKey8;
    }

    public String getgNativeKey8() {
        return gNativeKey8;
    }

    public void setgNativeKey8(String gNativeKey8) {
        this.gNativeKey8 = gNativeKey8;
    }

    public String getgBannerKey8() {
        return gBannerKey8;
    }

    public void setgBannerKey8(String gBannerKey8) {
        this.gBannerKey8 = gBannerKey8;
    }

    /**
     * The g group 9 accessors close the class; their fields are constructor arguments 55, 56 and
     * 57.
     */
    public String getgFullKey9() {
        return gFullKey9;
    }

    public void setgFullKey9(String gFullKey9) {
        this.gFullKey9 = gFullKey9;
    }

    public String getgNativeKey9() {
        return gNativeKey9;
    }

    public void setgNativeKey9(String gNativeKey9) {
        this.gNativeKey9 = gNativeKey9;
    }

    public String getgBannerKey9() {
        return gBannerKey9;
    }

    /**
     * Like the other setters it returns void, so calls cannot be chained and each value needs its
     * own statement.
     */
    public void setgBannerKey9(String gBannerKey9) {
        this.gBannerKey9 = gBannerKey9;
    }
}
