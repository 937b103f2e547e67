package com.obbevio.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A Dialog with the given style whose content is set with {@link #setView(View)}. */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
