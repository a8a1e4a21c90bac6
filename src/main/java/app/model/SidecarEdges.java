/*
 * List of Edge wrappers for child media; Gson leaves it null when the "edges" key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SidecarEdges implements Serializable {
    @SerializedName("edges")
    public List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
