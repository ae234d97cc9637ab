/*
 * Gson model for a reply carrying a status Code, a Message, the user's UserRegisterID and a nested
 * ReferAndEarn object. Each field comes from the JSON key named in its @SerializedName, and keys
 * missing from the reply leave the field null.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddContactsResponse {

    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("UserRegisterID")
    @Expose
    private String UserRegisterID;
    /**
     * ReferAndEarn is package-private, so code outside the models package can call this getter but
     * cannot declare a variable of the returned type.
     */
    @SerializedName("ReferAndEarn")
    @Expose
    private ReferAndEarn referAndEarn;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getUserRegisterID() {
        return UserRegisterID;
    }

    public void setUserRegisterID(String userRegisterID) {
        UserRegisterID = userRegisterID;
    }

    public ReferAndEarn getReferAndEarn() {
        return referAndEarn;
    }

    public void setReferAndEarn(ReferAndEarn referAndEarn) {
        this.referAndEarn = referAndEarn;
    }
}
