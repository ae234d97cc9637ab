/*
 * Gson model of one applicant, made up of six string fields. It is Parcelable so that lists of
 * applicants can travel inside a parcelled JobList or a fragment's arguments. The parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user who applied to a job, nested in a JobList. Parcelable so a list of them
 * can travel in fragment arguments.
 */
public class AppliedUserList implements Parcelable {

    /**
     * Each SerializedName string must equal the JSON key exactly; the Java field name plays no
     * part in matching.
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
    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;
    @SerializedName("City")
    @Expose
    private String City;
    @SerializedName("JobType")
    @Expose
    private String JobType;

    /**
     * Gson and callers use this no-argument constructor; parcelled copies come through the Parcel
     * constructor instead.
     */
    public AppliedUserList() {
    }

    /**
     * Read order must match writeToParcel, field for field. Swapping two lines would silently
     * exchange their values, for example Email with MobileNo.
     */
    protected AppliedUserList(Parcel in) {
        FirstName = in.readString();
        LastName = in.readString();
        Email = in.readString();
        MobileNo = in.readString();
        City = in.readString();
        JobType = in.readString();
    }

    /**
     * Parcel.createTypedArrayList in JobList and getParcelableArrayList both use this CREATOR to
     * rebuild entries.
     */
    public static final Creator<AppliedUserList> CREATOR = new Creator<AppliedUserList>() {
        @Override
        public AppliedUserList createFromParcel(Parcel in) {
            return new AppliedUserList(in);
        }

        @Override
        public AppliedUserList[] newArray(int size) {
            return new AppliedUserList[size];
        }
    };

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getCity() {
        return City;
    }

    public String getJobType() {
        return JobType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and reads back as null.
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(Email);
        dest.writeString(MobileNo);
        dest.writeString(City);
        dest.writeString(JobType);
    }
}
