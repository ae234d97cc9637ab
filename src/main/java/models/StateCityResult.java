package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model with one string list for each state key, Maharashtra and Karnataka. Each list starts
 * empty, so a missing key gives an empty list, and state keys not declared here are skipped during
 * parsing.
 */
public class StateCityResult {

    /**
     * The annotation value must match the reply's capitalised key exactly.
     */
    @SerializedName("Maharashtra")
    @Expose
    private List<String> maharashtra = new ArrayList<>();
    @SerializedName("Karnataka")
    @Expose
    private List<String> karnataka = new ArrayList<>();

    /**
     * @return The maharashtra
     */
    public List<String> getMaharashtra() {
        return maharashtra;
    }

    /**
     * @param maharashtra The Maharashtra
     */
    public void setMaharashtra(List<String> maharashtra) {
        this.maharashtra = maharashtra;
    }

    /**
     * @return The karnataka
     */
    public List<String> getKarnataka() {
        return karnataka;
    }

    /**
     * @param karnataka The Karnataka
     */
    public void setKarnataka(List<String> karnataka) {
        this.karnataka = karnataka;
    }
}
