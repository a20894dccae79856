// Stand-in for the outside ads library, which is not served here: nothing to set up.
package com.z.outlibrary;

import android.content.Context;

public class OutLibrary {
    public static void init(Context context) {
    }
}
