/*
 * Declares the view callbacks that the audio preparation task drives around buffering.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

interface AudioView extends BaseView {

    void showBuffering();

    void hideBuffering();

    void prepareAudio();
}
