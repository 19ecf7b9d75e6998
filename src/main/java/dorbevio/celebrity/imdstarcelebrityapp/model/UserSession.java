/*
 * Holds a session token fixed at construction and a logged-in flag that setLoggedIn can change
 * later. Calling setLoggedIn(false) leaves the token readable.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

public class UserSession {

    private String token;

    private boolean loggedIn;
    public UserSession(String token, boolean loggedIn) {
        this.token = token;
        this.loggedIn = loggedIn;
    }


    public String getToken() {
        return token;
    }

    public void setLoggedIn(boolean loggedIn){
        this.loggedIn=loggedIn;
    }
    public boolean getLoggedIn() {
        return loggedIn;
    }
}
