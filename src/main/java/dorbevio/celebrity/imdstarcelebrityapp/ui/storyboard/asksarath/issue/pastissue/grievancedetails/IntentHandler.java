/*
 * Lets a component receive an Intent through one method.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails;

import android.content.Intent;

public interface IntentHandler
{
    void handleIntent(Intent intent);
}
