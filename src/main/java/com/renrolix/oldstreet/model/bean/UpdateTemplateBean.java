/*
 * Carries one template slot's content and file data as public fields, with a nested FileExt for
 * cover, duration and other file details.
 */
package com.renrolix.oldstreet.model.bean;

public class UpdateTemplateBean {

    public String Id;
    public String FileUid;
    public String Content;
    public String PlaceholderNumber;
    /**
     * A String field and the nested class both use the name FileExt; Java keeps type and field
     * names apart, so mFileExt's type is the nested class, not this String.
     */
    public String FileExt;
    public int FileType;
    public long Size;
    public FileExt mFileExt;
    public boolean IsEditContent;

    public static class extContent{
        public String address;
    }

    public static class FileExt {
        public String cover_url;
        public long duration;
       public String audio;

        public String outurl;
        public String file_id;
        public String totalpage;

        public FileExt() {
        }

        public FileExt(String cover_url) {
            this.cover_url = cover_url;
        }

        public FileExt(String cover_url, long duration) {
            this.cover_url = cover_url;
            this.duration = duration;
        }

        public FileExt(long duration) {
            this.duration = duration;
        }
    }
}
