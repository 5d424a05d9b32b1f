/*
 * Pages through Tginfo menu records; the param map holds the query conditions sent as the request
 * body.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/**
 * 门户栏目信息服务
 */
public interface CmsTginfoMenuService {
    SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> param);
}
