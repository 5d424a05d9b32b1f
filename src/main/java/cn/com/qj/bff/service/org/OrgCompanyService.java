/*
 * Looks up one company by tenant and company code.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgCompanyReDomain;

/**
 * 公司服务
 */
public interface OrgCompanyService {
    OrgCompanyReDomain getCompanyByCode(String tenantCode, String companyCode);
}
