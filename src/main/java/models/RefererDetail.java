package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referred contact in the ReferAndEarn part of AddContactsResponse.
 */
public class RefererDetail {

    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("MobileNumber")
    @Expose
    private String MobileNumber;

    public String getName() {
        return Name;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }
}
