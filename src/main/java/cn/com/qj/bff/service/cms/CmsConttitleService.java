/*
 * Page queries over conttitle and contlist records; each param map becomes the request body as is,
 * so its keys are the query conditions.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/**
 * 内容栏目与内容列表服务
 */
public interface CmsConttitleService {
    SupQueryResult<CmsConttitleReDomain> queryConttitlePage(Map<String, Object> param);

    SupQueryResult<CmsContlistReDomain> queryContlistPage(Map<String, Object> param);
}
