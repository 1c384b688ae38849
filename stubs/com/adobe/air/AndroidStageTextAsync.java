package com.adobe.air;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the AIR runtime's native text input; only its edit text type is used here.
 */
public class AndroidStageTextAsync {
    public static class AndroidStageTextEditText extends EditText {
        public AndroidStageTextEditText(Context context) {
            super(context);
        }
    }
}
