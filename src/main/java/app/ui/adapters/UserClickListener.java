/*
 * Reports a tap on a user row to the adapter's MediaCallback, passing the position fixed at bind
 * time and the bucket now at that index.
 */
package app.ui.adapters;

import android.view.View;

public class UserClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final int position;

    public UserClickListener(UserListAdapter userListAdapter, int i) {
        this.adapter = userListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onMediaLoaded(position, this.adapter.users.get(position));
    }
}
