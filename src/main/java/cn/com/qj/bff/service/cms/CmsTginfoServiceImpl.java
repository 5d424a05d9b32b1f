/*
 * Each method is one remote call. Save and update post the whole bean; the id-based methods post a
 * small map built by param; the query posts the caller's map. Writes read the reply as
 * HtmlJsonReBean, so a failure reported in the body arrives in that bean rather than as an
 * exception. An empty reply gives null.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.service.LaserBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CmsTginfoServiceImpl extends LaserBaseService implements CmsTginfoService {
    @Override
    public HtmlJsonReBean saveTginfo(CmsTginfoDomain cmsTginfoDomain) {
        return call("cms.tginfo.saveTginfo", cmsTginfoDomain, HtmlJsonReBean.class);
    }

    @Override
    public CmsTginfoReDomain getTginfo(Integer tginfoId) {
        // Body is {tginfoId: id}; a null id is still sent, as a null value.
        return call("cms.tginfo.getTginfo", param("tginfoId", tginfoId), CmsTginfoReDomain.class);
    }

    @Override
    public HtmlJsonReBean updateTginfo(CmsTginfoDomain cmsTginfoDomain) {
        return call("cms.tginfo.updateTginfo", cmsTginfoDomain, HtmlJsonReBean.class);
    }

    @Override
    public HtmlJsonReBean deleteTginfo(Integer tginfoId) {
        return call("cms.tginfo.deleteTginfo", param("tginfoId", tginfoId), HtmlJsonReBean.class);
    }

    @Override
    public HtmlJsonReBean updateTginfoState(Integer tginfoId, Integer dataState, Integer oldDataState) {
        // All three values go into one map; HashMap keeps null values, so an unset one is sent as
        // null rather than left out.
        return call("cms.tginfo.updateTginfoState",
                param("tginfoId", tginfoId, "dataState", dataState, "oldDataState", oldDataState), HtmlJsonReBean.class);
    }

    @Override
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> param) {
        return call("cms.tginfo.queryTginfoPage", param, SupQueryResult.class, CmsTginfoReDomain.class);
    }

    @Override
    public HtmlJsonReBean loadcache() {
        // param() with no arguments gives an empty map, so the body is an empty JSON object.
        return call("cms.tginfo.loadcache", param(), HtmlJsonReBean.class);
    }
}
