/*
 * An immutable pair of strings with getters only; nothing checks the code's format, so whatever
 * the caller passes is shown and returned unchanged.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

/**
 * One row of the country code picker: the dialling code (e.g. "+91") and the country's name.
 */
public class CountryCode {

    private String code;
    private String name;

    public CountryCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
