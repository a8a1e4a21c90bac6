/*
 * Click listener that opens LoginActivity from the Instagram activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.velrera.socialparadise.activity.InstagramActivity;
import com.velrera.socialparadise.activity.LoginActivity;

public class InstagramLoginClickListener implements android.view.View.OnClickListener {

    public final InstagramActivity activity;

    public InstagramLoginClickListener(InstagramActivity instagramActivity) {
        this.activity = instagramActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activity, LoginActivity.class);
        // The result comes back to InstagramActivity's onActivityResult under request code 100,
        // the same code InstagramLogoutClickListener uses to open the login screen.
        this.activity.startActivityForResult(intent, 100);
    }

}
