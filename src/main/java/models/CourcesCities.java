package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CourcesCities {

    /**
     * The key is spelled tecnical in the JSON as well; the field can be renamed, but the
     * annotation value must stay as it is.
     */
    @SerializedName("tecnical")
    @Expose
    private List<String> tecnical = new ArrayList<>();
    @SerializedName("voiceprocess")
    @Expose
    private List<String> voiceprocess = new ArrayList<>();
    @SerializedName("assistant")
    @Expose
    private List<String> assistant = new ArrayList<>();
    /**
     * The key contains a space, which no Java field name can, so this annotation is the only link
     * between the key and the field.
     */
    @SerializedName("android voice")
    @Expose
    private List<String> androidVoice = new ArrayList<>();

    /**
     * @return The tecnical
     */
    public List<String> getTecnical() {
        return tecnical;
    }

    /**
     * @param tecnical The tecnical
     */
    public void setTecnical(List<String> tecnical) {
        this.tecnical = tecnical;
    }

    /**
     * @return The voiceprocess
     */
    public List<String> getVoiceprocess() {
        return voiceprocess;
    }

    /**
     * @param voiceprocess The voiceprocess
     */
    public void setVoiceprocess(List<String> voiceprocess) {
        this.voiceprocess = voiceprocess;
    }

    /**
     * @return The assistant
     */
    public List<String> getAssistant() {
        return assistant;
    }

    /**
     * @param assistant The assistant
     */
    public void setAssistant(List<String> assistant) {
        this.assistant = assistant;
    }

    /**
     * @return The androidVoice
     */
    public List<String> getAndroidVoice() {
        return androidVoice;
    }

    /**
     * @param androidVoice The android voice
     */
    public void setAndroidVoice(List<String> androidVoice) {
        this.androidVoice = androidVoice;
    }
}
