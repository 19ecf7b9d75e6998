/*
 * Gson mapping for version data: the version string, the update notes and a user status, all kept
 * as raw strings.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("Version")
    public String version;

    @SerializedName("Update_Notes")
    public String updateNotes;

    @SerializedName("user_status")
    public String userStatus;
}
