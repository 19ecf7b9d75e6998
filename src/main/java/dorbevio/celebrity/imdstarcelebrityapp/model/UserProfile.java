/*
 * Gson mapping for a user's profile record, with one String field per JSON key. Every value stays
 * a string, including the date of birth and pin code, so any parsing or validation has to happen
 * outside this class.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

            @SerializedName("GENDER")
            public String gender;
            @SerializedName("IMAGE")
            public String image;
            @SerializedName("STATE")
            public String state;
            @SerializedName("BLOODGROUP")
            public String bloodGroup;
            @SerializedName("EMAIL")
            public String email;
            @SerializedName("MOBILENUMBER")
            public String mobileNumber;
            @SerializedName("PINCODE")
            public String pinCode;
            @SerializedName("CITY")
            public String city;
            @SerializedName("ADDRESS")
            public String address;
            @SerializedName("NAME")
            public String name;
            @SerializedName("DISTRICT")
            public String district;
            @SerializedName("OTHERDISTRICT")
            public String otherDistrict;
            /**
             * Unlike the other keys, this one is lowercase, and it is read separately from NAME. A
             * response that lacks either key leaves that field null.
             */
            @SerializedName("first_name")
            public String firstName;
            @SerializedName("DATEOFBIRTH")
            public String dateOfBirth;


}
