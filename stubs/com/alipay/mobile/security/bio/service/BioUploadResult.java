// Stand-in for ZOLOZ's com.alipay.mobile.security.bio.service.BioUploadResult (closed SDK, not
// served): the server's answer to an upload. There is no ZOLOZ server here.
package com.alipay.mobile.security.bio.service;

public class BioUploadResult {
    public int productRetCode;
    public String subCode;
    public String subMsg;
}
