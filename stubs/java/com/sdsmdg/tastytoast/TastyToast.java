// Small replacement for a toast library that no registry serves: a plain Toast, whatever the style.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int ERROR = 3;
    public static final int DEFAULT = 5;

    public static Toast makeText(Context context, String msg, int length, int type) {
        return Toast.makeText(context, msg, length);
    }
}
