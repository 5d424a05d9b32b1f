/*
 * Sends the query map to cms.tginfoMenu.queryTginfoMenuPage and reads the reply as SupQueryResult
 * of CmsTginfoMenuReDomain, or null when the reply body is empty.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.service.LaserBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CmsTginfoMenuServiceImpl extends LaserBaseService implements CmsTginfoMenuService {
    @Override
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> param) {
        return call("cms.tginfoMenu.queryTginfoMenuPage", param, SupQueryResult.class, CmsTginfoMenuReDomain.class);
    }
}
