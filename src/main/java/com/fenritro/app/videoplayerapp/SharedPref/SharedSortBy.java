package com.fenritro.app.videoplayerapp.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the chosen sort order as one int in the "sortByValues" preferences file, apart from the
 * view style.
 */
public class SharedSortBy {

    // ok we need to initialize the SharedPreferences here
    private SharedPreferences mySharedPref;

    public SharedSortBy(Context context) {
        // we identify the SharedPreferences here
        mySharedPref = context.getSharedPreferences("sortByValues", Context.MODE_PRIVATE);
    }

    /**
     * Any int is accepted without a range check; readers must handle values they don't know.
     */
    public void settingSortBy(int sortInt){
        SharedPreferences.Editor ourEditor = mySharedPref.edit();
        // we here add the Data that we need to save
        ourEditor.putInt("sortByValue", sortInt);
        //we apply it so we save it
        ourEditor.apply();
    }

    public int loadingSortBy(){

        // we return the saved value, or the Default Value 0 when nothing was saved yet
        return mySharedPref.getInt("sortByValue",0);
    }


}
