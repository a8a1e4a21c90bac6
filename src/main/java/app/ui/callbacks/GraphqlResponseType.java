/*
 * Subclasses Gson's TypeToken so that the generic GraphqlResponse type can be passed to Gson for
 * parsing.
 */
package app.ui.callbacks;

import com.google.gson.reflect.TypeToken;
import com.velrera.socialparadise.activity.InstagramActivity;

import app.model.GraphqlResponse;

// Captures the GraphqlResponse type for Gson
public class GraphqlResponseType extends TypeToken<GraphqlResponse> {

    public GraphqlResponseType(InstagramActivity.ResponseCallback callback) {
    }
}
