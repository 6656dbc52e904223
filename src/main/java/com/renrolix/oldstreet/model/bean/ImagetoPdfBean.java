/*
 * Holds the result of an image-to-PDF request: an outer bean wrapping one response that carries a
 * file URL, a request id and a server time, all as Strings.
 */
package com.renrolix.oldstreet.model.bean;

/**
 * 图片合成pdf
 */
public class ImagetoPdfBean {
    /**
     * Null until set, so callers check it before reading file_url.
     */
    private ConvertImageToPdfResponseBean convert_image_to_pdf_response;

    public ConvertImageToPdfResponseBean getConvert_image_to_pdf_response() {
        return convert_image_to_pdf_response;
    }

    public void setConvert_image_to_pdf_response(ConvertImageToPdfResponseBean convert_image_to_pdf_response) {
        this.convert_image_to_pdf_response = convert_image_to_pdf_response;
    }

    public static class ConvertImageToPdfResponseBean {
        private String file_url;
        private String request_id;
        /**
         * Kept as a String; nothing here parses it, so callers convert it themselves.
         */
        private String server_now_time;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }
    }
}
