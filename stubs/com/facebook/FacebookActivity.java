// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. The login screen LoginManager starts (the
// SDK's own activity of this name): a small form for the user's name and e-mail address. Logging
// in returns RESULT_OK with EXTRA_USER_ID (a stable number made from the e-mail address),
// EXTRA_NAME and EXTRA_EMAIL; Cancel or Back returns RESULT_CANCELED. The activity has to be
// declared in the manifest.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FacebookActivity extends Activity {
    public static final String EXTRA_USER_ID = "com.facebook.USER_ID";
    public static final String EXTRA_NAME = "com.facebook.NAME";
    public static final String EXTRA_EMAIL = "com.facebook.EMAIL";

    private EditText nameField;
    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Log in with Facebook");
        form.addView(title);
        nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        form.addView(nameField);
        emailField = new EditText(this);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(emailField);
        Button logIn = new Button(this);
        logIn.setText("Log in");
        logIn.setOnClickListener(v -> logIn());
        form.addView(logIn);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        form.addView(cancel);
        setContentView(form);
    }

    private void logIn() {
        String email = emailField.getText().toString().trim();
        String name = nameField.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameField.setError("Enter your name");
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Enter an email address");
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_USER_ID, userId(email))
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_EMAIL, email));
        finish();
    }

    /** A 16-digit user id that is always the same for the same address. */
    private static String userId(String email) {
        try {
            // The id is the SHA-256 of the trimmed, lower-cased address, reduced mod 10^15 and
            // zero-padded to 15 digits after a leading 1. A remainder of 42 gives
            // 1000000000000042. The SDK gets the id from Facebook's servers instead.
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            BigInteger n = new BigInteger(1, hash).mod(BigInteger.TEN.pow(15));
            return "1" + String.format(Locale.ROOT, "%015d", n);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
