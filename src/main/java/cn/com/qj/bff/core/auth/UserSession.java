/*
 * Holds the signed-in user's codes as a plain bean. SpringmvcController reads it from the HTTP
 * session under a fixed key and copies userPcode into queries as memberCode.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserSession implements Serializable {
    /**
     * A fixed version lets stored sessions still be read after a recompile, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String userPcode;
    private String merberCompname;
    private String companyCode;

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
