/*
 * Every field is a String, which keeps Java serialization of the argument working, so any field
 * added later must also be serializable. email is the only value that can change after
 * construction.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import java.io.Serializable;

/**
 * A sign-in's details, passed from the login screen to the sign-up screen as a fragment argument.
 * id is the social account id, or the mobile number for a mobile login; loginType is "mobile",
 * "facebook" or "google". mobileNumber is set only by mobile logins.
 */
public class SocialDetails implements Serializable {

    private String name;
    private String id;
    private String email;
    private String loginType;
    private String countryCode;
    private String mobileNumber;

    public SocialDetails(String name, String id, String email, String loginType, String countryCode) {
        // Social-login form: delegates with a null mobileNumber.
        this(name, id, email, loginType, countryCode, null);
    }

    public SocialDetails(String name, String id, String email, String loginType, String countryCode, String mobileNumber) {
        this.name = name;
        this.id = id;
        this.email = email;
        this.loginType = loginType;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * The login id the sign-up sends as user_login: the same value as getId.
     */
    public String getMobile() {
        return id;
    }

    /**
     * Unlike getMobile, which returns id, this returns null for a social login.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
