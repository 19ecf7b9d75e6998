/*
 * Two public mutable fields and no constructor arguments; callers assign the fields directly.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

/**
 * A label with a number. The home menu keeps a tile's title in name and its icon's drawable id in
 * count.
 */
public class NameCount {

    public String name;

    public int count;
}
