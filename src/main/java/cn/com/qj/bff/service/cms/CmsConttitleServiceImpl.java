/*
 * Maps each query to its API code through LaserBaseService.call and reads the reply as
 * SupQueryResult typed with the matching record bean.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.service.LaserBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Being a Spring bean lets the inherited fields receive the base URL and ObjectMapper; an instance
 * made with new would have neither.
 */
@Service
public class CmsConttitleServiceImpl extends LaserBaseService implements CmsConttitleService {
    @Override
    public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(Map<String, Object> param) {
        // Passing the element class makes the records CmsConttitleReDomain objects; an empty reply
        // gives null.
        return call("cms.conttitle.queryConttitlePage", param, SupQueryResult.class, CmsConttitleReDomain.class);
    }

    @Override
    public SupQueryResult<CmsContlistReDomain> queryContlistPage(Map<String, Object> param) {
        return call("cms.contlist.queryContlistPage", param, SupQueryResult.class, CmsContlistReDomain.class);
    }
}
