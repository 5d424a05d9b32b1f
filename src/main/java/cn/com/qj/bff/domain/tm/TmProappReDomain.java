/*
 * Bean holding the oauthEnvCode read from tm.proapp.getProappByCode and from each queryProappPage
 * record.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 产品应用(返回)
 */
public class TmProappReDomain {
    private String oauthEnvCode;

    public String getOauthEnvCode() {
        return oauthEnvCode;
    }

    public void setOauthEnvCode(String oauthEnvCode) {
        this.oauthEnvCode = oauthEnvCode;
    }
}
