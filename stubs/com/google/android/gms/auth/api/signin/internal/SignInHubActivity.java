// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth), which
// signs in through Google Play services on a device; no network here. The sign-in screen the client's intent
// starts (the library's own activity of this name): a small form for the account's name and
// e-mail address. Signing in returns RESULT_OK with EXTRA_ID (a stable number made from the
// e-mail address), EXTRA_DISPLAY_NAME and, when the intent asked for it, EXTRA_EMAIL; Cancel or
// Back returns RESULT_CANCELED with no data. The activity has to be declared in the manifest.
package com.google.android.gms.auth.api.signin.internal;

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

public class SignInHubActivity extends Activity {
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.api.signin.REQUEST_EMAIL";
    public static final String EXTRA_ID = "com.google.android.gms.auth.api.signin.ID";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.DISPLAY_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";

    private EditText nameField;
    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without signing in returns no data here, while the library's cancelled sign-in
        // returns a result carrying status 12501.
        setResult(RESULT_CANCELED);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        form.addView(title);
        nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        form.addView(nameField);
        emailField = new EditText(this);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(emailField);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        form.addView(signIn);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        form.addView(cancel);
        setContentView(form);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Enter an email address");
            return;
        }
        String name = nameField.getText().toString().trim();
        Intent result = new Intent()
                .putExtra(EXTRA_ID, accountId(email))
                .putExtra(EXTRA_DISPLAY_NAME, TextUtils.isEmpty(name) ? null : name);
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            result.putExtra(EXTRA_EMAIL, email);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** A 21-digit account number that is always the same for the same address. */
    public static String accountId(String email) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            BigInteger n = new BigInteger(1, hash).mod(BigInteger.TEN.pow(20));
            return "1" + String.format(Locale.ROOT, "%020d", n);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
