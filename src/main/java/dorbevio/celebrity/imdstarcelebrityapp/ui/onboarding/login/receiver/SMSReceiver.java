/*
 * Reads the SMS messages carried in a received broadcast. For each message whose sender name part
 * equals ASKAPP (case ignored), it strips every non-digit from the body and rebroadcasts the
 * digits locally with the SMS_CODE_RECIEVE action and the uniqueCode extra, where the sign-up
 * screen picks them up.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                Object[] pdu_Objects = (Object[]) bundle.get("pdus");
                assert pdu_Objects != null;
                for (Object aObject : pdu_Objects) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) aObject);
                    String senderAddress = smsMessage.getDisplayOriginatingAddress();
                    String message = smsMessage.getDisplayMessageBody();
                    // The text after the first hyphen is taken as the sender name; an address with
                    // no hyphen throws here, and the catch below then ends the loop for any
                    // remaining PDUs.
                    String NameAddress = senderAddress.split("-")[1];

                    if (senderAddress.length() > 0) {
                        if (NameAddress.equalsIgnoreCase("ASKAPP")) {
                            // Every run of non-digits is removed, so "Code 4821" gives "4821" but
                            // "OTP 4821 valid 10 min" gives "482110".
                            message = message.replaceAll("\\D+", "");
                            Intent is_bus = new Intent("com.political.SMS_CODE_RECIEVE").putExtra("uniqueCode",
                                    message);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(is_bus);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
