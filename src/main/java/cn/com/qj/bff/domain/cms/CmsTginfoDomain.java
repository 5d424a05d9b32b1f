/*
 * Request and record bean for a Tginfo entry. CmsTginfoServiceImpl posts the whole bean as the
 * body of its save and update calls. CmsTginfoReDomain extends it without adding anything, so
 * reads return these same fields. Every field uses a wrapper type, so an unset value stays null
 * rather than 0 or false.
 */
package cn.com.qj.bff.domain.cms;

/**
 * 门户主体信息
 */
public class CmsTginfoDomain {
    /**
     * Numeric key. getTginfo and deleteTginfo send only this value, under the name tginfoId;
     * updateTginfoState sends it together with the two state values.
     */
    private Integer tginfoId;
    private String tginfoCode;
    private String tginfoName;
    /**
     * Same key that SpringmvcController.assemMapParam fills in query maps with the configured
     * tenant code.
     */
    private String tenantCode;
    /**
     * proappCode and oauthEnvCode share their names with values SpringmvcController reads from
     * configuration (bff.proappCode, bff.oauthEnvCode).
     */
    private String proappCode;
    private String oauthEnvCode;
    private String channelCode;
    private String goodsClass;
    /**
     * Same key that getBusMemberCodeQueryMapParams fills with the session user's userPcode.
     */
    private String memberCode;
    private String memberName;
    private String memberMcode;
    private String memberMname;
    /**
     * State value that updateTginfoState changes; that call sends the caller's expected old state
     * alongside the new one.
     */
    private Integer dataState;

    public Integer getTginfoId() {
        return tginfoId;
    }

    public void setTginfoId(Integer tginfoId) {
        this.tginfoId = tginfoId;
    }

    public String getTginfoCode() {
        return tginfoCode;
    }

    public void setTginfoCode(String tginfoCode) {
        this.tginfoCode = tginfoCode;
    }

    public String getTginfoName() {
        return tginfoName;
    }

    public void setTginfoName(String tginfoName) {
        this.tginfoName = tginfoName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }

    public String getOauthEnvCode() {
        return oauthEnvCode;
    }

    public void setOauthEnvCode(String oauthEnvCode) {
        this.oauthEnvCode = oauthEnvCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
