/*
 * Hosts the audio player inside a dialog. onCreateView supplies an empty frame, and onViewCreated
 * adds the player to that frame through the child fragment manager, so the player's lifecycle
 * follows the dialog's.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.audiodialogfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio.DorbeVioAudioFragment;
import dorbevio.sarath.ask.R;

/**
 * Plays a grievance's audio (argument "grievance_audio_url") in a dialog. The player is a
 * DorbeVioAudioFragment hosted as a child, started at once; it releases itself when the dialog
 * goes away.
 */
public class AudioDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        // The child transaction adds the player to the view with this id, and a restored child is
        // re-attached to it; without a view carrying this id, add cannot find a container.
        frame.setId(R.id.videoFrame);
        return frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored dialog gets its player back from the child fragment manager.
        if (savedInstanceState == null && getArguments() != null) {
            Bundle bundle = new Bundle();
            // The argument is passed on under a different key, audio_url; if the argument is
            // missing, a null url is passed on.
            bundle.putString("audio_url", getArguments().getString("grievance_audio_url"));
            bundle.putString("auto_play", "auto_play_enable");
            DorbeVioAudioFragment audioFragment = new DorbeVioAudioFragment();
            audioFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.videoFrame, audioFragment).commit();
        }
    }
}
