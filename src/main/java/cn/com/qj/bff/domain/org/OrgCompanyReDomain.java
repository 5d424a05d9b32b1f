/*
 * Bean holding the userinfoCode read from the org.company.getCompanyByCode answer.
 */
package cn.com.qj.bff.domain.org;

/**
 * 公司(返回)
 */
public class OrgCompanyReDomain {
    private String userinfoCode;

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }
}
