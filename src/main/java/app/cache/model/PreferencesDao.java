package app.cache.model;

import java.util.List;

/**
 * Reads and writes the single preferences row.
 */
public interface PreferencesDao {
    /**
     * Implemented with INSERT OR REPLACE, so inserting a model whose id already exists overwrites
     * that row instead of failing.
     */
    void insert(PreferencesModel model);

    List<PreferencesModel> getAll();
}
