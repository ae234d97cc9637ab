package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryResponse {

    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("UserRegisterID")
    @Expose
    private String UserRegisterID;
    @SerializedName("Category")
    @Expose
    private String Category;
    /**
     * Unlike the other keys, this key starts lowercase, and the match is case-sensitive.
     */
    @SerializedName("profileURL")
    @Expose
    private String profileURL;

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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getProfileURL() {
        return profileURL;
    }

    public void setProfileURL(String profileURL) {
        this.profileURL = profileURL;
    }

}
