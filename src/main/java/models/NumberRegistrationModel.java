/*
 * Gson model of the number-registration reply, with seven string fields and a nested UserDetails.
 * Other screens later read the stored JSON of this object back; JobListFrag, for example, takes
 * getUserRegisterID from it. Three setters let code change parts of the record after parsing.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the number-registration reply; the app also stores it as the signed-in user's
 * record. A key missing from the JSON leaves its field null.
 */
public class NumberRegistrationModel {

    /**
     * The result code is a string, compared as text, as JobListFrag does with "1".
     */
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * The user's id, sent as "UserRegisterID" in later requests such as the job list.
     */
    @SerializedName("UserRegisterID")
    @Expose
    private String UserRegisterID;
    /**
     * The OTP value as the server sends it, kept as text.
     */
    @SerializedName("OtpNumber")
    @Expose
    private String OtpNumber;
    @SerializedName("UserAlreadyExist")
    @Expose
    private String UserAlreadyExist;
    @SerializedName("UserType")
    @Expose
    private String UserType;
    @SerializedName("RegisterStatus")
    @Expose
    private String RegisterStatus;
    /**
     * Nested object, parsed into UserDetails. It stays null if the key is missing.
     */
    @SerializedName("UserDetails")
    @Expose
    private UserDetails userDetails;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getUserRegisterID() {
        return UserRegisterID;
    }

    public String getOtpNumber() {
        return OtpNumber;
    }

    public String getUserAlreadyExist() {
        return UserAlreadyExist;
    }

    /**
     * Gson fills fields directly, so these setters serve only code that edits a parsed record.
     */
    public void setUserAlreadyExist(String userAlreadyExist) {
        UserAlreadyExist = userAlreadyExist;
    }

    public String getUserType() {
        return UserType;
    }

    public String getRegisterStatus() {
        return RegisterStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        RegisterStatus = registerStatus;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
