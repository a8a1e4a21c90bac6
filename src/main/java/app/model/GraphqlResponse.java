/*
 * Top-level Gson target; media is reached as getGraphql().getShortcodeMedia(), and Gson leaves
 * either level null if its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GraphqlResponse implements Serializable {
    @SerializedName("graphql")
    public GraphqlData graphql;

    public GraphqlData getGraphql() {
        return graphql;
    }
}
