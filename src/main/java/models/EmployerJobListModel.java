package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the reply listing an employer's own jobs, each with its applicants. The list
 * starts empty, so a reply without "JobList" gives an empty list.
 */
public class EmployerJobListModel {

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
