// Stand-in for Google Play services' SignInButton (com.google.android.gms.common), part of the
// Google Sign-In stand-in (sign-in needs Google Play services on a device). A clickable frame with
// a "Sign in with Google" label; setSize picks the label's length.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SignInButton extends FrameLayout {
    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setClickable(false);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setFocusable(true);
        setSize(0);
    }

    /** 0 standard, 1 wide, 2 icon only. */
    public void setSize(int buttonSize) {
        String[] labels = {"Sign in", "Sign in with Google", "G"};
        if (buttonSize < 0 || buttonSize >= labels.length) {
            throw new IllegalArgumentException("Unknown button size: " + buttonSize);
        }
        // Plain text only; the library's button also draws the Google logo and its branded
        // colours.
        label.setText(labels[buttonSize]);
    }
}
