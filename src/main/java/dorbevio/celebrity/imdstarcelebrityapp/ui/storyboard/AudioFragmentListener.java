package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard;

import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio.DorbeVioAudioFragment;

/**
 * Implemented by hosts that need a reference to an DorbeVioAudioFragment.
 */
public interface AudioFragmentListener {
  void onAudioFragmentAttached(DorbeVioAudioFragment audioFragment);
}
