/*
 * Declares the two calls on posts_recents: adding one MediaMeta and reading back every stored row.
 */
package app.common.core.dao;

import app.model.MediaMeta;

import java.util.List;

/**
 * Recent reposts kept in the posts_recents table. Deleting goes through
 * PostDaoImpl.deletionAdapter.
 */
public interface PostDao {

    /**
     * Returns the new row id, which is the post's count.
     */
    long insert(MediaMeta post);

    List<MediaMeta> getAll();
}
