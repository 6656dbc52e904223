package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.user.filelibrary.recent.info.
 */
public class UserResourceBean implements Serializable {

    private GetUserRecnetLibraryResponseBean get_user_recnet_library_response;

    public GetUserRecnetLibraryResponseBean getGet_user_recnet_library_response() {
        return get_user_recnet_library_response;
    }

    public void setGet_user_recnet_library_response(GetUserRecnetLibraryResponseBean get_user_recnet_library_response) {
        this.get_user_recnet_library_response = get_user_recnet_library_response;
    }

    public static class GetUserRecnetLibraryResponseBean implements Serializable {

        private RecentUserFileLibraryInfoBean recent_user_file_library_info;

        public RecentUserFileLibraryInfoBean getRecent_user_file_library_info() {
            return recent_user_file_library_info;
        }

        public void setRecent_user_file_library_info(RecentUserFileLibraryInfoBean recent_user_file_library_info) {
            this.recent_user_file_library_info = recent_user_file_library_info;
        }

        public static class RecentUserFileLibraryInfoBean implements Serializable {

            private UserFileLibrarySummaryBean user_file_library_summary;
            private int memory_page_count;
            private FilesBean files;

            public UserFileLibrarySummaryBean getUser_file_library_summary() {
                return user_file_library_summary;
            }

            public void setUser_file_library_summary(UserFileLibrarySummaryBean user_file_library_summary) {
                this.user_file_library_summary = user_file_library_summary;
            }

            public int getMemory_page_count() {
                return memory_page_count;
            }

            public void setMemory_page_count(int memory_page_count) {
                this.memory_page_count = memory_page_count;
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

                    public String file_cat;
                    private MetaDataListBean meta_data_list;
                    private String file_url;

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

                    public String getFile_url() {
                        return file_url;
                    }

                    public void setFile_url(String file_url) {
                        this.file_url = file_url;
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

            public static class UserFileLibrarySummaryBean implements Serializable {

                private long max_capacity;
                private long current_capacity;
                private FilesCountListBean files_count_list;

                public long getMax_capacity() {
                    return max_capacity;
                }

                public void setMax_capacity(long max_capacity) {
                    this.max_capacity = max_capacity;
                }

                public long getCurrent_capacity() {
                    return current_capacity;
                }

                public void setCurrent_capacity(long current_capacity) {
                    this.current_capacity = current_capacity;
                }

                public FilesCountListBean getFiles_count_list() {
                    return files_count_list;
                }

                public void setFiles_count_list(FilesCountListBean files_count_list) {
                    this.files_count_list = files_count_list;
                }

                public static class FilesCountListBean implements Serializable {

                    private List<FilesCountBean> files_count;

                    public List<FilesCountBean> getFiles_count() {
                        return files_count;
                    }

                    public void setFiles_count(List<FilesCountBean> files_count) {
                        this.files_count = files_count;
                    }

                    public static class FilesCountBean implements Serializable {

                        private String file_type;
                        private int item_count;

                        public String getFile_type() {
                            return file_type;
                        }

                        public void setFile_type(String file_type) {
                            this.file_type = file_type;
                        }

                        public int getItem_count() {
                            return item_count;
                        }

                        public void setItem_count(int item_count) {
                            this.item_count = item_count;
                        }
                    }
                }
            }
        }
    }
}
