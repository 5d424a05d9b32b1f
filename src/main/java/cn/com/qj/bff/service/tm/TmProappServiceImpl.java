/*
 * Both methods pass the caller's map straight to LaserBaseService.call. getProappByCode reads a
 * single TmProappReDomain; queryProappPage reads a SupQueryResult of them.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.domain.tm.TmProappReDomain;
import cn.com.qj.bff.service.LaserBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class TmProappServiceImpl extends LaserBaseService implements TmProappService {
    @Override
    public TmProappReDomain getProappByCode(Map<String, Object> param) {
        // No key is added or checked here; whatever the caller put in the map is the whole
        // request.
        return call("tm.proapp.getProappByCode", param, TmProappReDomain.class);
    }

    @Override
    public SupQueryResult<TmProappReDomain> queryProappPage(Map<String, Object> param) {
        return call("tm.proapp.queryProappPage", param, SupQueryResult.class, TmProappReDomain.class);
    }
}
