/*
 * Gson model of one job: ten string fields plus the list of people who applied. writeToParcel and
 * the Parcel constructor mirror each other, so a job parcelled into fragment arguments comes back
 * with every field, applicants included. isUserApplied is the only field with a setter, which lets
 * code change it after parsing.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one job. Parcelable so a job, or a list of jobs, can travel in fragment
 * arguments; the parcel carries every field, the applicants included.
 */
public class JobList implements Parcelable {

    /**
     * Each key string must match the JSON exactly; renaming the Java field is safe, while editing
     * the key string is not.
     */
    @SerializedName("JobId")
    @Expose
    private String JobId;
    @SerializedName("JobTitle")
    @Expose
    private String JobTitle;
    @SerializedName("CompanyName")
    @Expose
    private String CompanyName;
    @SerializedName("JobDescription")
    @Expose
    private String JobDescription;
    @SerializedName("Industry")
    @Expose
    private String Industry;
    @SerializedName("Experience")
    @Expose
    private String Experience;
    @SerializedName("Location")
    @Expose
    private String Location;
    @SerializedName("KeySkills")
    @Expose
    private String KeySkills;
    /**
     * Kept as text like every scalar here, so numeric use needs parsing.
     */
    @SerializedName("NumberofVacancies")
    @Expose
    private String NumberofVacancies;
    /**
     * A string flag, not a boolean. Its values are whatever the server sends.
     */
    @SerializedName("IsUserApplied")
    @Expose
    private String IsUserApplied;
    /**
     * This field is lowercase but maps to the key "AppliedUserList". It is null when the key is
     * absent, because only Gson fills it.
     */
    @SerializedName("AppliedUserList")
    @Expose
    private List<AppliedUserList> appliedUserList;

    public JobList() {
    }

    /**
     * The read order must equal the write order in writeToParcel. The list comes last, after the
     * ten strings.
     */
    protected JobList(Parcel in) {
        JobId = in.readString();
        JobTitle = in.readString();
        CompanyName = in.readString();
        JobDescription = in.readString();
        Industry = in.readString();
        Experience = in.readString();
        Location = in.readString();
        KeySkills = in.readString();
        NumberofVacancies = in.readString();
        IsUserApplied = in.readString();
        // The applicant entries are rebuilt with AppliedUserList.CREATOR. A null list was written
        // as -1 and reads back as null.
        appliedUserList = in.createTypedArrayList(AppliedUserList.CREATOR);
    }

    public static final Creator<JobList> CREATOR = new Creator<JobList>() {
        @Override
        public JobList createFromParcel(Parcel in) {
            return new JobList(in);
        }

        @Override
        public JobList[] newArray(int size) {
            return new JobList[size];
        }
    };

    public String getJobId() {
        return JobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getExperience() {
        return Experience;
    }

    public String getLocation() {
        return Location;
    }

    public String getKeySkills() {
        return KeySkills;
    }

    public String getNumberofVacancies() {
        return NumberofVacancies;
    }

    public String getIsUserApplied() {
        return IsUserApplied;
    }

    /**
     * Lets callers update the flag locally without a new reply.
     */
    public void setIsUserApplied(String isUserApplied) {
        IsUserApplied = isUserApplied;
    }

    public List<AppliedUserList> getAppliedUserList() {
        return appliedUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JobId);
        dest.writeString(JobTitle);
        dest.writeString(CompanyName);
        dest.writeString(JobDescription);
        dest.writeString(Industry);
        dest.writeString(Experience);
        dest.writeString(Location);
        dest.writeString(KeySkills);
        dest.writeString(NumberofVacancies);
        dest.writeString(IsUserApplied);
        // Writes the list length followed by each applicant's own writeToParcel output.
        dest.writeTypedList(appliedUserList);
    }
}
