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
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;

    private final TextView label;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setClickable(false);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setFocusable(true);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int buttonSize) {
        switch (buttonSize) {
            case SIZE_STANDARD:
                label.setText("Sign in");
                break;
            case SIZE_WIDE:
                label.setText("Sign in with Google");
                break;
            case SIZE_ICON_ONLY:
                label.setText("G");
                break;
            default:
                throw new IllegalArgumentException("Unknown button size: " + buttonSize);
        }
    }
}
