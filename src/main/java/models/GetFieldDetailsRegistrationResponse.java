package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a reply that pairs a status Code and Message with several lookup sets: a
 * StateCityResult, a ProfessionDetails and a CourcesCities object, plus three plain string lists.
 * Nested objects are null when their key is missing, while the lists start empty, so callers need
 * a null check only for the objects. The class is package-private, so only code in the models
 * package can use it.
 */
class GetFieldDetailsRegistrationResponse {

    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Parsed with StateCityResult's own keys, so only the states it declares are read; any other
     * state in this object is dropped.
     */
    @SerializedName("StateCityResult")
    @Expose
    private StateCityResult stateCityResult;
    /**
     * The same applies to profession groups: keys not declared in ProfessionDetails are ignored.
     */
    @SerializedName("ProfessionDetails")
    @Expose
    private ProfessionDetails professionDetails;
    /**
     * Starts empty so a missing key leaves an empty list; the other two lists here work the same
     * way.
     */
    @SerializedName("HighestQualification")
    @Expose
    private List<String> highestQualification = new ArrayList<>();
    @SerializedName("PreferredCities")
    @Expose
    private List<String> preferredCities = new ArrayList<>();
    /**
     * The JSON key must be spelled CourcesCities exactly for this object to be filled.
     */
    @SerializedName("CourcesCities")
    @Expose
    private CourcesCities courcesCities;
    @SerializedName("SearchLocation")
    @Expose
    private List<String> searchLocation = new ArrayList<>();

    /**
     *
     * @return
     * The Code
     */
    public String getCode() {
        return Code;
    }

    /**
     *
     * @param Code
     * The Code
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     *
     * @return
     * The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     *
     * @param Message
     * The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     *
     * @return
     * The stateCityResult
     */
    public StateCityResult getStateCityResult() {
        return stateCityResult;
    }

    /**
     *
     * @param stateCityResult
     * The StateCityResult
     */
    public void setStateCityResult(StateCityResult stateCityResult) {
        this.stateCityResult = stateCityResult;
    }

    /**
     *
     * @return
     * The professionDetails
     */
    public ProfessionDetails getProfessionDetails() {
        return professionDetails;
    }

    /**
     *
     * @param professionDetails
     * The ProfessionDetails
     */
    public void setProfessionDetails(ProfessionDetails professionDetails) {
        this.professionDetails = professionDetails;
    }

    /**
     *
     * @return
     * The highestQualification
     */
    public List<String> getHighestQualification() {
        return highestQualification;
    }

    /**
     *
     * @param highestQualification
     * The HighestQualification
     */
    public void setHighestQualification(List<String> highestQualification) {
        // Setters replace the field outright; passing null to a list setter brings back the null
        // that the initialisers avoid.
        this.highestQualification = highestQualification;
    }

    /**
     *
     * @return
     * The preferredCities
     */
    public List<String> getPreferredCities() {
        return preferredCities;
    }

    /**
     *
     * @param preferredCities
     * The PreferredCities
     */
    public void setPreferredCities(List<String> preferredCities) {
        this.preferredCities = preferredCities;
    }

    /**
     *
     * @return
     * The courcesCities
     */
    public CourcesCities getCourcesCities() {
        return courcesCities;
    }

    /**
     *
     * @param courcesCities
     * The CourcesCities
     */
    public void setCourcesCities(CourcesCities courcesCities) {
        this.courcesCities = courcesCities;
    }

    /**
     *
     * @return
     * The searchLocation
     */
    public List<String> getSearchLocation() {
        // Returns the stored list itself, so changes made by a caller show up in this object.
        return searchLocation;
    }

    /**
     *
     * @param searchLocation
     * The SearchLocation
     */
    public void setSearchLocation(List<String> searchLocation) {
        this.searchLocation = searchLocation;
    }
}
