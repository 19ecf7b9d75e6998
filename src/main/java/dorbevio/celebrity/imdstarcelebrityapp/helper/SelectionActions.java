/*
 * Two CharSequence constants holding the literal strings selectVideo and selectAudio.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

public interface SelectionActions {
    CharSequence SELECT_VIDEO = "selectVideo";
    CharSequence SELECT_AUDIO = "selectAudio";
}
