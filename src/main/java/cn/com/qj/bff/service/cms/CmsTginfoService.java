/*
 * Save, read, update, delete, state change, paged query and cache reload for Tginfo records.
 * Writes report through HtmlJsonReBean; reads return the record bean or a paged result.
 * updateTginfoState takes the expected current state alongside the new one.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/**
 * 门户主体信息服务
 */
public interface CmsTginfoService {
    HtmlJsonReBean saveTginfo(CmsTginfoDomain cmsTginfoDomain);

    CmsTginfoReDomain getTginfo(Integer tginfoId);

    HtmlJsonReBean updateTginfo(CmsTginfoDomain cmsTginfoDomain);

    HtmlJsonReBean deleteTginfo(Integer tginfoId);

    HtmlJsonReBean updateTginfoState(Integer tginfoId, Integer dataState, Integer oldDataState);

    SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> param);

    HtmlJsonReBean loadcache();
}
