package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model that maps nine industry-group keys from the JSON, several with spaces or hyphens, to
 * string lists that start empty. getIndustryNames returns the same nine keys as a fresh list in a
 * fixed order, for callers to use as labels. That list is written by hand, so adding or renaming
 * an industry field means changing both the annotation and the list.
 */
public class ProfessionDetails {

    /**
     * A key with spaces and a hyphen like this one can reach a Java field only through the
     * annotation.
     */
    @SerializedName("Shared Services - Insurance")
    @Expose
    private List<String> sharedServicesInsurance = new ArrayList<>();
    /**
     * Field names start lowercase, so the accessors are named getKPO, getHRO and so on.
     */
    @SerializedName("KPO")
    @Expose
    private List<String> kPO = new ArrayList<>();
    @SerializedName("HRO")
    @Expose
    private List<String> hRO = new ArrayList<>();
    @SerializedName("BPO")
    @Expose
    private List<String> bPO = new ArrayList<>();
    @SerializedName("Shared Services - Payroll")
    @Expose
    private List<String> sharedServicesPayroll = new ArrayList<>();
    @SerializedName("ITO")
    @Expose
    private List<String> iTO = new ArrayList<>();
    @SerializedName("LPO")
    @Expose
    private List<String> lPO = new ArrayList<>();
    @SerializedName("ITES-Other")
    @Expose
    private List<String> iTESOther = new ArrayList<>();
    /**
     * When a key is missing, its field keeps the empty list.
     */
    @SerializedName("Shared Services - Shipping")
    @Expose
    private List<String> sharedServicesShipping = new ArrayList<>();

    /**
     * @return The sharedServicesInsurance
     */
    public List<String> getSharedServicesInsurance() {
        return sharedServicesInsurance;
    }

    /**
     * @param sharedServicesInsurance The Shared Services - Insurance
     */
    public void setSharedServicesInsurance(List<String> sharedServicesInsurance) {
        this.sharedServicesInsurance = sharedServicesInsurance;
    }

    /**
     * @return The kPO
     */
    public List<String> getKPO() {
        return kPO;
    }

    /**
     * @param kPO The KPO
     */
    public void setKPO(List<String> kPO) {
        this.kPO = kPO;
    }

    /**
     * @return The hRO
     */
    public List<String> getHRO() {
        return hRO;
    }

    /**
     * @param hRO The HRO
     */
    public void setHRO(List<String> hRO) {
        this.hRO = hRO;
    }

    /**
     * @return The bPO
     */
    public List<String> getBPO() {
        return bPO;
    }

    /**
     * @param bPO The BPO
     */
    public void setBPO(List<String> bPO) {
        this.bPO = bPO;
    }

    /**
     * @return The sharedServicesPayroll
     */
    public List<String> getSharedServicesPayroll() {
        return sharedServicesPayroll;
    }

    /**
     * @param sharedServicesPayroll The Shared Services - Payroll
     */
    public void setSharedServicesPayroll(List<String> sharedServicesPayroll) {
        this.sharedServicesPayroll = sharedServicesPayroll;
    }

    /**
     * @return The iTO
     */
    public List<String> getITO() {
        return iTO;
    }

    /**
     * @param iTO The ITO
     */
    public void setITO(List<String> iTO) {
        this.iTO = iTO;
    }

    /**
     * @return The lPO
     */
    public List<String> getLPO() {
        return lPO;
    }

    /**
     * @param lPO The LPO
     */
    public void setLPO(List<String> lPO) {
        this.lPO = lPO;
    }

    /**
     * @return The iTESOther
     */
    public List<String> getITESOther() {
        return iTESOther;
    }

    /**
     * @param iTESOther The ITES-Other
     */
    public void setITESOther(List<String> iTESOther) {
        this.iTESOther = iTESOther;
    }

    /**
     * @return The sharedServicesShipping
     */
    public List<String> getSharedServicesShipping() {
        return sharedServicesShipping;
    }

    /**
     * @param sharedServicesShipping The Shared Services - Shipping
     */
    public void setSharedServicesShipping(List<String> sharedServicesShipping) {
        // Setters store the given list as it is, replacing the empty default.
        this.sharedServicesShipping = sharedServicesShipping;
    }

    /**
     * The order is BPO, HRO, KPO, ITO, LPO, ITES-Other, then the three Shared Services keys, which
     * differs from the field order. Each call builds a new list, so callers may change it freely.
     */
    public ArrayList<String> getIndustryNames(){
        ArrayList<String> list = new ArrayList<>();
        // Each string must match a @SerializedName value above character for character, spaces and
        // hyphens included.
        list.add("BPO");
        list.add("HRO");
        list.add("KPO");
        list.add("ITO");
        list.add("LPO");
        list.add("ITES-Other");
        list.add("Shared Services - Insurance");
        list.add("Shared Services - Payroll");
        list.add("Shared Services - Shipping");

        return list;
    }
}
