/*
 * Moves the repost tag of one list row to the bottom-right corner when clicked. It sets the tag's
 * background drawable and the gravity of the layout that holds it.
 */
package app.ui.adapters;

import android.view.Gravity;
import android.view.View;

import com.velrera.socialparadise.R;

import androidx.core.content.ContextCompat;

public class BottomRightListener implements View.OnClickListener {
    public final RepostAdapter.RepostViewHolder holder;
    public final RepostAdapter host;
    public BottomRightListener(RepostAdapter host, RepostAdapter.RepostViewHolder holder){
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This corner uses bg_card_repost, the drawable without a corner suffix. The other three
        // corner listeners each load their own suffixed drawable.
        holder.repostTag.setBackground(ContextCompat.getDrawable(host.context, R.drawable.bg_card_repost));
        holder.repostGravity.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
    }
}
