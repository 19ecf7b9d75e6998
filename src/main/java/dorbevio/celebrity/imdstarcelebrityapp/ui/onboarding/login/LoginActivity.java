/*
 * Login entry point. onCreate places the first screen once. The two result callbacks then go
 * beyond the routing that super does, passing activity-level results and every permission result
 * to all attached fragments. Each fragment therefore receives codes it did not request and must
 * filter them by requestCode.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen.LoginScreenFragment;
import dorbevio.sarath.ask.R;

import java.util.List;

/**
 * Hosts the login screens in R.id.frame: LoginScreenFragment first, which SocialFragmentSignUp
 * replaces on the back stack. Activity and permission results are passed on to the fragments.
 */
public class LoginActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// After a recreation the fragment manager restores the fragments itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame, new LoginScreenFragment())
					.commit();
		}
	}

	/**
	 * Results of requests a fragment started reach that fragment through super (Google sign-in
	 * 123). Requests started on the activity (request code without a fragment index) go to every
	 * attached fragment, each of which checks requestCode itself.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The support library puts a fragment's index in the upper 16 bits of requests that
		// fragment started, so a zero upper half, e.g. a plain 123 started by the activity, means
		// super found no fragment to route the result to.
		if ((requestCode >> 16) == 0) {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				// Null entries in the fragment list are skipped.
				if (fragment != null)
					fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * The SMS permission (201) is requested on the activity, so every attached fragment receives
	 * every result and checks requestCode itself.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// super still routes results of requests that a fragment made itself; the loop below also
		// delivers every result to every fragment.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment != null)
				fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
