package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.user.filelibrary.files.list.get.
 */
public class MaterialPicBean implements Serializable {

    private FindUserFileLibraryResponseBean find_user_file_library_response;

    public FindUserFileLibraryResponseBean getFind_user_file_library_response() {
        return find_user_file_library_response;
    }

    public void setFind_user_file_library_response(FindUserFileLibraryResponseBean find_user_file_library_response) {
        this.find_user_file_library_response = find_user_file_library_response;
    }

    public static class FindUserFileLibraryResponseBean implements Serializable {

        private FilesBean files;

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

                private String file_url;
                private String file_type;
                public String file_ext;
                public boolean isSelect;
                public String file_cat;
                private MetaDataListBean meta_data_list;
                private String name;
                private long size;
                private String create_time;
                private int file_id;
                public String content;
                public String library_id;

                public String getFile_url() {
                    return file_url;
                }

                public void setFile_url(String file_url) {
                    this.file_url = file_url;
                }

                public String getFile_type() {
                    return file_type;
                }

                public void setFile_type(String file_type) {
                    this.file_type = file_type;
                }

                public String getFile_ext() {
                    return file_ext;
                }

                public void setFile_ext(String file_ext) {
                    this.file_ext = file_ext;
                }

                public boolean isIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public String getFile_cat() {
                    return file_cat;
                }

                public void setFile_cat(String file_cat) {
                    this.file_cat = file_cat;
                }

                public MetaDataListBean getMeta_data_list() {
                    return meta_data_list;
                }

                public void setMeta_data_list(MetaDataListBean meta_data_list) {
                    this.meta_data_list = meta_data_list;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getSize() {
                    return size;
                }

                public void setSize(long size) {
                    this.size = size;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getLibrary_id() {
                    return library_id;
                }

                public void setLibrary_id(String library_id) {
                    this.library_id = library_id;
                }

                public static class MetaDataListBean implements Serializable {

                    private List<MetaDataBean> meta_data;

                    public List<MetaDataBean> getMeta_data() {
                        return meta_data;
                    }

                    public void setMeta_data(List<MetaDataBean> meta_data) {
                        this.meta_data = meta_data;
                    }

                    public static class MetaDataBean implements Serializable {

                        private String name;
                        private String value;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }
                    }
                }
            }
        }
    }
}
