/*
 * Asks the user to confirm, then deletes one post from the local Room database and removes it from
 * the repost list. The delete runs on an IO thread inside a transaction. The adapter's list and
 * the RecyclerView change on the main thread only after the delete completes. When the list
 * becomes empty, the adapter's buttons layout is shown again.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.velrera.socialparadise.room.PostsDatabase;

import app.common.core.dao.PostDao;
import app.common.core.dao.PostDaoImpl;
import app.model.MediaMeta;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class DeletePostListener implements View.OnClickListener {
    public final RepostAdapter host;
    public final MediaMeta post;
    public final int position;
    public DeletePostListener(RepostAdapter repostAdapter, MediaMeta media, int position) {
        this.host = repostAdapter;
        this.post = media;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built with the adapter's context, so it belongs to the same window as the
        // list.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host.context);
        builder.setTitle("Delete post");
        builder.setMessage("Are you sure do you want to remove this post from your recents?");
        // Only "Yes" starts the database work. Closing the dialog in any other way leaves the post
        // in place.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Action action = new Action() {
                            @Override
                            public void run() {
                                // Runs on the IO scheduler, off the main thread. The DAO comes
                                // from the shared database instance and is cast to PostDaoImpl to
                                // reach its database and deletionAdapter.
                                PostDao postsDao = PostsDatabase.getInstance(host.context).getPostsDao();
                                // generated delete of the DAO, written out
                                PostDaoImpl postsDaoImpl = (PostDaoImpl) postsDao;
                                // endTransaction() is in finally, so it follows beginTransaction() on
                                // every path. setTransactionSuccessful() is reached only after the
                                // delete ran.
                                postsDaoImpl.database.beginTransaction();
                                try {
                                    // handle(post) deletes the row that matches the post's entity
                                    // key.
                                    EntityDeletionOrUpdateAdapter<MediaMeta> deletionAdapter = postsDaoImpl.deletionAdapter;
                                    deletionAdapter.handle(post);
                                    postsDaoImpl.database.setTransactionSuccessful();
                                } finally {
                                    postsDaoImpl.database.endTransaction();
                                }
                            }
                        };
                        // The post and list change only in onComplete(). A throwable that reaches
                        // onError(Throwable) leaves both as they were.
                        Completable.fromAction(action)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CompletableObserver() {
                                    // The Disposable is not kept, so nothing here cancels the
                                    // delete once it has started.
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // Notifies at the post's index now, not the bind-time
                                        // position, which goes stale once an earlier post is gone.
                                        int index = host.posts.indexOf(post);
                                        // After the remove, the notified index matches the list
                                        // the adapter now holds, so the RecyclerView's item count
                                        // stays in step.
                                        host.posts.remove(post);
                                        host.notifyItemRangeRemoved(index, 1);

                                        // For example, deleting the only remaining post makes
                                        // posts empty, and buttonsLayout becomes visible.
                                        if(host.posts.isEmpty())
                                            host.buttonsLayout.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError(Throwable error) {

                                    }
                                });

                    }
                });
        // "No" only closes the dialog and leaves the database and the list unchanged.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // show() returns at once. The delete happens later, from the positive button's callback.
        builder.create().show();
    }
}
