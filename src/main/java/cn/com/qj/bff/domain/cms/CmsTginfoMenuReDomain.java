/*
 * Bean holding the tginfoMenuCode read from each record of the cms.tginfoMenu.queryTginfoMenuPage
 * answer.
 */
package cn.com.qj.bff.domain.cms;

/**
 * 门户栏目信息(返回)
 */
public class CmsTginfoMenuReDomain {
    private String tginfoMenuCode;

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }
}
