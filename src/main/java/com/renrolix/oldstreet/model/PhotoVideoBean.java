/*
 * Response shape for files attached to a place: a request id, a total count, the server time and a
 * list of place file entries. Each entry ties a place to outer type and outer ids and carries a
 * file_info block with URL, name, size, type, creation time and a list of name/value metadata
 * pairs. Every nested level implements Serializable, so the whole tree can be written out as one
 * object graph.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class PhotoVideoBean implements Serializable{


    public FindAboutPlaceFilesResponseBean find_about_place_files_response;

    public static class FindAboutPlaceFilesResponseBean implements Serializable {

        public String request_id;
        public int total_item;
        public String server_now_time;

        public PlaceFileListBean place_file_list;

        public static class PlaceFileListBean implements Serializable {
            public List<PlaceFileBean> place_file;

            public static class PlaceFileBean implements Serializable {

                public int id;
                public int place_id;
                public int publish_type;
                public String outer_type;
                public int outer_type_id;
                public int outer_file_id;
                public FileInfoBean file_info;
                public int outer_id;

                public static class FileInfoBean implements Serializable {

                    public String file_url;
                    public String name;
                    /**
                     * Held as int, so a size above 2147483647 bytes cannot be stored.
                     */
                    public int size;
                    public int file_id;
                    public String create_time;
                    public String file_type;
                    /**
                     * Metadata has no fixed fields; a reader scans meta_data for the entry whose
                     * name it wants and takes its value string.
                     */
                    public MetaDataListBean meta_data_list;

                    public static class MetaDataListBean implements Serializable {
                        public List<MetaDataBean> meta_data;

                        public static class MetaDataBean implements Serializable {
                            public String name;
                            public String value;
                        }
                    }
                }
            }
        }
    }
}
