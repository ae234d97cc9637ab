package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a reply listing jobs. The list starts as an empty ArrayList, and Gson also fills
 * List fields with an ArrayList, so callers may cast it to ArrayList.
 */
public class JobListModel {

    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("JobList")
    @Expose
    private List<JobList> jobList = new ArrayList<>();

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<JobList> getJobList() {
        return jobList;
    }
}
