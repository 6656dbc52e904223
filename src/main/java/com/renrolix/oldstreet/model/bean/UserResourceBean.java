/*
 * Holds a parsed response nested as response, then library info, then two branches: FilesBean with
 * a list of FileBean entries, each carrying a URL and a list of name/value MetaDataBean pairs, and
 * UserFileLibrarySummaryBean with two capacities and a list of per-type counts. Apart from the
 * public file_cat, fields are private with getters only, so they are filled by reflection or
 * deserialization. Getters return fields as they are, so lists are shared with the caller rather
 * than copied, and any level may be null.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.user.filelibrary.recent.info (StringHttp), as the screens read it.
 */
public class UserResourceBean implements Serializable {
    private GetUserRecnetLibraryResponseBean get_user_recnet_library_response;

    public GetUserRecnetLibraryResponseBean getGet_user_recnet_library_response() {
        return get_user_recnet_library_response;
    }

    public static class GetUserRecnetLibraryResponseBean implements Serializable {
        private RecentUserFileLibraryInfoBean recent_user_file_library_info;

        public RecentUserFileLibraryInfoBean getRecent_user_file_library_info() {
            return recent_user_file_library_info;
        }

        public static class RecentUserFileLibraryInfoBean implements Serializable {
            private FilesBean files;
            /**
             * A primitive, so a missing value reads as 0 and cannot be told apart from a real 0.
             */
            private int memory_page_count;
            private UserFileLibrarySummaryBean user_file_library_summary;

            public FilesBean getFiles() {
                return files;
            }

            public int getMemory_page_count() {
                return memory_page_count;
            }

            public UserFileLibrarySummaryBean getUser_file_library_summary() {
                return user_file_library_summary;
            }

            public static class FilesBean implements Serializable {
                private List<FileBean> file;

                public List<FileBean> getFile() {
                    return file;
                }

                public static class FileBean implements Serializable {
                    /**
                     * file_cat is public and has no getter; callers read or overwrite it directly.
                     */
                    public String file_cat;
                    private String file_url;
                    private MetaDataListBean meta_data_list;

                    public String getFile_url() {
                        return file_url;
                    }

                    public MetaDataListBean getMeta_data_list() {
                        return meta_data_list;
                    }

                    public static class MetaDataListBean implements Serializable {
                        /**
                         * A list rather than a map, so finding a value by name means scanning the
                         * entries; nothing here stops two entries from sharing a name, and a
                         * forward scan then returns the first one.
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

            public static class UserFileLibrarySummaryBean implements Serializable {
                /**
                 * current_capacity and max_capacity are longs with no unit stated here. To get a
                 * share, divide as double: in long arithmetic 300 / 1000 gives 0, while 300.0 /
                 * 1000 gives 0.3. A max_capacity of 0 makes long division throw
                 * ArithmeticException.
                 */
                private long current_capacity;
                private FilesCountListBean files_count_list;
                private long max_capacity;

                public long getCurrent_capacity() {
                    return current_capacity;
                }

                public FilesCountListBean getFiles_count_list() {
                    return files_count_list;
                }

                public long getMax_capacity() {
                    return max_capacity;
                }

                public static class FilesCountListBean implements Serializable {
                    /**
                     * Entries stay in the order they arrive and are not keyed, so duplicate
                     * file_type entries remain separate and a total means summing item_count
                     * across all of them.
                     */
                    private List<FilesCountBean> files_count;

                    public List<FilesCountBean> getFiles_count() {
                        return files_count;
                    }

                    public static class FilesCountBean implements Serializable {
                        private String file_type;
                        private int item_count;

                        public String getFile_type() {
                            return file_type;
                        }

                        public int getItem_count() {
                            return item_count;
                        }
                    }
                }
            }
        }
    }
}
