/*
 * Carries a list of files together with an index and a travelId, with every field read-only
 * through getters. The index is a primitive int, so it is 0 when never set.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class PictureBean implements Serializable {
    private FilesBean files;
    private int index;
    private String travelId;

    public FilesBean getFiles() {
        return files;
    }

    public int getIndex() {
        return index;
    }

    public String getTravelId() {
        return travelId;
    }

    public static class FilesBean implements Serializable {
        private List<FileBean> file;

        public List<FileBean> getFile() {
            return file;
        }

        public static class FileBean implements Serializable {
            private String file_ext;
            /**
             * file_type is an int code and file_ext a String, both kept as they came; nothing here
             * maps either one to a kind of file.
             */
            private int file_type;
            private String file_uid;
            private int id;
            private String out_address_name;
            private String tag;

            public String getFile_ext() {
                return file_ext;
            }

            public int getFile_type() {
                return file_type;
            }

            public String getFile_uid() {
                return file_uid;
            }

            public int getId() {
                return id;
            }

            public String getOut_address_name() {
                return out_address_name;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
