/*
 * Holds result text and a request id, and can nest one instance of itself.
 */
package com.renrolix.oldstreet.model.bean;

public class NumberResultResponseBean {


    public String number_result;
    public String request_id;
    public NumberResultResponseBean number_result_response;
}
