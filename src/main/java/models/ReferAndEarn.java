package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class ReferAndEarn {

    @SerializedName("UserRegisterID")
    @Expose
    private String userRegisterID;
    @SerializedName("JobId")
    @Expose
    private String jobId;
    @SerializedName("ReferredBy")
    @Expose
    private String referredBy;
    @SerializedName("ProcessName")
    @Expose
    private String processName;
    /**
     * The key is spelled RefererDetail in the JSON. The list starts as null, unlike the empty
     * lists in other models here, so a reply without this key makes getRefererDetail return null,
     * and callers must check for it.
     */
    @SerializedName("RefererDetail")
    @Expose
    private List<RefererDetail> refererDetail = null;

    public String getUserRegisterID() {
        return userRegisterID;
    }

    public void setUserRegisterID(String userRegisterID) {
        this.userRegisterID = userRegisterID;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public List<RefererDetail> getRefererDetail() {
        return refererDetail;
    }

    public void setRefererDetail(List<RefererDetail> refererDetail) {
        this.refererDetail = refererDetail;
    }
}
