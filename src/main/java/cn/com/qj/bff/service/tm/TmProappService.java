/*
 * Reads one Proapp record or a page of them; both take a query map that is sent as the request
 * body.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.domain.tm.TmProappReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/**
 * 产品应用服务
 */
public interface TmProappService {
    TmProappReDomain getProappByCode(Map<String, Object> param);

    SupQueryResult<TmProappReDomain> queryProappPage(Map<String, Object> param);
}
