/*
 * Stores one int theme value in private preferences; loading returns 0 until settingTheme has
 * saved one.
 */
package com.fenritro.app.videoplayerapp.Others;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private SharedPreferences mySharedPref;

    public SharedPref(Context context){
        mySharedPref = context.getSharedPreferences("filename",Context.MODE_PRIVATE);
    }


    public void settingTheme(int theme){
        SharedPreferences.Editor editor = mySharedPref.edit();
        editor.putInt("theme", theme);
        // apply updates memory at once and disk later, so loading sees the value immediately.
        editor.apply();
    }

    public int loading(){
        return mySharedPref.getInt("theme",0);
    }

}
