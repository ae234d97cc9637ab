package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referred contact, as ReferAndEarn sends it and ReferAndEarnDetails lists it.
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
