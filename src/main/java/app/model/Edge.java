/*
 * Wraps one MediaNode, mirroring the JSON "node" nesting used by each entry of an edges list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Edge implements Serializable {

    @SerializedName("node")
    public MediaNode node;

    public MediaNode getNode() {
        return node;
    }


}
