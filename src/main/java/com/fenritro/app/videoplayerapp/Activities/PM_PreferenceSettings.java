/*
 * Stores ad unit identifiers as strings in one private SharedPreferences file, one key per slot.
 * There are two families of keys, fb_ and g_, and each has a reward key plus ten groups of Full,
 * Native and banner keys: one unnumbered group and groups 1 to 9. Every getter reads its key
 * through the shared SharedPreferences handle and falls back to adid when the key is missing.
 * Every setter writes through the single editor and commits at once. clearSession empties the
 * whole file, after which each getter returns adid again.
 */
package com.fenritro.app.videoplayerapp.Activities;

import android.content.Context;
import android.content.SharedPreferences;

public class PM_PreferenceSettings {
    /**
     * Read handle opened in the constructor. Android hands out one SharedPreferences object per
     * file name within a process, so a value committed by any setter is seen by the next getter
     * call on this or any other instance.
     */
    private SharedPreferences sp;
    /**
     * One editor, made once and reused by every setter and by clearSession. Each call commits
     * right after its put, so no edit stays pending between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * This is the preferences file name. Renaming it opens a different, empty file, so every getter
     * would fall back to the default until the values are written again.
     */
    private String prefsFileName = "Random Chat";
    /**
     * Each key string equals its field name, and this string is what lands in the file. Changing
     * it leaves old stored data unreachable, and the getter returns adid until the matching setter
     * runs again.
     */
    private String fb_Reward ="fb_Reward";
    private String g_Reward ="g_Reward";
    private String fb_Full ="fb_Full";
    private String fb_Native ="fb_Native";
    private String fb_banner ="fb_banner";

    /**
     * Groups 1 to 9 repeat the unnumbered trio with the digit appended, for example fb_Full3,
     * fb_Native3 and fb_banner3.
     */
    private String fb_Full1 ="fb_Full1";
    private String fb_Native1 ="fb_Native1";
    private String fb_banner1 ="fb_banner1";

    private String fb_Full2 ="fb_Full2";
    private String fb_Native2 ="fb_Native2";
    private String fb_banner2 ="fb_banner2";

    private String fb_Full3 ="fb_Full3";
    private String fb_Native3 ="fb_Native3";
    private String fb_banner3 ="fb_banner3";

    private String fb_Full4 ="fb_Full4";
    private String fb_Native4 ="fb_Native4";
    private String fb_banner4 ="fb_banner4";

    private String fb_Full5 ="fb_Full5";
    private String fb_Native5 ="fb_Native5";
    private String fb_banner5 ="fb_banner5";

    private String fb_Full6 ="fb_Full6";
    private String fb_Native6 ="fb_Native6";
    private String fb_banner6 ="fb_banner6";

    private String fb_Full7 ="fb_Full7";
    private String fb_Native7 ="fb_Native7";
    private String fb_banner7 ="fb_banner7";

    private String fb_Full8 ="fb_Full8";
    private String fb_Native8 ="fb_Native8";
    private String fb_banner8 ="fb_banner8";

    private String fb_Full9 ="fb_Full9";
    private String fb_Native9 ="fb_Native9";
    private String fb_banner9 ="fb_banner9";

    /**
     * The g_ keys mirror the fb_ layout, with ten trios plus g_Reward, in the same file. The two
     * families stay apart only through their prefixes.
     */
    private String g_Full ="g_Full";
    private String g_Native ="g_Native";
    private String g_banner ="g_banner";

    private String g_Full1 ="g_Full1";
    private String g_Native1 ="g_Native1";
    private String g_banner1 ="g_banner1";

    private String g_Full2 ="g_Full2";
    private String g_Native2 ="g_Native2";
    private String g_banner2 ="g_banner2";

    private String g_Full3 ="g_Full3";
    private String g_Native3 ="g_Native3";
    private String g_banner3 ="g_banner3";

    private String g_Full4 ="g_Full4";
    private String g_Native4 ="g_Native4";
    private String g_banner4 ="g_banner4";

    private String g_Full5 ="g_Full5";
    private String g_Native5 ="g_Native5";
    private String g_banner5 ="g_banner5";

    private String g_Full6 ="g_Full6";
    private String g_Native6 ="g_Native6";
    private String g_banner6 ="g_banner6";

    private String g_Full7 ="g_Full7";
    private String g_Native7 ="g_Native7";
    private String g_banner7 ="g_banner7";

    private String g_Full8 ="g_Full8";
    private String g_Native8 ="g_Native8";
    private String g_banner8 ="g_banner8";

    private String g_Full9 ="g_Full9";
    private String g_Native9 ="g_Native9";
    private String g_banner9 ="g_banner9";

