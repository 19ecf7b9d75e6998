/*
 * Host activity's hook, called after the dialog's status update succeeds.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog;

import android.content.Intent;

public interface ReplyListener {
    void onReplyResult(Intent intent);
}
