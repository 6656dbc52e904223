/*
 * Stand-in for the sosoliuda upload module's AuthInfo (the module and the Aliyun VOD SDK under it
 * are not served): the STS credentials, as the backend gives them, that an upload presents.
 */
package com.duoshu.grj.sosoliuda.upload;

public class AuthInfo {
    public String accessKeyId;
    public String accessKeySecret;
    public String expriedTime;
    public String securityToken;
}
