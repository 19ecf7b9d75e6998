/*
 * A single callback that hands a UserProfile to whoever listens.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;

public interface MediaSelectionListener {
    public void onMediaSelected(UserProfile userProfile);
}
