/*
 * Plain bean that Jackson fills from each record of the cms.contlist.queryContlistPage answer;
 * fields absent from the answer stay null.
 */
package cn.com.qj.bff.domain.cms;

/**
 * 内容列表(返回)
 */
public class CmsContlistReDomain {
    private String contlistCode;
    private String contlistName;
    private String conttitleCode;
    /**
     * Integer rather than int, so a row without an order value reads as null instead of 0.
     */
    private Integer contlistOrder;

    public String getContlistCode() {
        return contlistCode;
    }

    public void setContlistCode(String contlistCode) {
        this.contlistCode = contlistCode;
    }

    public String getContlistName() {
        return contlistName;
    }

    public void setContlistName(String contlistName) {
        this.contlistName = contlistName;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public Integer getContlistOrder() {
        return contlistOrder;
    }

    public void setContlistOrder(Integer contlistOrder) {
        this.contlistOrder = contlistOrder;
    }
}
