/*
 * Gson model of a user's profile fields, all strings. It arrives nested under "UserDetails" in
 * NumberRegistrationModel. The Gson instances in NetworkCall and JobListFrag are plain new Gson()
 * objects, which ignore @Expose, so each field is filled from its key whenever the key is present.
 * Getters exist for every field; FirstName is the only one with a setter.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a user's stored details, nested in the registration replies. A key missing from
 * the JSON leaves its field null.
 */
public class UserDetails {

    /**
     * The SerializedName string is the only thing matched against the JSON. The Java field names
     * may differ from their keys, as dOB does from "DOB".
     */
    @SerializedName("FirstName")
    @Expose
    private String FirstName;
    @SerializedName("LastName")
    @Expose
    private String LastName;
    @SerializedName("Email")
    @Expose
    private String Email;
    /**
     * Read through getdOB(). The value is text in whatever format the server sends.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Gender")
    @Expose
    private String Gender;
    @SerializedName("JobType")
    @Expose
    private String JobType;
    /**
     * The two experience fields are separate strings; any combined figure has to be built by the
     * caller.
     */
    @SerializedName("ExperienceYear")
    @Expose
    private String ExperienceYear;
    /**
     * The key string stays exactly as written here, because it must match the JSON key byte for
     * byte.
     */
    @SerializedName("ExperienMonth")
    @Expose
    private String ExperienMonth;
    @SerializedName("CurrentCompony")
    @Expose
    private String CurrentCompony;
    /**
     * These two keys are separate string fields. They are neither parsed nor combined here.
     */
    @SerializedName("CurrentCTCLacs")
    @Expose
    private String CurrentCTCLacs;
    @SerializedName("CurrentCTCThousand")
    @Expose
    private String CurrentCTCThousand;
    @SerializedName("HighestQualification")
    @Expose
    private String HighestQualification;
    @SerializedName("Industry")
    @Expose
    private String Industry;
    @SerializedName("JobRole")
    @Expose
    private String JobRole;
    @SerializedName("Function")
    @Expose
    private String Function;
    @SerializedName("State")
    @Expose
    private String State;
    @SerializedName("City")
    @Expose
    private String City;
    /**
     * A single string; any list structure inside it is not parsed here.
     */
    @SerializedName("PrefCity")
    @Expose
    private String PrefCity;
    @SerializedName("PrefCompanies")
    @Expose
    private String PrefCompanies;

    public String getFirstName() {
        return FirstName;
    }

    /**
     * The only setter, so every other field can change only through a new parse.
     */
    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * The getter name follows the field dOB as written.
     */
    public String getdOB() {
        return dOB;
    }

    public String getTitle() {
        return Title;
    }

    public String getGender() {
        return Gender;
    }

    public String getJobType() {
        return JobType;
    }

    public String getExperienceYear() {
        return ExperienceYear;
    }

    public String getExperienMonth() {
        return ExperienMonth;
    }

    public String getCurrentCompony() {
        return CurrentCompony;
    }

    public String getCurrentCTCLacs() {
        return CurrentCTCLacs;
    }

    public String getCurrentCTCThousand() {
        return CurrentCTCThousand;
    }

    public String getHighestQualification() {
        return HighestQualification;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getJobRole() {
        return JobRole;
    }

    public String getFunction() {
        return Function;
    }

    public String getState() {
        return State;
    }

    public String getCity() {
        return City;
    }

    public String getPrefCity() {
        return PrefCity;
    }

    public String getPrefCompanies() {
        return PrefCompanies;
    }
}
