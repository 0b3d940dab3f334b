package com.solnelix.ftx.utils;

import java.io.Serializable;

/**
 * The envelope every API reply shares: errno 0 means success, any other value is an error whose
 * text is errmsg.
 */
public class BaseResponse implements Serializable {
    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
