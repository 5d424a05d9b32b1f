/*
 * Bean holding the conttitleCode read from the cms.conttitle.queryConttitlePage answer.
 */
package cn.com.qj.bff.domain.cms;

/**
 * 内容栏目(返回)
 */
public class CmsConttitleReDomain {
    private String conttitleCode;

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }
}
