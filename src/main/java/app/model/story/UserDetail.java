/*
 * Wrapper whose only field is the "user" object, parsed as a UserProfile.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserDetail implements Serializable {

    @SerializedName("user")
    public UserProfile user;
}
