/*
 * Sends both codes as a two-key map to org.company.getCompanyByCode and reads the reply as
 * OrgCompanyReDomain; an empty reply gives null.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.service.LaserBaseService;

import org.springframework.stereotype.Service;

@Service
public class OrgCompanyServiceImpl extends LaserBaseService implements OrgCompanyService {
    @Override
    public OrgCompanyReDomain getCompanyByCode(String tenantCode, String companyCode) {
        return call("org.company.getCompanyByCode", param("tenantCode", tenantCode, "companyCode", companyCode),
                OrgCompanyReDomain.class);
    }
}
