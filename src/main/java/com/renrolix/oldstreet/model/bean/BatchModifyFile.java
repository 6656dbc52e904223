/*
 * Serializable triple naming a file by id and type and the place it belongs to, for batch changes.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

public class BatchModifyFile implements Serializable {


    /**
     * A boxed Long, so it may be null, while file_type and place_id default to 0.
     */
    public Long file_id;
    public int file_type;
    public int place_id;

    public BatchModifyFile() {
    }

    public BatchModifyFile(Long file_id, int file_type, int place_id) {
        this.file_id = file_id;
        this.file_type = file_type;
        this.place_id = place_id;
    }
}
