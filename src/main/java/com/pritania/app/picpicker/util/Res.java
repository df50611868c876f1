package com.pritania.app.picpicker.util;

import com.pritania.app.R;

/**
 * Looks up the app's resource ids by name.
 */
public class Res {

    /** The id of the dimension resource with this name, or 0 when there is none. */
    public static int getDimenID(String name) {
        try {
            return Class.forName(R.class.getName() + "$dimen").getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
