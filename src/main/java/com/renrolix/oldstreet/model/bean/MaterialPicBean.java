/*
 * Holds a page of files from a user's file library: the answer leads through
 * find_user_file_library_response and files to a list of file records. Each record mixes private
 * fields read through getters with public fields read and written directly, and adds a list of
 * name/value metadata pairs.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.user.filelibrary.files.list.get (StringHttp), as the screens read it.
 */
public class MaterialPicBean implements Serializable {
    private FindUserFileLibraryResponseBean find_user_file_library_response;

    public FindUserFileLibraryResponseBean getFind_user_file_library_response() {
        return find_user_file_library_response;
    }

    public static class FindUserFileLibraryResponseBean implements Serializable {
        private FilesBean files;

        public FilesBean getFiles() {
            return files;
        }

        public static class FilesBean implements Serializable {
            private List<FileBean> file;

            public List<FileBean> getFile() {
                return file;
            }

            public static class FileBean implements Serializable {
                /**
                 * content, file_cat, file_ext and library_id are public with no setter. library_id
                 * also has a getter, and both ways of reading it return the same value.
                 */
                public String content;
                private String create_time;
                public String file_cat;
                public String file_ext;
                private int file_id;
                /**
                 * file_type is a String here, whereas CollectionTourBean's file records keep it as
                 * an int, so the two cannot share comparison code.
                 */
                private String file_type;
                private String file_url;
                /**
                 * isSelect does not follow the underscore style of the other fields. It is public,
                 * defaults to false and has no accessor, so code sets and reads it directly on the
                 * record.
                 */
                public boolean isSelect;
                public String library_id;
                private MetaDataListBean meta_data_list;
                private String name;
                /**
                 * size is a long and file_id an int; both read as 0 when the answer omits them.
                 */
                private long size;

                public String getCreate_time() {
                    return create_time;
                }

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getFile_type() {
                    return file_type;
                }

                public void setFile_type(String file_type) {
                    this.file_type = file_type;
                }

                public String getFile_url() {
                    return file_url;
                }

                public void setFile_url(String file_url) {
                    this.file_url = file_url;
                }

                public String getLibrary_id() {
                    return library_id;
                }

                public MetaDataListBean getMeta_data_list() {
                    return meta_data_list;
                }

                public String getName() {
                    return name;
                }

                public long getSize() {
                    return size;
                }

                public static class MetaDataListBean implements Serializable {
                    /**
                     * The metadata is a list, not a map, so finding a value by name means scanning
                     * the list, and nothing here prevents two entries with the same name.
                     */
                    private List<MetaDataBean> meta_data;

                    public List<MetaDataBean> getMeta_data() {
                        return meta_data;
                    }

                    public static class MetaDataBean implements Serializable {
                        private String name;
                        private String value;

                        public String getName() {
                            return name;
                        }

                        public String getValue() {
                            return value;
                        }
                    }
                }
            }
        }
    }
}