    /**
     * Default for every getter. A key that was never set, or that was wiped by clearSession, reads
     * back as this value.
     */
    private String adid ="";
    /**
     * Needs a Context. MODE_PRIVATE keeps the file private to this app, and a file that does not
     * exist yet reads as empty until something is committed.
     */
    public PM_PreferenceSettings(Context context){
        sp = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // The editor is taken once here, so every setter shares it rather than calling edit each
        // time.
        editor = sp.edit();
    }



    /**
     * Pattern for every getter below: a single read of one key with adid as the fallback and no
     * caching, so each call sees the latest committed value.
     */
    public String getFb_Reward() {
        return sp.getString(fb_Reward, adid);
    }

    public void setFb_Reward(String unitId) {
        // commit writes synchronously on the calling thread. Per the SharedPreferences rules, a
        // null unitId removes the key, after which the getter returns adid.
        editor.putString(fb_Reward, unitId).commit();
    }
    public String getg_Reward() {
        return sp.getString(g_Reward, adid);
    }

    public void setg_Reward(String unitId) {
        // Same put-then-commit pattern as setFb_Reward, applied to the g_Reward key.
        editor.putString(g_Reward, unitId).commit();
    }

    /*FULL KEY*/

    public String getFb_Ful() {
        // getFb_Ful reads fb_Full, the key that setFb_Full writes, so the two pair up even though
        // their names differ.
        return sp.getString(fb_Full, adid);
    }

    public void setFb_Full(String unitId) {
        editor.putString(fb_Full, unitId).commit();
    }

    public String getFb_Native() {
        return sp.getString(fb_Native, adid);
    }

    public void setFb_Native(String unitId) {
        editor.putString(fb_Native, unitId).commit();
    }

    public String getFb_banner() {
        return sp.getString(fb_banner, adid);
    }

    public void setFb_banner(String unitId) {
        editor.putString(fb_banner, unitId).commit();
    }
    /*AD 1*/

    public String getFb_Full1() {
        // From here on, each numbered group follows the same read-or-adid and put-then-commit
        // pattern and differs only in the key field it uses.
        return sp.getString(fb_Full1, adid);
    }

    public void setFb_Full1(String unitId) {
        editor.putString(fb_Full1, unitId).commit();
    }

    public String getFb_Native1() {
        return sp.getString(fb_Native1, adid);
    }

    public void setFb_Native1(String unitId) {
        editor.putString(fb_Native1, unitId).commit();
    }

    public String getFb_banner1() {
        return sp.getString(fb_banner1, adid);
    }

    public void setFb_banner1(String unitId) {
        editor.putString(fb_banner1, unitId).commit();
    }

    /*AD 2*/

    public String getFb_Ful2() {
        // getFb_Ful2 pairs with setFb_Full2 through the fb_Full2 key. The same Ful/Full naming
        // holds for the getters of groups 3 to 9.
        return sp.getString(fb_Full2, adid);
    }

    public void setFb_Full2(String unitId) {
        editor.putString(fb_Full2, unitId).commit();
    }

    public String getFb_Native2() {
        return sp.getString(fb_Native2, adid);
    }

    public void setFb_Native2(String unitId) {
        editor.putString(fb_Native2, unitId).commit();
    }

    public String getFb_banner2() {
        return sp.getString(fb_banner2, adid);
    }

    public void setFb_banner2(String unitId) {
        editor.putString(fb_banner2, unitId).commit();
    }

    /*AD 3*/
    public String getFb_Ful3() {
        return sp.getString(fb_Full3, adid);
    }

    public void setFb_Full3(String unitId) {
        editor.putString(fb_Full3, unitId).commit();
    }

    public String getFb_Native3() {
        return sp.getString(fb_Native3, adid);
    }

    public void setFb_Native3(String unitId) {
        editor.putString(fb_Native3, unitId).commit();
    }

    public String getFb_banner3() {
        return sp.getString(fb_banner3, adid);
    }

    public void setFb_banner3(String unitId) {
        editor.putString(fb_banner3, unitId).commit();
    }

    /*AD 4*/
    public String getFb_Ful4() {
        return sp.getString(fb_Full4, adid);
    }

    public void setFb_Full4(String unitId) {
        editor.putString(fb_Full4, unitId).commit();
    }

    public String getFb_Native4() {
        return sp.getString(fb_Native4, adid);
    }

    public void setFb_Native4(String unitId) {
        editor.putString(fb_Native4, unitId).commit();
    }

    public String getFb_banner4() {
        return sp.getString(fb_banner4, adid);
    }

    public void setFb_banner4(String unitId) {
        editor.putString(fb_banner4, unitId).commit();
    }

    /*AD 5*/
    public String getFb_Ful5() {
        return sp.getString(fb_Full5, adid);
    }

