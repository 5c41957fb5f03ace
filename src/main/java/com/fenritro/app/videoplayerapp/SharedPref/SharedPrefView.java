package com.fenritro.app.videoplayerapp.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the chosen display style as one int in the "viewValues" preferences file.
 */
public class SharedPrefView {

    // ok we need to initialize the SharedPreferences here
    private SharedPreferences mySharedPref;

    public SharedPrefView(Context context) {
        // we identify the SharedPreferences here
        mySharedPref = context.getSharedPreferences("viewValues", Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background; a read right after still returns the new value
     * from memory.
     */
    public void settingViewValue(int displayViewStyle){
        SharedPreferences.Editor ourEditor = mySharedPref.edit();
        // we here add the Data that we need to save
        ourEditor.putInt("sortViewValue", displayViewStyle);
        //we apply it so we save it
        ourEditor.apply();
    }

    public int loadingViewValue(){

        // we return the saved value, or the Default Value 1 when nothing was saved yet
        return mySharedPref.getInt("sortViewValue",1);
    }


}
