/*
 * Gson target for a tray of ReelBucket entries plus a status string; getTray returns null if
 * "tray" is absent.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ReelTrayResponse implements Serializable {

    @SerializedName("tray")
    public ArrayList<ReelBucket> tray;

    @SerializedName("status")
    public String status;

    public ArrayList<ReelBucket> getTray() {
        return tray;
    }

}
