/*
 * Read-only record of one saved GIF.
 */
package com.lordevo.youxianzeling.shitiduixiang;

/**
 * One saved GIF: its row id in the store and the path of its file. Gson writes and reads it by
 * these two fields.
 */
public class AIImageInfo {
    private long id;
    private String StringPath;

    /**
     * New records use id 0; the store leaves the id out on insert and assigns the real one.
     */
    public AIImageInfo(long id, String StringPath) {
        this.id = id;
        this.StringPath = StringPath;
    }

    public long getId() {
        return id;
    }

    public String getStringPath() {
        return StringPath;
    }
}