    public void setFb_Full5(String unitId) {
        // Because commit is used rather than apply, the caller waits until the file is saved.
        // Calling many setters in a row therefore costs one disk write each.
        editor.putString(fb_Full5, unitId).commit();
    }

    public String getFb_Native5() {
        return sp.getString(fb_Native5, adid);
    }

    public void setFb_Native5(String unitId) {
        editor.putString(fb_Native5, unitId).commit();
    }

    public String getFb_banner5() {
        return sp.getString(fb_banner5, adid);
    }

    public void setFb_banner5(String unitId) {
        editor.putString(fb_banner5, unitId).commit();
    }

    /*AD 6*/
    public String getFb_Ful6() {
        return sp.getString(fb_Full6, adid);
    }

    public void setFb_Full6(String unitId) {
        editor.putString(fb_Full6, unitId).commit();
    }

    public String getFb_Native6() {
        return sp.getString(fb_Native6, adid);
    }

    public void setFb_Native6(String unitId) {
        editor.putString(fb_Native6, unitId).commit();
    }

    public String getFb_banner6() {
        return sp.getString(fb_banner6, adid);
    }

    public void setFb_banner6(String unitId) {
        editor.putString(fb_banner6, unitId).commit();
    }

    /*AD 7*/
    public String getFb_Ful7() {
        return sp.getString(fb_Full7, adid);
    }

    public void setFb_Full7(String unitId) {
        editor.putString(fb_Full7, unitId).commit();
    }

    public String getFb_Native7() {
        return sp.getString(fb_Native7, adid);
    }

    public void setFb_Native7(String unitId) {
        editor.putString(fb_Native7, unitId).commit();
    }

    public String getFb_banner7() {
        return sp.getString(fb_banner7, adid);
    }

    public void setFb_banner7(String unitId) {
        editor.putString(fb_banner7, unitId).commit();
    }

    /*AD 8*/
    public String getFb_Ful8() {
        return sp.getString(fb_Full8, adid);
    }

    public void setFb_Full8(String unitId) {
        editor.putString(fb_Full8, unitId).commit();
    }

    public String getFb_Native8() {
        return sp.getString(fb_Native8, adid);
    }

    public void setFb_Native8(String unitId) {
        editor.putString(fb_Native8, unitId).commit();
    }

    public String getFb_banner8() {
        return sp.getString(fb_banner8, adid);
    }

    public void setFb_banner8(String unitId) {
        editor.putString(fb_banner8, unitId).commit();
    }

    /*AD 9*/
    public String getFb_Ful9() {
        return sp.getString(fb_Full9, adid);
    }

    public void setFb_Full9(String unitId) {
        editor.putString(fb_Full9, unitId).commit();
    }

    public String getFb_Native9() {
        return sp.getString(fb_Native9, adid);
    }

    public void setFb_Native9(String unitId) {
        editor.putString(fb_Native9, unitId).commit();
    }

    public String getFb_banner9() {
        return sp.getString(fb_banner9, adid);
    }

    public void setFb_banner9(String unitId) {
        editor.putString(fb_banner9, unitId).commit();
    }


    public String getg_Ful() {
        // getg_Ful reads g_Full, the key that setg_Full writes. From here on, the g_ family
        // repeats the fb_ accessors key for key.
        return sp.getString(g_Full, adid);
    }

    public void setg_Full(String unitId) {
        editor.putString(g_Full, unitId).commit();
    }

    public String getg_Native() {
        return sp.getString(g_Native, adid);
    }

    public void setg_Native(String unitId) {
        editor.putString(g_Native, unitId).commit();
    }

    public String getg_banner() {
        return sp.getString(g_banner, adid);
    }

    public void setg_banner(String unitId) {
        editor.putString(g_banner, unitId).commit();
    }
    /*AD 1*/

    public String getg_Full1() {
        return sp.getString(g_Full1, adid);
    }

    public void setg_Full1(String unitId) {
        editor.putString(g_Full1, unitId).commit();
    }

    public String getg_Native1() {
        return sp.getString(g_Native1, adid);
    }

    public void setg_Native1(String unitId) {
        editor.putString(g_Native1, unitId).commit();
    }

    public String getg_banner1() {
        return sp.getString(g_banner1, adid);
    }

    public void setg_banner1(String unitId) {
        editor.putString(g_banner1, unitId).commit();
    }

    /*AD 2*/

    public String getg_Ful2() {
        return sp.getString(g_Full2, adid);
    }

    public void setg_Full2(String unitId) {
        editor.putString(g_Full2, unitId).commit();
    }

    public String getg_Native2() {
        return sp.getString(g_Native2, adid);
    }

    public void setg_Native2(String unitId) {
        editor.putString(g_Native2, unitId).commit();
    }

    public String getg_banner2() {
        return sp.getString(g_banner2, adid);
    }

