package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the refer-and-earn summary: total points, points per referral and the referred
 * contacts. Points is a JSON number; SmsPoint is text.
 */
public class ReferAndEarnDetails {

    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Points")
    @Expose
    private int Points;
    @SerializedName("SmsPoint")
    @Expose
    private String SmsPoint;
    @SerializedName("ReferAndDetails")
    @Expose
    private List<ReferAndDetail> referAndDetails = new ArrayList<>();

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public int getPoints() {
        return Points;
    }

    public String getSmsPoint() {
        return SmsPoint;
    }

    public List<ReferAndDetail> getReferAndDetails() {
        return referAndDetails;
    }
}
