package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The photos that a picture browser opens with, parsed from the JSON text of its Intent.
 */
public class PictureBean implements Serializable {

    private int index;
    private String travelId;
    private FilesBean files;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public FilesBean getFiles() {
        return files;
    }

    public void setFiles(FilesBean files) {
        this.files = files;
    }

    public static class FilesBean implements Serializable {

        private List<FileBean> file;

        public List<FileBean> getFile() {
            return file;
        }

        public void setFile(List<FileBean> file) {
            this.file = file;
        }

        public static class FileBean implements Serializable {

            private int file_type;
            private String file_uid;
            private String out_address_name;
            private String tag;
            private String id;
            private String file_ext;

            public int getFile_type() {
                return file_type;
            }

            public void setFile_type(int file_type) {
                this.file_type = file_type;
            }

            public String getFile_uid() {
                return file_uid;
            }

            public void setFile_uid(String file_uid) {
                this.file_uid = file_uid;
            }

            public String getOut_address_name() {
                return out_address_name;
            }

            public void setOut_address_name(String out_address_name) {
                this.out_address_name = out_address_name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFile_ext() {
                return file_ext;
            }

            public void setFile_ext(String file_ext) {
                this.file_ext = file_ext;
            }
        }
    }
}
