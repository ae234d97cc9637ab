package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickResponse {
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
     * This key starts lowercase, unlike the other three, and must match exactly.
     */
    @SerializedName("userDetails")
    @Expose
    private UserDetails userDetails;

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

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
