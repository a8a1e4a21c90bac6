package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.velrera.socialparadise.room.PostsDatabase;

import app.core.base.dao.PostDao;
import app.core.base.dao.PostDaoImpl;
import app.model.MediaMeta;

import e.e.b.b.f.a.oi;

import g.a.n.a;

/**
 * Deletes a repost after confirmation, removing the post from the local database away from the
 * click and then dropping it from the adapter's list.
 */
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
        e.e.b.c.x.b builder = new e.e.b.c.x.b(host.context);
        AlertController.AlertParams params = builder.a;
        params.f = "Delete post";
        params.h = "Are you sure do you want to remove this post from your recents?";
        builder.b("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a action = new a() {
                            @Override
                            public void run() {
                                // Runs the DAO's delete inline instead of through PostDao, so
                                // postsDao must be a PostDaoImpl or the cast throws.
                                PostDao postsDao = PostsDatabase.getInstance(host.context).getPostsDao();
                                // generated delete of the DAO, written out
                                PostDaoImpl postsDaoImpl = (PostDaoImpl) postsDao;
                                // database.d() is in finally, so it follows b() on every path. j()
                                // is reached only after the post was bound and the statement ran.
                                postsDaoImpl.database.b();
                                try {
                                    d.v.b deletionAdapter = postsDaoImpl.deletionAdapter;
                                    d.x.a.e_2 statement = deletionAdapter.a();
                                    try {
                                        // If binding or executing throws,
                                        // deletionAdapter.a(statement) is called before the
                                        // throwable is rethrown.
                                        deletionAdapter.a(statement, post);
                                    } catch (Throwable t) {
                                        deletionAdapter.a(statement);
                                        throw t;
                                    }
                                    d.x.a.f.f_2 frameworkStatement = (d.x.a.f.f_2) statement;
                                    try {
                                        frameworkStatement.a();
                                    } catch (Throwable t) {
                                        deletionAdapter.a(statement);
                                        throw t;
                                    }
                                    // frees the cached statement again
                                    if (frameworkStatement == deletionAdapter.c) {
                                        deletionAdapter.a.set(false);
                                    }
                                    postsDaoImpl.database.j();
                                } finally {
                                    postsDaoImpl.database.d();
                                }
                            }
                        };
                        g.a.o.b.b.a(action, "run is null");
                        // The post and list change only in c(). A throwable that reaches
                        // a(Throwable) leaves both as they were.
                        oi.a(new g.a.o.e.a.a(action))
                                .b(g.a.q.b.a())
                                .a(g.a.k.a.a.a())
                                .a(new g.a.c_2() {
                                    @Override
                                    public void a(g.a.l.b disposable) {

                                    }

                                    @Override
                                    public void c() {
                                        // Removes by object but notifies by the bind-time
                                        // position, so that position must still be the post's
                                        // index.
                                        host.posts.remove(post);
                                        host.a_4.a(position, 1);

                                        // After the last post is removed, the buttons layout is
                                        // shown again.
                                        if(host.posts.isEmpty())
                                            host.buttonsLayout.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void a(Throwable error) {

                                    }
                                });

                    }
                });
        builder.a("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.a().show();
    }
}