    public void setg_banner2(String unitId) {
        editor.putString(g_banner2, unitId).commit();
    }

    /*AD 3*/
    public String getg_Ful3() {
        return sp.getString(g_Full3, adid);
    }

    public void setg_Full3(String unitId) {
        editor.putString(g_Full3, unitId).commit();
    }

    public String getg_Native3() {
        return sp.getString(g_Native3, adid);
    }

    public void setg_Native3(String unitId) {
        editor.putString(g_Native3, unitId).commit();
    }

    public String getg_banner3() {
        return sp.getString(g_banner3, adid);
    }

    public void setg_banner3(String unitId) {
        editor.putString(g_banner3, unitId).commit();
    }

    /*AD 4*/
    public String getg_Ful4() {
        return sp.getString(g_Full4, adid);
    }

    public void setg_Full4(String unitId) {
        editor.putString(g_Full4, unitId).commit();
    }

    public String getg_Native4() {
        return sp.getString(g_Native4, adid);
    }

    public void setg_Native4(String unitId) {
        editor.putString(g_Native4, unitId).commit();
    }

    public String getg_banner4() {
        return sp.getString(g_banner4, adid);
    }

    public void setg_banner4(String unitId) {
        editor.putString(g_banner4, unitId).commit();
    }

    /*AD 5*/
    public String getg_Ful5() {
        return sp.getString(g_Full5, adid);
    }

    public void setg_Full5(String unitId) {
        editor.putString(g_Full5, unitId).commit();
    }

    public String getg_Native5() {
        return sp.getString(g_Native5, adid);
    }

    public void setg_Native5(String unitId) {
        editor.putString(g_Native5, unitId).commit();
    }

    public String getg_banner5() {
        return sp.getString(g_banner5, adid);
    }

    public void setg_banner5(String unitId) {
        editor.putString(g_banner5, unitId).commit();
    }

    /*AD 6*/
    public String getg_Ful6() {
        return sp.getString(g_Full6, adid);
    }

    public void setg_Full6(String unitId) {
        editor.putString(g_Full6, unitId).commit();
    }

    public String getg_Native6() {
        return sp.getString(g_Native6, adid);
    }

    public void setg_Native6(String unitId) {
        editor.putString(g_Native6, unitId).commit();
    }

    public String getg_banner6() {
        return sp.getString(g_banner6, adid);
    }

    public void setg_banner6(String unitId) {
        editor.putString(g_banner6, unitId).commit();
    }

    /*AD 7*/
    public String getg_Ful7() {
        return sp.getString(g_Full7, adid);
    }

    public void setg_Full7(String unitId) {
        editor.putString(g_Full7, unitId).commit();
    }

    public String getg_Native7() {
        return sp.getString(g_Native7, adid);
    }

    public void setg_Native7(String unitId) {
        editor.putString(g_Native7, unitId).commit();
    }

    public String getg_banner7() {
        return sp.getString(g_banner7, adid);
    }

    public void setg_banner7(String unitId) {
        editor.putString(g_banner7, unitId).commit();
    }

    /*AD 8*/
    public String getg_Ful8() {
        return sp.getString(g_Full8, adid);
    }

    public void setg_Full8(String unitId) {
        editor.putString(g_Full8, unitId).commit();
    }

    public String getg_Native8() {
        return sp.getString(g_Native8, adid);
    }

    public void setg_Native8(String unitId) {
        editor.putString(g_Native8, unitId).commit();
    }

    public String getg_banner8() {
        return sp.getString(g_banner8, adid);
    }

    public void setg_banner8(String unitId) {
        editor.putString(g_banner8, unitId).commit();
    }

    /*AD 9*/
    public String getgFul9() {
        // This getter is named getgFul9, without the underscore its neighbours have, but it reads
        // g_Full9, the key that setg_Full9 writes.
        return sp.getString(g_Full9, adid);
    }

    public void setg_Full9(String unitId) {
        editor.putString(g_Full9, unitId).commit();
    }

    public String getg_Native9() {
        return sp.getString(g_Native9, adid);
    }

    public void setg_Native9(String unitId) {
        editor.putString(g_Native9, unitId).commit();
    }

    public String getg_banner9() {
        return sp.getString(g_banner9, adid);
    }

    public void setg_banner9(String unitId) {
        // Like every setter, this one replaces any earlier value stored under its key, so after
        // repeated calls only the newest string is kept.
        editor.putString(g_banner9, unitId).commit();
    }
    /**
     * Removes every key in the file, fb_ and g_ alike, not just one group. After the commit, each
     * getter returns adid until its setter is called again.
     */
    public void clearSession() {
        // clear marks the whole file for removal in the shared editor. Nothing reaches disk until
        // commit runs on the next line.
        editor.clear();
        editor.commit();
    }


}
