/*
 * Holds one package-visible flag, enabled, and each new instance starts with it true.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base;

public class ToggleState {
    boolean enabled;


    public ToggleState() {
        this.enabled = true;
    }
}
