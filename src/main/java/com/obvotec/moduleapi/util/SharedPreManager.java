/*
 * A lazily made singleton over one private SharedPreferences file, which reads and writes string
 * values.
 */
package com.obvotec.moduleapi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's preferences, in the file named by CommonVL.MODULE_API_SERVER; one shared instance.
 */
public class SharedPreManager {
    private static SharedPreManager sharedPreManager;
    private SharedPreferences mPreferences;

    private SharedPreManager(Context context) {
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreManager getSharedPre(Context context) {
        // Only the first call builds the instance, keeping the application context, so the Context
        // passed to any later call is ignored; synchronized stops two threads from building two.
        if (sharedPreManager == null) {
            sharedPreManager = new SharedPreManager(context);
        }
        return sharedPreManager;
    }

    public String getStringApi(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void setStringApi(String key, String value) {
        // apply() changes the in-memory value at once, so a read right after sees it, and writes
        // the file in the background.
        mPreferences.edit().putString(key, value).apply();
    }
}
